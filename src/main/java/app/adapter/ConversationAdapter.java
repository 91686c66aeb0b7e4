/*
 * Renders chat conversations from the RongCloud IM SDK as rows with a name and an avatar.
 * bindConversation first resets the row, then resolves the target id. Groups are resolved through
 * RongUserInfoManager's group info. Other conversation types go through its user info and, when
 * that yields nothing, through the local greenDAO user table. Any source that returns a record
 * overwrites the name and loads its picture with Glide, using the same placeholder while loading
 * and on error.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.util.AppUtils;
import com.belvarex.db.greendao.UserModelDao;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.UserModel;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import base.BaseListAdapter;
import app.databinding.CardBinding;

public class ConversationAdapter extends BaseListAdapter {


    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        CardBinding binding = CardBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindConversation((BindingViewHolder) holder, position, (Conversation) item);
    }

    /**
     * The name and the placeholder avatar are set first because holders are recycled. When no
     * source below finds the target, the row would otherwise keep the previous conversation's name
     * and avatar.
     */
    public void bindConversation(BindingViewHolder holder, int position, Conversation item) {
        ((CardBinding) holder.binding).nameText.setText("");
        Glide.with(getContext())
                .load(R.mipmap.V)
                .into(((CardBinding) holder.binding).coverImage);

        // Groups are looked up by target id; if no group info is cached, the row shows no name and
        // the placeholder avatar.
        if (item.getConversationType().equals(Conversation.ConversationType.GROUP)) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(item.getTargetId());
            if (group != null) {
                ((CardBinding) holder.binding).nameText.setText(group.getName());
                Uri portraitUri = group.getPortraitUri();
                Glide.with(getContext())
                        .load(portraitUri)
                        .placeholder(R.mipmap.V)
                        .error(R.mipmap.V)
                        .into(((CardBinding) holder.binding).coverImage);
            }
        } else {
            // A non-null UserInfo from the manager is used directly, and the database is not
            // queried.
            UserInfo friend = RongUserInfoManager.getInstance().getUserInfo(item.getTargetId());
            if (friend != null) {
                ((CardBinding) holder.binding).nameText.setText(friend.getName());
                Uri portraitUri = friend.getPortraitUri();
                Glide.with(getContext())
                        .load(portraitUri)
                        .placeholder(R.mipmap.V)
                        .error(R.mipmap.V)
                        .into(((CardBinding) holder.binding).coverImage);
            } else {
                // Used when no user info is cached. The local user table is queried by uid and the
                // first match is used; with no match, the row shows no name and the placeholder avatar.
                List<UserModel> userList = DBUtil.getUserService().queryBuilder().where(UserModelDao.Properties.Uid.eq(item.getTargetId())).list();
                // AppUtils.isEmpty guards the list before get(0). If several rows share the uid,
                // only the first one returned is shown.
                if (!AppUtils.isEmpty(userList)) {
                    UserModel userModel = userList.get(0);
                    ((CardBinding) holder.binding).nameText.setText(userModel.getNick());
                    Glide.with(getContext())
                            .load(userModel.getAvatar())
                            .placeholder(R.mipmap.V)
                            .error(R.mipmap.V)
                            .into(((CardBinding) holder.binding).coverImage);
                }
            }
        }
    }
}
