/*
 * Fills one account row from a UserModel. It loads the avatar with Glide, using the default avatar
 * as both placeholder and error image, and shows the nick, the uid prefixed with "UID:", a marker
 * only on the first row, and exactly one of the logged-in or logged-out views.
 */
package com.belvarex.skit.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.UserModel;

import app.databinding.ItemAccountBinding;

public class AccountViewHolder extends BaseViewHolder {

    public AccountViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, ItemAccountBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    /**
     * The adapter must hand this holder only UserModel items, because the cast fails for any other
     * type.
     */
    @Override
    public void bindTo(int index, Object item, MultiTypeAdapter adapter) {
        bindTo(index, (UserModel) item, adapter);
    }

    /**
     * The two login views never show together: an isLogin of 1 shows loggedInView, and any other
     * value shows loggedOutView.
     */
    public void bindTo(int index, UserModel userModel, MultiTypeAdapter adapter) {
        ((ItemAccountBinding) this.mBinding).firstItemMark.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        // The default avatar shows while the image loads and stays if loading fails.
        Glide.with(mContext).load(userModel.getAvatar()).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).into(((ItemAccountBinding) this.mBinding).avatarView);
        ((ItemAccountBinding) this.mBinding).nickText.setText(userModel.getNick());
        ((ItemAccountBinding) this.mBinding).uidText.setText("UID:" + userModel.getUid());
        ((ItemAccountBinding) this.mBinding).loggedInView.setVisibility(userModel.getIsLogin() == 1 ? View.VISIBLE : View.GONE);
        ((ItemAccountBinding) this.mBinding).loggedOutView.setVisibility(userModel.getIsLogin() != 1 ? View.VISIBLE : View.GONE);
    }

}
