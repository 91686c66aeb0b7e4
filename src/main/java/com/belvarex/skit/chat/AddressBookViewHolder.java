/*
 * Friend row bound to a FriendModel: it shows the nick and avatar, and the first row of each
 * section also switches to a header showing the section letter. Clicks on the more button and on
 * the row body go to bindOtherListener.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import databinding.ItemFriendBinding;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.FriendModel;

public class AddressBookViewHolder extends BaseViewHolder {

    private boolean isLetterDigitOrChinese(String str) {
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }

    @Override
    public void bindTo(int position, Object item, MultiTypeAdapter adapter) {
        bindTo(position, (FriendModel) item, adapter);
    }

    public void bindTo(int position, FriendModel chatUser, MultiTypeAdapter adapter) {
        // The section and its first position both come from the adapter, so header placement
        // follows the adapter's section logic.
        int section = adapter.getSectionForPosition(position);
        // only the first item of a section shows the letter header
        if (position == adapter.getPositionForSection(section)) {
            ((ItemFriendBinding) this.mBinding).letterHeader.setVisibility(0);
            ((ItemFriendBinding) this.mBinding).contentLayout.setVisibility(8);
            // Header text comes from the first letter: "☆" gives "☆星标好友", "b" gives "B", a Chinese
            // character keeps its first char, and anything else, such as "@", gives "#". An empty
            // or null letter leaves the header text empty.
            String catalog = chatUser.getFirstLetter();
            String headerString = catalog;
            if (!TextUtils.isEmpty(catalog)) {
                if ("☆".equals(catalog)) {
                    headerString = "☆星标好友";
                } else if (isLetterDigitOrChinese(catalog)) {
                    headerString = String.valueOf(catalog.toUpperCase().charAt(0));
                } else {
                    headerString = "#";
                }
            }
            ((ItemFriendBinding) this.mBinding).letterHeader.setText(headerString);
        } else {
            ((ItemFriendBinding) this.mBinding).letterHeader.setVisibility(8);
            ((ItemFriendBinding) this.mBinding).contentLayout.setVisibility(0);
        }
        ((ItemFriendBinding) this.mBinding).nickText.setText(chatUser.getNick());
        // Glide shows the default avatar while loading and when the load fails.
        Glide.with(this.mContext).load(chatUser.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(((ItemFriendBinding) this.mBinding).avatarImage);
        ((ItemFriendBinding) this.mBinding).moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
        ((ItemFriendBinding) this.mBinding).itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
    }

    public AddressBookViewHolder(Context context, ViewGroup parent) {
        super(context, parent, ItemFriendBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
