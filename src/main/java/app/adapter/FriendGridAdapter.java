/*
 * Shows group members in a grid, followed by action tiles for adding and, when canManage is set,
 * removing members, unless the grid is told to show members only. getCount adds one tile for add
 * and a second for remove when canManage is set, and getView maps the last positions to these
 * tiles and the earlier ones to FriendModel entries. The tiles post "GROUP_ADD" or "GROUP_DELETE"
 * MessageEvents on the default EventBus, while a member tile opens ChatPersonalInfoActivity with
 * that member's uid, nick and the group settings. updateMembers replaces the list and showAll
 * together and redraws the grid.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvarex.skit.R;
import com.belvarex.skit.chat.ChatPersonalInfoActivity;
import com.belvarex.skit.dao.FriendModel;

import java.util.ArrayList;
import java.util.List;

import event.MessageEvent;
import org.greenrobot.eventbus.EventBus;

public class FriendGridAdapter extends BaseAdapter {

    public List members;
    public Context context;
    /**
     * When true the grid has no action tiles and every position is a member; it starts false until
     * updateMembers sets it.
     */
    public boolean showAll;
    public boolean canManage = false;
    public String groupId;

    public void updateMembers(List members, boolean showAll) {
        this.members = members;
        this.showAll = showAll;
        this.notifyDataSetChanged();
    }

    /**
     * Leaves groupId null, which member tiles then pass on as the groupId extra.
     */
    public FriendGridAdapter(Context context, boolean canManage) {
        this.members = new ArrayList<>();
        this.context = context;
        this.canManage = canManage;
    }

    public FriendGridAdapter(Context context, List members, boolean canManage,String groupId) {
        this.members = members;
        this.context = context;
        this.canManage = canManage;
        this.groupId = groupId;
    }

    @Override
    public int getCount() {
        // Example: 5 members with canManage gives 7 positions (0 to 4 members, 5 add, 6 remove);
        // without canManage it gives 6 positions with 5 as the add tile.
        if (showAll) return members.size();
        return canManage ? members.size() + 2 : members.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only member positions are valid here; the action tile positions lie past the end of
        // members.
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.g2, parent, false);
        }
        RoundedImageView groupMemberAvatarView = convertView.findViewById(R.id.t0);
        TextView groupMemberNickView = convertView.findViewById(R.id.C8);

        // The remove tile holds the last position, so it is tested before the add tile, whose
        // position moves by one depending on canManage.
        if (!showAll && position == this.getCount() - 1 && canManage) {
            groupMemberNickView.setText("移除");
            groupMemberAvatarView.setBackgroundResource(R.mipmap.L);
            // Clearing the Glide request and the drawable stops a recycled member avatar, or its
            // still pending load, from showing on the icon tile.
            Glide.with(context).clear(groupMemberAvatarView);
            groupMemberAvatarView.setImageDrawable(null);
            groupMemberAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(
                            new MessageEvent("GROUP_DELETE")
                    );
                }
            });
        } else if (!showAll && (canManage && position == this.getCount() - 2 || !canManage && position == this.getCount() - 1)) {
            groupMemberNickView.setText("添加");
            groupMemberAvatarView.setBackgroundResource(R.mipmap.M);
            Glide.with(context).clear(groupMemberAvatarView);
            groupMemberAvatarView.setImageDrawable(null);
            groupMemberAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(
                            new MessageEvent("GROUP_ADD")
                    );
                }
            });
        } else {
            FriendModel friendModel = (FriendModel) members.get(position);
            groupMemberNickView.setText(friendModel.getNick());
            // Drops any action icon that a recycled tile left as background before the avatar is
            // loaded.
            groupMemberAvatarView.setBackgroundResource(0);
            Glide.with(context)
                    .load(friendModel.getAvatar())
                    .placeholder(R.mipmap.V) // 占位图
                    .error(R.mipmap.V) // 加载失败使用默认图片
                    .into(groupMemberAvatarView);
            groupMemberAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", friendModel.getUid());
                    bundle.putString("nick", friendModel.getNick());
                    bundle.putString("from", "fromGroup");
                    bundle.putString("groupId",groupId);
                    bundle.putBoolean("isGroupManager",canManage);
                    Intent intent = new Intent(context, ChatPersonalInfoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }
}
