/*
 * Binds one friend entry into a rounded card row: Glide loads the avatar, the nick goes into the
 * text view, the action label is set from the entry's state, and taps on the label or the cover
 * are passed to the base holder's bindOtherListener.
 */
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

public class NewFriendViewHolder extends BaseViewHolder<FriendModel, RoundedCardItemBinding> {
    @Override
    public void bindTo(int position, FriendModel info, MultiTypeAdapter adapter) {
        // The default avatar serves both while loading and when the load fails, so a missing or
        // broken avatar URL still shows an image.
        Glide.with(mContext).load(info.getAvatar()).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar)
                .into(mBinding.coverImage);
        mBinding.durationText.setText(info.getNick());
        // Calling equals on the literal sends a null state to the else branch, so only "2" gives
        // the disabled label and every other value gives the enabled one.
        if ("2".equals(info.getState())) {
            mBinding.overlayLabel.setText("已添加");
            mBinding.overlayLabel.setEnabled(false);
        } else {
            mBinding.overlayLabel.setText("通过");
            mBinding.overlayLabel.setEnabled(true);
        }

        // Listeners are set again on every bind, so a recycled holder always passes the tapped
        // view to bindOtherListener.
        mBinding.overlayLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
        mBinding.coverImage.setOnClickListener(new View.OnClickListener() {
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
