/*
 * Binds one GroupModel row of the group list: its name, and its avatar loaded with Glide, using
 * R.mipmap.V both while loading and on error. The divider is hidden on the first row only.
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
import com.belvarex.skit.dao.GroupModel;

import app.databinding.AvatarItemBinding;

/**
 * 群组信息
 */

public class GroupListViewHolder extends BaseViewHolder {

    public GroupListViewHolder(Context context, ViewGroup parent) {
        super(context, parent, AvatarItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, Object item, MultiTypeAdapter adapter) {
        // The cast holds because the adapter routes only GroupModel items to this holder.
        bindTo(position, (GroupModel) item, adapter);
    }

    public void bindTo(int position, GroupModel item, MultiTypeAdapter adapter) {
        ((AvatarItemBinding) mBinding).divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        ((AvatarItemBinding) mBinding).nameText.setText(item.getName());
        Glide.with(mContext).load(item.getImage()).placeholder(R.mipmap.V).error(R.mipmap.V).into(((AvatarItemBinding) mBinding).avatarImage);

    }

    private boolean isLetterDigitOrChinese(String str) {
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }


}
