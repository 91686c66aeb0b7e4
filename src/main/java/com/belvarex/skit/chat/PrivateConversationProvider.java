/*
 * Draws rows for private conversations only and adds the read-receipt marker after the parent has
 * bound the common fields. The marker shows only when read receipts are enabled and shown for
 * private chats, the latest message was sent by the current user, its status is READ and it is not
 * a recall notice. Every other case hides it, which also resets a recycled row.
 */
package com.belvarex.skit.chat;

import io.rong.imkit.R;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;

import java.util.List;

public class PrivateConversationProvider extends ConversationItemProvider {

    @Override
    public void bindConversation(ViewHolder holder, BaseUiConversation uiConversation, int position, List dataSet, IViewProviderListener emptyListener) {
        // The parent binds first, so the marker is set last, on top of the common row.
        super.bindConversation(holder, uiConversation, position, dataSet, emptyListener);
        if (RongConfigCenter.featureConfig()
                .isReadReceiptConversationType(Conversation.ConversationType.PRIVATE)
                && RongConfigCenter.conversationConfig()
                .isShowReadReceipt(Conversation.ConversationType.PRIVATE)) {

            // 消息发送者是当前用户并且消息是已读状态，才显示“已读”标记
            if (uiConversation
                    .mCore
                    .getSenderUserId()
                    .equals(RongIMClient.getInstance().getCurrentUserId())) {
                // Compares the numeric values of the status enums; only READ passes.
                if (uiConversation.mCore.getSentStatus().getValue()
                        == Message.SentStatus.READ.getValue()) {
                    // A recalled latest message keeps the marker hidden even when its status is
                    // READ.
                    if (!(uiConversation.mCore.getLatestMessage() instanceof RecallNotificationMessage)) {
                        holder.setVisible(R.id.rc_conversation_read_receipt, true);
                    } else {
                        holder.setVisible(R.id.rc_conversation_read_receipt, false);
                    }
                } else {
                    holder.setVisible(R.id.rc_conversation_read_receipt, false);
                }
            } else {
                holder.setVisible(R.id.rc_conversation_read_receipt, false);
            }
        } else {
            holder.setVisible(R.id.rc_conversation_read_receipt, false);
        }
    }

    @Override
    public void bindViewHolder(ViewHolder holder, Object data, int position, List dataSet, IViewProviderListener emptyListener) {
        // Same cast and delegation as the parent; dynamic dispatch would reach this
        // bindConversation either way.
        bindConversation(holder, (BaseUiConversation) data, position, dataSet, emptyListener);
    }

    @Override
    public boolean acceptsConversation(BaseUiConversation baseUiConversation) {
        // The constant is on the left, so a null type yields false.
        return Conversation.ConversationType.PRIVATE.equals(baseUiConversation.mCore.getConversationType());
    }

    @Override
    public boolean isItemViewType(Object item) {
        return acceptsConversation((BaseUiConversation) item);
    }

}
