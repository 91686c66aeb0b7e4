/*
 * Heading row bound to an AddressBookModel. It shows badges for pending friend requests and group
 * join requests, and passes clicks on its three entries to bindOtherListener. AddressBookActivity
 * tells those clicks apart by view id in onItemClick.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import databinding.HeadingBinding;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.bean.AddressBookModel;

public class AddressBookHeadingViewHolder extends BaseViewHolder {

    @Override
    public void bindTo(int id, Object item, MultiTypeAdapter adapter) {
        bindTo(id, (AddressBookModel) item, adapter);
    }

    public void bindTo(int id, AddressBookModel army, MultiTypeAdapter adapter) {
        // Each badge is hidden (8 is View.GONE) when its count is empty or "0", and shown (0 is
        // View.VISIBLE) otherwise.
        if (TextUtils.isEmpty(army.getWait()) || "0".equals(army.getWait())) {
            ((HeadingBinding) this.mBinding).waitBadge.setVisibility(8);
        } else {
            ((HeadingBinding) this.mBinding).waitBadge.setVisibility(0);
            // Counts above 99 are capped in the text: "150" shows "99+", while "42" shows "42".
            if (Integer.parseInt(army.getWait()) > 99) {
                ((HeadingBinding) this.mBinding).waitBadge.setText("99+");
            } else {
                ((HeadingBinding) this.mBinding).waitBadge.setText(army.getWait());
            }
        }
        // The group join badge follows the same rules as the friend request badge above.
        if (TextUtils.isEmpty(army.getGroupJoinCount()) || "0".equals(army.getGroupJoinCount())) {
            ((HeadingBinding) this.mBinding).joinBadge.setVisibility(8);
        } else {
            ((HeadingBinding) this.mBinding).joinBadge.setVisibility(0);
            if (Integer.parseInt(army.getGroupJoinCount()) > 99) {
                ((HeadingBinding) this.mBinding).joinBadge.setText("99+");
            } else {
                ((HeadingBinding) this.mBinding).joinBadge.setText(army.getGroupJoinCount());
            }
        }
        ((HeadingBinding) this.mBinding).newFriendItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
        ((HeadingBinding) this.mBinding).groupListItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
        ((HeadingBinding) this.mBinding).groupRequestItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
    }

    /**
     * Inflates the heading layout for viewGroup without attaching it.
     */
    public AddressBookHeadingViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, HeadingBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }
}
