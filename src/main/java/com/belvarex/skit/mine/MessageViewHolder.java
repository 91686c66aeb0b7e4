/*
 * Binds one MessageModel into a message row. The divider shows only on the first row and the
 * unread dot shows only while readFlag is 0; title, content and creation time are copied as given.
 */
package com.belvarex.skit.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.bean.MessageModel;

import databinding.MessageItemBinding;

public class MessageViewHolder extends BaseViewHolder {
    public MessageViewHolder(Context context, ViewGroup parent) {
        super(context, parent, MessageItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * The adapter calls this untyped overload, which casts to MessageModel, so this holder must
     * only be registered for that type.
     */
    @Override
    public void bindTo(int position, Object item, MultiTypeAdapter adapter) {
        bindTo(position, (MessageModel) item, adapter);
    }

    public void bindTo(int position, MessageModel messageModel, MultiTypeAdapter adapter) {
        ((MessageItemBinding) mBinding).divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ((MessageItemBinding) mBinding).unreadDot.setVisibility(messageModel.getReadFlag() == 0 ? View.VISIBLE : View.GONE);
        ((MessageItemBinding) mBinding).titleText.setText(messageModel.getTitle());
        ((MessageItemBinding) mBinding).contentText.setText(messageModel.getContent());
        ((MessageItemBinding) mBinding).timeText.setText(messageModel.getCreateTime());
    }
}
