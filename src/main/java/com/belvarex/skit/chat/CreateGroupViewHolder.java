/*
 * Binds one friend row in the group-creation picker. The adapter's section lookups decide whether
 * the row is the first of its letter section, which shows only a header label. Every row also gets
 * its selection icon, nickname and avatar.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.FriendModel;

import databinding.ItemCreateGroupBinding;

public class CreateGroupViewHolder extends BaseViewHolder {
    public CreateGroupViewHolder(Context context, ViewGroup parent) {
        super(context, parent, ItemCreateGroupBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    private boolean isLetterDigitOrChinese(String str) {
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }

    @Override
    public void bindTo(int pos, Object item, MultiTypeAdapter adapter) {
        // Casts without checking, so any item that is not a FriendModel throws ClassCastException
        // here.
        bindTo(pos, (FriendModel)item, adapter);
    }

    public void bindTo(int pos, FriendModel item, MultiTypeAdapter adapter) {
        // the first item of each letter section shows the section header
        int sectionPosition = adapter.getPositionForSection(adapter.getSectionForPosition(pos));
        if (pos == sectionPosition) {
            ((ItemCreateGroupBinding)mBinding).letterText.setVisibility(View.VISIBLE);
            ((ItemCreateGroupBinding)mBinding).contentLayout.setVisibility(View.GONE);
            String letters = item.getFirstLetter();
            if (! TextUtils.isEmpty(letters)) {
                // Examples of the mapping: "☆" becomes the starred-friends label, "ab" becomes
                // "A", and "-x" becomes "#". A null or empty letter skips the mapping and is set
                // as it is.
                if ("☆".equals(letters)) {
                    letters = "☆星标好友";
                } else if (! isLetterDigitOrChinese(letters)) {
                    letters = "#";
                } else {
                    letters = String.valueOf(letters.toUpperCase().charAt(0));
                }
            }
            ((ItemCreateGroupBinding)mBinding).letterText.setText(letters);
        } else {
            ((ItemCreateGroupBinding)mBinding).letterText.setVisibility(View.GONE);
            ((ItemCreateGroupBinding)mBinding).contentLayout.setVisibility(View.VISIBLE);
        }
        ((ItemCreateGroupBinding)mBinding).selectIcon.setImageResource(item.getIsSelect() == 1 ? R.mipmap.ic_friend_selected : R.mipmap.ic_friend_unselected);

        ((ItemCreateGroupBinding)mBinding).nickText.setText(item.getNick());

        // Glide shows the default avatar both while loading and when the load fails.
        Glide.with(mContext)
                .load(item.getAvatar())
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar)
                .into(((ItemCreateGroupBinding)mBinding).avatarView);
    }
}
