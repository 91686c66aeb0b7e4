/*
 * Fills one avatar row for a FriendModel: the nickname goes into the text view, and Glide loads
 * the avatar URL into the image. The default avatar mipmap is shown as a placeholder while loading
 * and again if the load fails. The generic bindTo casts its data to FriendModel, so this holder
 * must only be registered for FriendModel items.
 */
package com.belvarex.skit.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.AvatarItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.FriendModel;

public class CustomerViewHolder extends BaseViewHolder {

    @Override
    public void bindTo(int position, Object data, MultiTypeAdapter adapter) {
        bindTo(position, (FriendModel) data, adapter);
    }

    public void bindTo(int position, FriendModel data, MultiTypeAdapter adapter) {
        ((AvatarItemBinding) mBinding).nameText.setText(data.getNick());
        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .load(data.getAvatar())
                .placeholder(R.mipmap.default_avatar))
                .error(R.mipmap.default_avatar))
                .into(((AvatarItemBinding) mBinding).avatarImage);
    }

    public CustomerViewHolder(Context context, ViewGroup parent) {
        // The binding is inflated with attachToParent false because RecyclerView adds the item
        // view to the parent itself.
        super(context, parent, AvatarItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

}
