/*
 * Binds one conversation row in a selectable list, with a check mark, a name and an avatar. The
 * check mark comes from the adapter's "selectedMember" extra. Name and avatar come first from
 * Rong's user and group cache, then from the local GroupModel or UserModel table. The name and
 * avatar are reset before the lookup so a reused row never keeps the previous conversation's data.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.ItemConversationListBinding;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.util.AppUtils;
import com.belvarex.db.greendao.GroupModelDao;
import com.belvarex.db.greendao.UserModelDao;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.GroupModel;
import com.belvarex.skit.dao.UserModel;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ConversationListViewHolder extends BaseViewHolder {

    public ConversationListViewHolder(  Context context,  ViewGroup parent) {
        super(context, parent, ItemConversationListBinding.inflate(LayoutInflater.from(context), parent,false));
    }

    public void bindTo(int position,Conversation data, MultiTypeAdapter adapter) {

        // The adapter must hold a list under "selectedMember", or contains below fails. Membership
        // uses Conversation.equals.
        List<Conversation> selectMember = (List<Conversation>)adapter.getExtra("selectedMember");
        // Only position 1 hides its divider; every other position shows it.
        if (position == 1) {
            ((ItemConversationListBinding) mBinding).dividerView.setVisibility(View.GONE);
        } else {
            ((ItemConversationListBinding) mBinding).dividerView.setVisibility(View.VISIBLE);
        }
        ((ItemConversationListBinding) mBinding).selectImage.setSelected(selectMember.contains(data));
        ((ItemConversationListBinding) mBinding).nameText.setText("");
        // Reset to the default avatar before the lookup, since this holder is reused for other
        // conversations.
        Glide.with(mContext).load(R.mipmap.ic_default_avatar).into(((ItemConversationListBinding) mBinding).avatarImage);
        // GROUP conversations use group info; every other type is looked up as a user by its
        // target id.
        if (data.getConversationType().equals(Conversation.ConversationType.GROUP)) {
            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(data.getTargetId());
            if (groupInfo != null) {
                ((ItemConversationListBinding) mBinding).nameText.setText(groupInfo.getName());
                Uri  uri = groupInfo.getPortraitUri();
                Glide.with(mContext).load(uri).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).into(((ItemConversationListBinding) mBinding).avatarImage);
            } else {
                // greenDAO's unique() expects at most one stored group with this groupId.
                GroupModel localGroup = DBUtil.getGroupService().queryBuilder().where(GroupModelDao.Properties.GroupId.eq(data.getTargetId())).unique();
                // When neither source has the group, the row shows no name and the default avatar.
                if(localGroup!=null) {
                    ((ItemConversationListBinding) mBinding).nameText.setText(localGroup.getName());
                    Glide.with(mContext).load(localGroup.getImage()).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).into(((ItemConversationListBinding) mBinding).avatarImage);
                }
            }
        } else {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(data.getTargetId());
            if (userInfo != null) {
                ((ItemConversationListBinding) mBinding).nameText.setText(userInfo.getName());
                Uri  uri = userInfo.getPortraitUri();
                Glide.with(mContext).load(uri).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).into(((ItemConversationListBinding) mBinding).avatarImage);
            } else {
                // Several rows may share a uid; only the first one is shown. An empty result
                // leaves no name and the default avatar.
                List<UserModel> list = DBUtil.getUserService().queryBuilder().where(UserModelDao.Properties.Uid.eq(data.getTargetId())).list();
                if(!AppUtils.isEmpty(list)) {//缓存
                    UserModel  user = list.get(0);
                    ((ItemConversationListBinding) mBinding).nameText.setText(user.getNick());
                    Glide.with(mContext).load(user.getAvatar()).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).into(((ItemConversationListBinding) mBinding).avatarImage);
                }
            }
        }


    }

    /**
     * Entry point used by the adapter. The item must be a Conversation, or the cast throws.
     */
    @Override
    public void bindTo(int position,Object data, MultiTypeAdapter adapter) {
        bindTo(position,(Conversation) data, adapter);
    }
}
