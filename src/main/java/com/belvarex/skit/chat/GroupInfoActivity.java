/*
 * Shows the info screen for one chat group, either an ordinary group (conversationType 0) or an
 * ultra group (conversationType 1), chosen from the intent extras in initView2. For an ordinary
 * group, loadGroupInfo fetches the group, caches it and then calls loadGroupMembers, which fills
 * the list with a member-grid row followed by a settings row. For an ultra group,
 * loadUltraGroupInfo shows a single settings row. Further actions arrive as MessageEvent actions
 * on the EventBus and are dispatched by onEventMainThread to the mute, invite, whitelist,
 * navigation and quit methods. The fields groupId, channelId, groupModel and isGroupOwner are
 * shared between these steps: groupModel and isGroupOwner are only set once the info and member
 * loads succeed.
 */
package com.belvarex.skit.chat;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AddressBookModel;
import com.belvarex.skit.bean.UltraGroupModel;
import com.belvarex.skit.dao.GroupModel;
import com.belvarex.skit.dao.UserModel;

import app.databinding.SimpleIncludeBinding;

import manager.UserManager;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import observer.ApiObserver;
import observer.ApiSubscriber;

import dialog.AlertDialogBuilder;

import lifecycle.LifecycleEvent;

import event.MessageEvent;

/**
 * 群信息
 */

public class GroupInfoActivity extends BaseLoadActivity<SimpleIncludeBinding> {

    /**
     * Sent only by the ultra-group requests (info and quit); the ordinary-group calls use groupId
     * alone.
     */
    public String channelId;
    public String groupId;
    /**
     * Set by loadGroupInfo and then read by loadGroupMembers, which compares its owner uid with
     * the current user. It is also deleted from the local database when the group is left.
     */
    public GroupModel groupModel;
    /**
     * Recomputed on each member load and false before the first one, so dismissOrQuitGroup calls
     * quitGroup rather than dismissGroup until members have loaded. Ultra groups never set it.
     */
    public boolean isGroupOwner;//是否为群主
    /**
     * Stays 0 when the intent has no extras, so such a screen is treated as an ordinary group.
     */
    public int conversationType;//会话类型  0群 1超级

    @Override
    public SimpleIncludeBinding createContentBinding(LayoutInflater inflater) {
        return SimpleIncludeBinding.inflate(inflater);
    }

    /**
     * Runs on the main thread, so each branch may update the list or start an activity directly.
     * Each action string maps to one call, and action strings not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String action = event.getAction();
        if ("REFRESH_GROUP_INFO".equals(action)) {
            // Reloads with the same loader initView2 chose, so a refresh keeps the row types of
            // the first load.
            if (conversationType == 1) {
                loadUltraGroupInfo(groupId);
            } else {
                loadGroupInfo(groupId);
            }
        } else if ("QUIT_GROUP".equals(action)) {// 成员不足三人时解散
            // Skips the confirm dialog that onItemClick shows; whether the group is dismissed or
            // left still depends on isGroupOwner.
            dismissOrQuitGroup();
        } else if ("GROUP_ADD".equals(action)) {
            Bundle bundle = new Bundle();
            // The flag tells CreateGroupActivity which mode to open in: 1 is sent for GROUP_ADD
            // and 2 for GROUP_DELETE below.
            bundle.putInt("isAddGroupMember", 1);
            bundle.putString("groupId", groupId);
            navigateToWithBundle(CreateGroupActivity.class,bundle);
        } else if ("GROUP_DELETE".equals(action)) {
            Bundle bundle = new Bundle();
            bundle.putInt("isAddGroupMember", 2);
            bundle.putString("groupId", groupId);
            navigateToWithBundle(CreateGroupActivity.class,bundle);
        } else if ("group_invite".equals(action)) {
            Bundle extras = event.getBundle();
            if (extras != null) {
                // Bundle.getInt returns 0 when the key is absent, so a bundle without it sends
                // switch 0.
                int groupInvite = extras.getInt("group_invite");
                setGroupInvite(groupInvite);//设置群邀请开关
            }
        } else if ("all_mute".equals(action)) {
            Bundle extras = event.getBundle();
            if (extras != null) {
                int allMute = extras.getInt("all_mute");
                // Empty uid and duration 0 make this a whole-group request: setAllMemberMute then
                // sends no uids key.
                setAllMemberMute(allMute, 0, "");//设置全员禁言
            }
        } else if ("selected_duration".equals(action)) {
            Bundle extras = event.getBundle();
            if (extras != null) {
                int selectedDuration = extras.getInt("selected_duration");
                String uid = extras.getString("uid");
                // Muting one member: state is fixed at 1 and the chosen duration and uid come from
                // the event.
                setAllMemberMute(1, selectedDuration, uid);//设置禁言
            }
        } else if ("free_mute".equals(action)) {// 解禁
            openLiftBanSpeech();
        } else if ("white_list".equals(action)) {// 解禁白名单
            openGroupWhiteList();
        } else if ("set_person_white".equals(action)) {// 添加/移除白名单
            Bundle extras = event.getBundle();
            if (extras != null) {
                int whiteState = extras.getInt("set_person_white");
                String uid = extras.getString("uid");
                setPersonWhiteList(whiteState, uid);//设置个人解禁白名单
            }
        }
    }


    @Override
    public void initView2() {
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        binding.titleBar.titleBar.setBackgroundResource(R.color.i);
        binding.titleBar.titleText.setText("聊天信息");
        binding.titleBar.backButton.setOnClickListener(v -> finish());
        // The adapter picks the view holder by item class, so each model type that loaders add
        // needs one entry here.
        setPageConfig(new AdapterBuilder.Builder()
                .register(AddressBookModel.class, GroupMemberViewHolder.class)
                .register(GroupModel.class, GroupSetViewHolder.class)
                .register(UltraGroupModel.class, UltraGroupSetViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setRefreshEnabled(false)
                .build());
        setupRecyclerView();
        setupRefresh();
        setLoadMoreEnabled(false);

        // With no extras, groupId stays null and conversationType 0, so loadGroupInfo(null) runs
        // below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getString("groupId");
            channelId = extras.getString("channelId");
            conversationType = extras.getInt("conversationType");
            // Replaces the placeholder title set above; loadGroupInfo later replaces it again with
            // the member count.
            binding.titleBar.titleText.setText(conversationType == 1 ? "订阅号信息" : "群信息");
        }

        if (conversationType == 1) {
            loadUltraGroupInfo(groupId);
        } else {
            loadGroupInfo(groupId);
        }

    }

    /**
     * Only the exit button (R.id.I5) in the settings row acts. Both branches show the same confirm
     * text, chosen by conversationType. A GroupModel row then calls dismissOrQuitGroup, and an
     * UltraGroupModel row calls quitUltraGroup.
     */
    @Override
    public void onItemClick(int position, View view) {
        Object object = adapter.getItem(position);
        if (object instanceof GroupModel) {
            GroupModel newModel = (GroupModel) object;
            if (view.getId() == R.id.I5) {
                String title = conversationType == 1 ? "退出订阅号" : "退出群聊";
                String content = conversationType == 1 ? "确定退出订阅号？" : "确定退出群聊？";
                new AlertDialogBuilder(activity).create()
                        .setTitle(title)
                        .setMessage(content)
                        .setNegativeButton("取消")
                        .setPositiveButton("确定")
                        .setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                dismissOrQuitGroup();
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show();
            }
        }else if(object instanceof UltraGroupModel){
            UltraGroupModel newModel = (UltraGroupModel) object;
            if (view.getId() == R.id.I5) {
                String title = conversationType == 1 ? "退出订阅号" : "退出群聊";
                String content = conversationType == 1 ? "确定退出订阅号？" : "确定退出群聊？";
                new AlertDialogBuilder(activity).create()
                        .setTitle(title)
                        .setMessage(content)
                        .setNegativeButton("取消")
                        .setPositiveButton("确定")
                        .setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                quitUltraGroup();
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show();
            }
        }
    }

    /**
     * state 1 mutes, and any other value is reported as unmuted in the toast. An empty uid targets
     * the whole group; a non-empty uid targets that one member and is sent under "uids" as a
     * single string.
     */
    public final void setAllMemberMute(int state, int selectedDuration, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("state", state);
        params.put("duration", selectedDuration);
        List<String> studentList = new ArrayList<>();
        if (!"".equals(uid)) {
            studentList.add(uid);
            params.put("uids", uid);
        }

        // Every request in this class builds the same chain: lifecycle binding, scheduler
        // transformer, result handling, then a subscriber that may show toasts through this
        // activity.
        ApiService.createUserService()
                .setAllMemberMute(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(this) {
                    @Override
                    public void onNext(Object response) {
                        ToastUtil.show(GroupInfoActivity.this.activity, state == 1 ? "禁言成功" : "解除禁言成功");
                        // Re-serialising the untyped response and parsing it again is how each
                        // handler here turns it into a typed bean.
                        Gson gson = new Gson();
                        UserModel dataBean = gson.fromJson(gson.toJson(response), UserModel.class);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 加载群系信息
     */
    public final void loadGroupInfo(String groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        ApiService.createUserService()
                .getChatGroupInfo(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object response) {
                        Gson gson = new Gson();
                        GroupModel dataBean = gson.fromJson(gson.toJson(response), GroupModel.class);
                        // Status "2" removes the local group conversation and adds nothing to the
                        // list, so the screen stays empty and groupModel keeps its previous value.
                        if (dataBean.getStatus().equals("2")) {
                            IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                        } else {
                            // Refreshing the IM group cache keeps the name and avatar shown
                            // elsewhere in the chat UI in step with the server.
                            RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, dataBean.getName(),
                                    Uri.parse(dataBean.getImage())));
                            // The count is inserted as text: a number of 5 gives the title
                            // 聊天信息(5).
                            binding.titleBar.titleText.setText(String.format(Locale.getDefault(),"聊天信息(%s)", dataBean.getNumber()));

                            // This must be stored before loadGroupMembers runs, because that
                            // callback reads groupModel for the owner uid and adds it as the
                            // settings row.
                            groupModel = dataBean;//保存群信息
                            DBUtil.getGroupService().insertOrUpdate(dataBean);//更新群信息
                            loadGroupMembers();//加载群成员
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 获取群成员
     */
    public final void loadGroupMembers() {
        // Depends on groupModel having been set by a successful loadGroupInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        ApiService.createUserService()
                .getGroupMembers(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object response) {
                        Gson gson = new Gson();
                        AddressBookModel dataBean = gson.fromJson(gson.toJson(response), AddressBookModel.class);
                        // The view holder needs the group id for its grid adapter and for the "all
                        // members" screen, and the response does not set it.
                        dataBean.setGroupId(groupId);

                        // Clearing first makes a reload replace both rows instead of appending a
                        // second pair.
                        adapter.clear();
                        isGroupOwner = groupModel.getUid().equals(UserManager.getInstance().getUser().getUid());
                        // Must be stored before the member row is added, because
                        // GroupMemberViewHolder reads this extra when binding to pick its grid
                        // size.
                        adapter.putExtra("isGroupManager", isGroupOwner);
                        // The member grid is added at position 0 and the settings row after it,
                        // and this order sets their display order.
                        adapter.add(dataBean);
                        adapter.add(groupModel);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 设置群邀请
     */
    public final void setGroupInvite(int groupInvite) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // The value from the group_invite event is sent unchanged; the response is not used.
        params.put("switch", groupInvite);
        ApiService.createUserService()
                .setInvite(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object response) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 设置个人解禁白名单
     */
    public final void setPersonWhiteList(int state, String uid) {
        // state 1 adds to the whitelist, and any other value is reported as a removal. An empty
        // uid sends no uids key.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("state", state);
        if (!"".equals(uid)) {
            List<String> studentList = new ArrayList<>();
            studentList.add(uid);
            params.put("uids", uid);
        }

        ApiService.createUserService()
                .setForbiddenWhiteList(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(this) {
                    @Override
                    public void onNext(Object response) {
                        String content = state == 1 ? "添加白名单成功" : "移除白名单成功";
                        ToastUtil.show(GroupInfoActivity.this.activity, content);
                        Gson gson = new Gson();
                        UserModel dataBean = gson.fromJson(gson.toJson(response), UserModel.class);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 加载超级群系信息
     */
    public final void loadUltraGroupInfo(String groupId) {
        // Unlike the ordinary-group load, this sends channelId too and adds no member row, so
        // isGroupOwner and groupModel are left untouched.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("channelId", channelId);
        ApiService.createUserService()
                .getUltraGroupInfo(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object response) {
                        Gson gson = new Gson();
                        // Clearing before adding keeps one settings row across REFRESH_GROUP_INFO
                        // reloads.
                        adapter.clear();
                        UltraGroupModel dataBean = gson.fromJson(gson.toJson(response), UltraGroupModel.class);
                        adapter.add(dataBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 打开群白名单
     */
    public final void openGroupWhiteList() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        // Sends conversationType 0 whatever this screen's own conversationType is;
        // openLiftBanSpeech does the same.
        bundle.putInt("conversationType", 0);
        navigateToWithBundle(GroupSetWhiteListActivity.class,bundle);
    }

    /**
     * 打开解除禁言
     */
    public final void openLiftBanSpeech() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putInt("conversationType", 0);
        navigateToWithBundle(LiftBanSpeechActivity.class,bundle);
    }

    /**
     * 退出/解散群聊
     */
    public final void dismissOrQuitGroup() {
        // The owner dismisses the group and anyone else quits it, based on isGroupOwner at call
        // time.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        (isGroupOwner ? ApiService.createUserService().dismissGroup(params) : ApiService.createUserService().quitGroup(params))
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object response) {
                        // Posted at once on success so listeners can drop the conversation, and
                        // the cached group row is deleted before the screen closes.
                        EventBus.getDefault().post(new MessageEvent("REMOVE_CONVERSATION"));
                        DBUtil.getGroupService().delete(groupModel);
                        // The screen closes one second (1000 ms) after success instead of
                        // immediately.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 退出超级群
     */
    public final void quitUltraGroup() {
        // Sends channelId as well as groupId, and deletes nothing from the local database.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("channelId", channelId);
        ApiService.createUserService()
                .quitUltraGroup(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(GroupInfoActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object response) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike dismissOrQuitGroup, the removal event is posted only when
                                // the delayed close runs, one second after success.
                                EventBus.getDefault().post(new MessageEvent("REMOVE_ULTRA_CONVERSATION"));
                                finish();
                            }
                        }, 1000);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the EventBus would keep delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
