/*
 * Renders one row of the chat kit's conversation list. onCreateViewHolder inflates the row layout,
 * and bindViewHolder hands the item to bindConversation, which fills the title, portrait, preview
 * with a send-status icon, unread badge, date, pinned background, do-not-disturb marker and
 * ultra-group view. isItemViewType defers to acceptsConversation, which accepts every item here,
 * so subclasses narrow which conversations they draw by overriding it and can extend
 * bindConversation after calling super. The date comes from getDisplayTime. A preferences flag
 * read by isDebugMode rewrites the title last, after the normal title was set.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.skit.R;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.utils.RongUtils;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class ConversationItemProvider implements IViewProvider {

    /**
     * Taken from the runtime class, so a subclass instance reports its own simple name rather than
     * this class's.
     */
    public final String simpleName = getClass().getSimpleName();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the adapter attaches the row itself; the parent only lets
        // the layout params resolve.
        View convertView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_list, parent, false);
        return ViewHolder.createViewHolder(parent.getContext(), convertView);
    }


    @Override
    public void bindViewHolder(
            ViewHolder holder,
            Object data,
            int position,
            List dataSet,
            IViewProviderListener emptyListener) {
        // The cast expects every item routed here to be a BaseUiConversation; any other type
        // throws ClassCastException.
        bindConversation(holder, (BaseUiConversation) data, position, dataSet, emptyListener);
    }


    public void bindConversation(
            ViewHolder holder,
            BaseUiConversation uiConversation,
            int position,
            List dataSet,
            IViewProviderListener emptyListener) {
        holder.setText(R.id.conversation_title, uiConversation.mCore.getConversationTitle());

        // A non-empty portrait URL is loaded as is. Otherwise a bundled default drawable, chosen
        // by conversation type, goes through the same loader call.
        if (!TextUtils.isEmpty(uiConversation.mCore.getPortraitUrl())) {
            // When the portrait view is not an ImageView, loading is skipped and the view is left
            // untouched.
            if (holder.getView(R.id.conversation_portrait) instanceof ImageView) {
                RongConfigCenter.featureConfig()
                        .getKitImageEngine()
                        .loadConversationListPortrait(
                                holder.getContext(),
                                uiConversation.mCore.getPortraitUrl(),
                                (ImageView) holder.getView(R.id.conversation_portrait),
                                uiConversation.mCore);
            }
        } else {
            // Private and any other unlisted type keep the generic portrait. Group gets the group
            // portrait, and chatroom and customer service both use the chatroom one.
            int defId = io.rong.imkit.R.drawable.rc_default_portrait;
            if (uiConversation
                    .mCore
                    .getConversationType()
                    .equals(Conversation.ConversationType.GROUP)) {
                defId = io.rong.imkit.R.drawable.rc_default_group_portrait;
            } else if (uiConversation
                    .mCore
                    .getConversationType()
                    .equals(Conversation.ConversationType.CHATROOM)) {
                defId = io.rong.imkit.R.drawable.rc_default_chatroom_portrait;
            }else if (uiConversation
                    .mCore
                    .getConversationType()
                    .equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {
                defId = io.rong.imkit.R.drawable.rc_default_chatroom_portrait;
            }
            if (holder.getView(R.id.conversation_portrait) instanceof ImageView) {
                // The resource id becomes a Uri string because the loader takes a string location,
                // just as in the URL branch.
                Uri uri = RongUtils.getUriFromDrawableRes(holder.getContext(), defId);
                RongConfigCenter.featureConfig()
                        .getKitImageEngine()
                        .loadConversationListPortrait(
                                holder.getContext(),
                                uri.toString(),
                                (ImageView) holder.getView(R.id.conversation_portrait),
                                uiConversation.mCore);
            }
        }

        ((TextView) holder.getView(R.id.conversation_content)).setCompoundDrawables(null, null, null, null);

        // The icon slot was cleared just above because rows are recycled; without that, an earlier
        // failed or sending icon would stay. An icon is added only with a sent status, no draft
        // and non-empty preview text, so a draft preview never gets one.
        if (uiConversation.mCore.getSentStatus() != null
                && TextUtils.isEmpty(uiConversation.mCore.getDraft())
                && !TextUtils.isEmpty(uiConversation.mConversationContent)) {
            Drawable drawable = null;
            // Only FAILED and SENDING map to an icon; any other status leaves drawable null and
            // the text plain.
            if (uiConversation.mCore.getSentStatus() == Message.SentStatus.FAILED) {
                drawable =
                        holder.getContext()
                                .getResources()
                                .getDrawable(io.rong.imkit.R.drawable.rc_ic_warning);
            } else if (uiConversation.mCore.getSentStatus() == Message.SentStatus.SENDING) {
                drawable =
                        holder.getContext()
                                .getResources()
                                .getDrawable(io.rong.imkit.R.drawable.rc_conversation_list_msg_sending);
            }
            if (drawable != null) {
                // Both icons take their size from the warning bitmap's width as a square.
                // setCompoundDrawables needs explicit bounds, or the drawable has no size.
                Bitmap bitmap =
                        BitmapFactory.decodeResource(
                                holder.getContext().getResources(),
                                io.rong.imkit.R.drawable.rc_ic_warning);
                int imageSize = bitmap.getWidth();
                drawable.setBounds(0, 0, imageSize, imageSize);
                ((TextView) holder.getView(R.id.conversation_content)).setCompoundDrawablePadding(10);
                ((TextView) holder.getView(R.id.conversation_content))
                        .setCompoundDrawables(drawable, null, null, null);
            }
        }

        // SPANNABLE keeps any styling spans the preview text carries.
        holder.setText(
                R.id.conversation_content, uiConversation.mConversationContent, TextView.BufferType.SPANNABLE);

        int unreadMsgCount = uiConversation.getUnreadMessageCount();
        if (unreadMsgCount > 0) {
            holder.setVisible(R.id.conversation_unread_layout, true);
            String unReadCount = null;
            // Counts above 99 switch to the wider background and a fixed string instead of digits.
            // For example, 150 shows that string, while 42 shows "42".
            if (unreadMsgCount > 99) {
                holder.setImageResource(
                        R.id.conversation_unread_bg, io.rong.imkit.R.drawable.rc_unread_count_bg_large);
                unReadCount = holder.getContext().getString(io.rong.imkit.R.string.rc_conversation_unread_dot);
            } else {
                holder.setImageResource(
                        R.id.conversation_unread_bg, io.rong.imkit.R.drawable.rc_unread_count_bg_normal);
                unReadCount = Integer.toString(unreadMsgCount);
            }
            holder.setText(R.id.conversation_unread_count, unReadCount);

        } else {
            // Zero hides the whole badge, including its background.
            holder.setVisible(R.id.conversation_unread_layout, false);
        }

        // Turns the millisecond time from getDisplayTime into the list's date label.
        String conversationTime =
                RongDateUtils.getConversationListFormatDate(
                        getDisplayTime(uiConversation.mCore), holder.getContext());
        holder.setText(R.id.conversation_date, conversationTime);

        // Both branches set a color so that a recycled row does not keep the pinned background.
        if (uiConversation.mCore.isTop()) {
            holder.getConvertView().setBackgroundColor(holder.getContext().getResources().getColor(R.color.conversation_top_bg));
        } else {
            holder.getConvertView()
                    .setBackgroundColor(
                            holder.getContext().getResources().getColor(R.color.conversation_normal_bg));
        }

        // Only DO_NOT_DISTURB shows the marker; any other status hides it.
        boolean isDND =
                uiConversation
                        .mCore
                        .getNotificationStatus()
                        .equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
        holder.setVisible(R.id.conversation_no_disturb, isDND);

        // The view is hidden only for ULTRA_GROUP. Calling equals on the constant means a null
        // type shows it.
        if (Conversation.ConversationType.ULTRA_GROUP.equals(uiConversation.mCore.getConversationType())) {
            holder.setVisible(R.id.non_ultra_group_view, false);
        } else {
            holder.setVisible(R.id.non_ultra_group_view, true);
        }
        // In debug mode the title also shows the channel type and push notification level
        if (isDebugMode(holder.getContext())) {
            // Overwrites the title set above. Ultra groups with a channel type get a private or
            // public marker plus the push level in brackets; for example, title T in a public
            // channel at level L reads T(公)(L).
            if (uiConversation.mCore.getConversationType() == Conversation.ConversationType.ULTRA_GROUP &&
                    uiConversation.mCore.getChannelType() != null) {
                holder.setText(R.id.conversation_title, uiConversation.mCore.getConversationTitle()
                        + (uiConversation.mCore.getChannelType() == IRongCoreEnum.UltraGroupChannelType.ULTRA_GROUP_CHANNEL_TYPE_PRIVATE ? "(私)" : "(公)")
                        + "(" + uiConversation.mCore.getPushNotificationLevel() + ")");
            } else {
                // Any other conversation, or an ultra group with no channel type, only gets the
                // push level appended.
                holder.setText(R.id.conversation_title, uiConversation.mCore.getConversationTitle() + "(" + uiConversation.mCore.getPushNotificationLevel() + ")");

            }

        }
    }

    @Override
    public boolean isItemViewType(Object item) {
        // The decision goes to acceptsConversation, so subclasses override only that method to
        // claim items.
        return acceptsConversation((BaseUiConversation) item);
    }

    public boolean acceptsConversation(BaseUiConversation baseUiConversation) {
        // Accepts every conversation; subclasses narrow this.
        return true;
    }

    public long getDisplayTime(Conversation conversation) {
        // With a latest message, the row shows that sent time. With none, such as a conversation
        // without messages, it falls back to the operation time.
        if (conversation.getLatestMessage() != null) {
            return conversation.getSentTime();
        } else {
            return conversation.getOperationTime();
        }
    }

    public final boolean isDebugMode(Context context) {
        // Read from the private "config" preferences on every bind, so a change shows on the next
        // bind; an unset key counts as false.
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getBoolean("isDebug", false);
    }

}
