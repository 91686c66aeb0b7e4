/*
 * Renders conversation search results from the RongCloud IM SDK and highlights the search keyword.
 * Each row shows the date of the conversation's sent time. Below it comes either a count of
 * matching messages or a snippet of the latest text message. The name and avatar are looked up in
 * the local friend or group table by target id. The keyword is fixed at construction and wrapped
 * in an HTML font tag wherever it occurs in the snippet or the name.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.common.db.DBUtil;
import com.belvarex.db.greendao.FriendModelDao;
import com.belvarex.db.greendao.GroupModelDao;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.FriendModel;
import com.belvarex.skit.dao.GroupModel;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import base.BaseListAdapter;
import app.databinding.AvatarRowBinding;

public class SearchResultAdapter extends BaseListAdapter {

    /**
     * String.replace matches it literally and case-sensitively, so every exact occurrence is
     * highlighted and an occurrence in different case is not.
     */
    public String keyword;

    public SearchResultAdapter(List<SearchConversationResult> items, String keyword) {
        super(items);
        this.keyword = keyword;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        AvatarRowBinding binding = AvatarRowBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindSearchResult((BindingViewHolder) holder, position, (SearchConversationResult) item);
    }

    /**
     * Only the first row hides its divider, so the list starts without a separator line.
     */
    public void bindSearchResult(BindingViewHolder holder, int position, SearchConversationResult item) {
        ((AvatarRowBinding) holder.binding).dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        int matchCount = item.getMatchCount();
        Conversation conversation = item.getConversation();

        // The Date constructor reads the sent time as epoch milliseconds, which is formatted as
        // month and day in the default locale. A new formatter is built for every row.
        Date date = new Date(conversation.getSentTime());
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        ((AvatarRowBinding) holder.binding).timeView.setText(sdf.format(date));
        ((AvatarRowBinding) holder.binding).timeView.setVisibility(View.VISIBLE);

        // With more than one match, the subtitle only counts them, e.g. 4 matches reads 4条相关聊天记录.
        // With one match or none, it falls back to the latest message.
        if (matchCount > 1) {
            ((AvatarRowBinding) holder.binding).subtitleView.setText(matchCount + "条相关聊天记录");
            ((AvatarRowBinding) holder.binding).subtitleView.setVisibility(View.VISIBLE);
        } else {
            MessageContent content = conversation.getLatestMessage();
            ((AvatarRowBinding) holder.binding).subtitleView.setVisibility(View.GONE);
            // Only text messages get a snippet; other content types leave the subtitle hidden.
            if (content instanceof TextMessage) {
                // 文字消息
                TextMessage m = (TextMessage) content;
                if (!TextUtils.isEmpty(m.getContent())) {
                    // For example, keyword tea in green tea becomes green <font
                    // color=...>tea</font>, which Html.fromHtml renders with the keyword in the
                    // highlight color.
                    String newStr = m.getContent().replace(keyword, "<font color= \"#0a2c8b\">" + keyword + "</font>");
                    ((AvatarRowBinding) holder.binding).subtitleView.setText(Html.fromHtml(newStr));
                    ((AvatarRowBinding) holder.binding).subtitleView.setVisibility(View.VISIBLE);
                }
            }
        }
        Conversation.ConversationType type = conversation.getConversationType();
        ((AvatarRowBinding) holder.binding).nameView.setText("");
        // Name and avatar are reset before the lookup because holders are recycled. Clearing
        // through Glide cancels any pending load aimed at this ImageView, so a late result cannot
        // overwrite the default avatar.
        Glide.with(getContext()).clear(((AvatarRowBinding) holder.binding).avatarView);
        ((AvatarRowBinding) holder.binding).avatarView.setImageResource(R.mipmap.V);
        // Types are compared by numeric value. Private chats take their name from the friend table
        // and groups from the group table; other types get an empty name and the default avatar.
        if (Conversation.ConversationType.PRIVATE.getValue() == type.getValue()) {
            // greenDAO's unique() expects at most one friend row per uid and yields null when
            // there is none. A missing row or an empty nickname leaves the reset name and the
            // default avatar.
            FriendModel friendModel = DBUtil.getFriendService().queryBuilder()
                    .where(FriendModelDao.Properties.Uid.eq(conversation.getTargetId()))
                    .unique();
            if (null != friendModel && !TextUtils.isEmpty(friendModel.getNick())) {
                String newStr = friendModel.getNick().replace(keyword, "<font color= \"#0a2c8b\">" + keyword + "</font>");
                ((AvatarRowBinding) holder.binding).nameView.setText(Html.fromHtml(newStr, Html.FROM_HTML_MODE_LEGACY));
                Glide.with(getContext())
                        .load(friendModel.getAvatar())
                        .placeholder(R.mipmap.V)
                        .error(R.mipmap.V)
                        .into(((AvatarRowBinding) holder.binding).avatarView);
            }
        } else if (Conversation.ConversationType.GROUP.getValue() == type.getValue()) {
            // Groups follow the same pattern, keyed by group id and using the group's name and
            // image.
            GroupModel groupModel = DBUtil.getGroupService().queryBuilder()
                    .where(GroupModelDao.Properties.GroupId.eq(conversation.getTargetId()))
                    .unique();
            if (null != groupModel && !TextUtils.isEmpty(groupModel.getName())) {
                String newStr = groupModel.getName().replace(keyword, "<font color= \"#0a2c8b\">" + keyword + "</font>");
                ((AvatarRowBinding) holder.binding).nameView.setText(Html.fromHtml(newStr, Html.FROM_HTML_MODE_LEGACY));
                Glide.with(getContext())
                        .load(groupModel.getImage())
                        .placeholder(R.mipmap.V)
                        .error(R.mipmap.V)
                        .into(((AvatarRowBinding) holder.binding).avatarView);
            }
        }
    }
}
