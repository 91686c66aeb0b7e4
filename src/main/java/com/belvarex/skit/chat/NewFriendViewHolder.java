package com.belvarex.skit.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.FriendModel;

import app.databinding.RoundedCardItemBinding;

/**
 * Binds one friend-request row with an avatar, a nickname and an accept button.
 */
public class NewFriendViewHolder extends BaseViewHolder<RoundedCardItemBinding, FriendModel> {
    @Override
    public void bindTo(int position, FriendModel info, MultiTypeAdapter adapter) {
        Glide.with(mContext).load(info.getAvatar()).S(R.mipmap.ic_default_avatar).h(R.mipmap.ic_default_avatar)
                .into(mBinding.ivAvatar);
        mBinding.tvNick.setText(info.getNick());
        // Both branches set the text and the enabled flag because holders are reused. A null state
        // is treated like any state other than "2".
        if ("2".equals(info.getState())) {
            mBinding.tvAgree.setText("已添加");
            mBinding.tvAgree.setEnabled(false);
        } else {
            mBinding.tvAgree.setText("通过");
            mBinding.tvAgree.setEnabled(true);
        }

        // The button and the avatar pass the clicked view to the same handler, so any difference
        // between them has to come from the view.
        mBinding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
        mBinding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
    }

    public NewFriendViewHolder(Context context, ViewGroup parent) {
        super(context, parent, RoundedCardItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
