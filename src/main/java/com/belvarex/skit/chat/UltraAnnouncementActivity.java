/*
 * Shows an ultra group's announcement from the UltraGroupModel passed under the "GROUP_INFO"
 * extra: the notice text, group name and avatar. An edit action appears only for role 1, and it
 * opens SetUltraAnnouncementActivity with the notice, channel id and group id. Any
 * REFRESH_GROUP_INFO event on the bus closes the screen; registration happens in initView2 and is
 * released in onDestroy.
 */
package com.belvarex.skit.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.UltraGroupModel;

import org.greenrobot.eventbus.ThreadMode;

import event.MessageEvent;

import app.databinding.ActivityAnnouncementBinding;

public class UltraAnnouncementActivity extends BaseActivity<ActivityAnnouncementBinding> {
    public UltraGroupModel ultraGroup;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // All other actions are ignored.
        if ("REFRESH_GROUP_INFO".equals(event.getAction())) {
            finish();
        }
    }

    @Override
    public void initView2() {
        EventBus.getDefault().register(this);
        binding.titleBar.titleText.setText("订阅号公告");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An empty role counts as 0. Role "1" shows the edit label and hides the read-only
            // tip, and any other number shows the tip. A non-numeric role makes parseInt throw.
            ultraGroup = (UltraGroupModel) bundle.getSerializable("GROUP_INFO");
            int role = 0;
            if (!TextUtils.isEmpty(ultraGroup.getRole())) {
                role = Integer.parseInt(ultraGroup.getRole());
            }
            if (role == 1) {
                binding.titleBar.rightText.setVisibility(View.VISIBLE);
                binding.titleBar.rightText.setText("编辑");
                binding.readOnlyTip.setVisibility(View.GONE);
            } else {
                binding.readOnlyTip.setVisibility(View.VISIBLE);
            }
            binding.noticeText.setText(ultraGroup.getNotice());
            binding.groupName.setText(ultraGroup.getName());
            // The group avatar drawable shows while the image loads and also replaces it if
            // loading fails.
            Glide.with(this).load(ultraGroup.getImage()).placeholder(R.mipmap.ic_group_avatar).error(R.mipmap.ic_group_avatar).into(binding.groupAvatar);
        }

        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.titleBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler reads ultraGroup, which is set only when the intent had
                // extras.
                Bundle bundle = new Bundle();
                bundle.putString("notice", ultraGroup.getNotice());
                bundle.putString("channelId", ultraGroup.getChannelId());
                bundle.putString("GROUP_INFO", ultraGroup.getGroupId());
                navigateToWithBundle(SetUltraAnnouncementActivity.class, bundle);
            }
        });
    }

    @Override
    public ActivityAnnouncementBinding createBinding(LayoutInflater inflater) {
        return ActivityAnnouncementBinding.inflate(inflater);
    }
}
