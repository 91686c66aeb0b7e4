/*
 * Binds the member row from an AddressBookModel as a grid of at most 18 or 19 members, using the
 * "isGroupManager" extra placed on the adapter by its owner. When more members exist than fit, a
 * layout is shown that opens AllGroupPeopleActivity with the group id and the manager flag.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.bean.AddressBookModel;
import com.belvarex.skit.dao.FriendModel;

import java.util.List;

import app.adapter.FriendGridAdapter;

import app.databinding.GridBinding;

public class GroupMemberViewHolder extends BaseViewHolder {

   public GroupMemberViewHolder(Context context, ViewGroup parent) {
        super(context, parent, GridBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int i, Object object, MultiTypeAdapter adapter) {
        bindTo(i,(AddressBookModel) object,adapter);
    }

    public void bindTo(int i, AddressBookModel model, MultiTypeAdapter adapter) {
        // The extra is unboxed as a boolean, so it must be put on the adapter before this row
        // binds.
        boolean isGroupManager = (boolean) adapter.getExtra("isGroupManager");
        List<FriendModel> friendModels;
        // Managers get one cell fewer than other members. With 25 members, a manager sees the
        // first 18 and the "all" layout; a non-manager with exactly 19 sees all of them, and the
        // layout stays hidden.
        if (isGroupManager){
            // subList returns a view of the model's list, not a copy.
            friendModels = model.getList().size() > 18 ? model.getList().subList(0, 18) : model.getList();
            ((GridBinding) mBinding).linearLayout.setVisibility(model.getList().size() > 18 ?View.VISIBLE:View.GONE);
        }else{
            friendModels = model.getList().size() > 19 ? model.getList().subList(0, 19) : model.getList();
            ((GridBinding) mBinding).linearLayout.setVisibility(model.getList().size() > 19 ?View.VISIBLE:View.GONE);
        }
        String groupId = model.getGroupId();

        ((GridBinding) mBinding).gridView.setAdapter(new FriendGridAdapter(mContext, friendModels, isGroupManager,groupId));
        ((GridBinding) mBinding).linearLayout.setOnClickListener(view -> {
            Intent intent =new Intent(mContext,AllGroupPeopleActivity.class);
            Bundle bundle =new Bundle();
            bundle.putString("group",model.getGroupId());
            bundle.putBoolean("isGroupManager",isGroupManager);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }
}
