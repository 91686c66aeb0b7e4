/*
 * Shows a group's announcement text, name and avatar, fetched from the server by group id. Group
 * managers can open SetAnnouncementActivity to edit the announcement. initView2 registers with
 * EventBus, reads the GROUP_INFO and isGroupManager extras, sets up the title bar according to
 * role and calls loadNotice. A REFRESH_GROUP_INFO event closes this screen instead of reloading
 * it.
 */
package com.belvarex.skit.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.GroupModel;

import app.databinding.ActivityAnnouncementBinding;

import event.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import lifecycle.LifecycleEvent;

import observer.ApiObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnnouncementActivity extends BaseActivity<ActivityAnnouncementBinding> {
    /**
     * Value of the "GROUP_INFO" extra, sent to the server as groupId.
     */
    public String groupInfo;

    // 加载群公告
    public final void loadNotice() {
        // The request is bound to the DESTROY lifecycle event. The untyped reply is converted
        // through a Gson JSON round trip into a GroupModel, which fills the notice, name and
        // avatar views.
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupInfo);
        ApiService.createUserService()
                .getNotice(map)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object result){
                        Gson gson = new Gson();
                        GroupModel s = gson.fromJson(gson.toJson(result), GroupModel.class);
                        binding.noticeText.setText(s.getNotice());
                        binding.groupName.setText(s.getName());
                        // The default group avatar shows while the image loads and stays if
                        // loading fails.
                        Glide.with(AnnouncementActivity.this).load(s.getImage()).placeholder(R.mipmap.group_avatar_default).error(R.mipmap.group_avatar_default).into(binding.groupAvatar);                    }
                    @Override
                    public void onError(Throwable e){
                        super.onError(e);
                    }
                });
    }
    @Override
    public ActivityAnnouncementBinding createBinding(LayoutInflater inflater) {
        return ActivityAnnouncementBinding.inflate(inflater);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String action = event.getAction();
        if("REFRESH_GROUP_INFO".equals(action)) {
            // Closing here means that when the screen is opened again it fetches the notice anew.
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register at the start of initView2.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void initView2() {
        EventBus.getDefault().register(this);
        binding.titleBar.titleText.setText("群公告");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupInfo = bundle.getString("GROUP_INFO");
            boolean isGroupManager = bundle.getBoolean("isGroupManager");
            // Managers get the visible "编辑" action and no read-only tip; other users only have the
            // tip made visible.
            if(isGroupManager){
                binding.titleBar.rightText.setVisibility(View.VISIBLE);
                binding.titleBar.rightText.setText("编辑");
                binding.readOnlyTip.setVisibility(View.GONE);
            }else{
                binding.readOnlyTip.setVisibility(View.VISIBLE);
            }
        }
        // Called even when there are no extras, in which case groupInfo stays null.
        loadNotice();
        binding.titleBar.backButton.setOnClickListener(view -> {
            finish();
        });
        // Forwards the extras this screen was started with, plus the currently shown notice text
        // under "notice", to the editing screen.
        binding.titleBar.rightLayout.setOnClickListener(view -> {
            Bundle bundle2 = getIntent().getExtras();
            if (bundle2 != null) {
                bundle2.putString("notice", binding.noticeText.getText().toString());
            }
            navigateToWithBundle(SetAnnouncementActivity.class, bundle2);
        });
    }
}
