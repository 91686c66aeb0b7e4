/*
 * Binds one InviteFriendModel into a row: a divider on the first row only, the avatar loaded with
 * Glide, then the nickname and registration time as given.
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
import com.belvarex.skit.bean.InviteFriendModel;

import databinding.InviterItemBinding;

public class MyInviterViewHolder extends BaseViewHolder {
    public MyInviterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, InviterItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Casts to InviteFriendModel, so this holder must be registered only for that type, as
     * MyInviterActivity does.
     */
    @Override
    public void bindTo(int position, Object item, MultiTypeAdapter adapter) {
        bindTo(position, (InviteFriendModel) item, adapter);
    }

    public void bindTo(int position, InviteFriendModel inviteFriendModel, MultiTypeAdapter adapter) {
        ((InviterItemBinding) mBinding).divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // R.mipmap.V is shown while the avatar loads and again if loading fails.
        Glide.with(mContext)
                .load(inviteFriendModel.getAvatar())
                .placeholder(R.mipmap.V)
                .error(R.mipmap.V)
                .into(((InviterItemBinding) mBinding).avatarImage);
        ((InviterItemBinding) mBinding).nickText.setText(inviteFriendModel.getNick());
        ((InviterItemBinding) mBinding).timeText.setText(inviteFriendModel.getRegistrationTime());
    }
}
