/*
 * Renders one muted member, as registered for FriendModel rows in LiftBanSpeechActivity. Row 0
 * loses its divider, the nick fills the label, and the avatar loads through Glide with the default
 * avatar as placeholder and error image. A tap on the action button goes to the base class's
 * bindOtherListener with the tapped view. The holder inflates its own CardButtonBinding, not
 * attached to the parent.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.FriendModel;

import app.databinding.CardButtonBinding;

public class LifeBanSpeechViewHolder extends BaseViewHolder {

    /**
     * Matches one or more characters that are each an ASCII letter, digit or CJK ideograph in
     * U+4E00–U+9FA5; an empty string does not match.
     */
    private boolean isLetterDigitOrChinese(String str) {
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }

    @Override
    public void bindTo(int i, Object o, MultiTypeAdapter multiTypeAdapter) {
        // Items that are not FriendModel would throw ClassCastException here.
        bindTo(i, (FriendModel) o, multiTypeAdapter);
    }

    public void bindTo(int i, FriendModel friendModel, MultiTypeAdapter multiTypeAdapter) {
        ((CardButtonBinding) mBinding).divider.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        ((CardButtonBinding) mBinding).labelText.setText(friendModel.getNick());
        RequestBuilder load = Glide.with(mContext).load(friendModel.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar);
        load.into(((CardButtonBinding) mBinding).cardImage);
        ((CardButtonBinding) mBinding).actionButton.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindOtherListener(v);
                    }
                }

        );
    }

    public LifeBanSpeechViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, CardButtonBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }
}
