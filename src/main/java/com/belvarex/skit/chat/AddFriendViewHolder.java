/*
 * Binds one search result row: it loads the avatar with Glide, with the default avatar as
 * placeholder and error image, shows the nickname, and sets the action label from the friend flag,
 * "1" for chat, "2" for accept, anything else for add.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.FriendModel;

import app.databinding.CoverItemBinding;

public class AddFriendViewHolder extends BaseViewHolder<FriendModel, CoverItemBinding> {

    public AddFriendViewHolder(Context context,ViewGroup parent) {
        super(context, parent, CoverItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, FriendModel bean, MultiTypeAdapter adapter) {
        // 加载头像
        Glide.with(mContext)
                .load(bean.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(mBinding.coverImage);
        mBinding.titleText.setText(bean.getNick());

        mBinding.tagText.setClickable(true);
        if ("1".equals(bean.getFriend())) {
            mBinding.tagText.setText("聊天");
        } else if ("2".equals(bean.getFriend())) {
            mBinding.tagText.setText("通过");
        } else {
            mBinding.tagText.setText("+好友");
        }
        // Both the label and the avatar use the base class's bindOtherListener; listeners are set
        // again on every bind because holders are reused for other rows.
        mBinding.tagText.setOnClickListener(this::bindOtherListener);//item点击事件
        mBinding.coverImage.setOnClickListener(this::bindOtherListener);//item点击事件
    }
}
