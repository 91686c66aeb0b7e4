/*
 * Runs the chat screen for one conversation. initView2 reads the target id, conversation type,
 * optional channel and title from the launching intent, sets the title bar by type, and places a
 * SafeConversationFragment for that conversation in the container. Group and ultra-group chats
 * fetch their details from the server; the group path also stores the owner uid in groupUid and on
 * the fragment, and the mention listener reads that value. EventBus messages, registered in
 * initView2 and unregistered in onDestroy, later refresh the title, prefill the input or close the
 * screen when the conversation is removed.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.UltraGroupModel;
import com.belvarex.skit.benefit.SafeConversationFragment;
import com.belvarex.skit.dao.GroupModel;

import app.databinding.FramedIncludeBinding;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.feature.mention.IMentionedInputListener;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.language.RongConfigurationManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.publicservice.model.PublicServiceProfile;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import observer.ApiSubscriber;
import observer.ApiObserver;

import event.MessageEvent;
import lifecycle.LifecycleEvent;

public class SkitConversationActivity extends BaseActivity<FramedIncludeBinding> {
    /**
     * Comes from the "targetId" intent extra and doubles as the group id in group and ultra-group
     * chats, including the removal calls and the info screen bundles.
     */
    public String targetId;
    /**
     * Set only when the intent carries a ConversationIdentifier; otherwise it stays null and is
     * sent that way in the ultra-group request and the info screen bundle.
     */
    public String channelId;
    public Conversation.ConversationType conversationType;
    /**
     * Created in initView2; the event handler and loadGroupInfo reach into it, so they rely on
     * initView2 having run first.
     */
    public SafeConversationFragment conversationFragment;
    /**
     * Optional "title" extra; only the private and chatroom title paths read it.
     */
    public String title;
    /**
     * Filled by loadGroupInfo from the group's uid; it is null until that request succeeds, so a
     * mention typed earlier passes null on.
     */
    public String groupUid;

    @Override
    public void attachBaseContext(Context newBase) {
        // The context is wrapped before super receives it so the IM kit's language configuration
        // governs the resources this activity loads.
        Context context = RongConfigurationManager.getInstance().getConfigurationContext(newBase);
        super.attachBaseContext(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView2; without it the bus would keep delivering
        // events to a finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // GROUP_INFO carries the group id under the "GROUP_INFO" bundle key; REFRESH_GROUP_INFO
        // comes without a bundle and refreshes this chat's group. Both re-fetch title, owner and
        // cache.
        if ("GROUP_INFO".equals(event.getAction()) || "REFRESH_GROUP_INFO".equals(event.getAction())) {
            loadGroupInfo(event.getBundle() != null ? event.getBundle().getString("GROUP_INFO") : targetId);
        } else if ("USER_INFO".equals(event.getAction())) {
            String userId = event.getBundle().getString("USER_INFO");
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
            setTitleText(info.getName());
        } else if ("REMOVE_CONVERSATION".equals(event.getAction())) {
            // Local messages are cleared first and the conversation entry is removed only after
            // that succeeds; the screen closes only when both steps succeed, and an error at
            // either step leaves it open. Both calls use the GROUP type whatever conversationType
            // holds.
            RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, targetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, targetId, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            finish();
                        }

                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                }

                public void onError(RongIMClient.ErrorCode e) {

                }
            });
        } else if ("REMOVE_ULTRA_CONVERSATION".equals(event.getAction())) {
            // Ultra-group removal needs no local cleanup here and simply closes the screen.
            finish();
        } else if ("GROUP_ALL_MESSAGE".equals(event.getAction())) {
            // Replaces whatever is typed with the fixed mention-all text, and does nothing if the
            // extension has no input field yet.
            if (conversationFragment.getRongExtension().getInputEditText() != null) {
                conversationFragment.getRongExtension().getInputEditText().setText("@所有人");
            }
        }
    }

    @Override
    public void initView2() {
        // Registered before any title request starts, so a refresh event posted while the screen
        // sets up is not missed.
        EventBus.getDefault().register(this);
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app's exit helper runs first, then the activity finishes.
                AppUtils.exitActivity(SkitConversationActivity.this);
                finish();
            }
        });

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        targetId = getIntent().getStringExtra("targetId");
        ConversationIdentifier conversationIdentifier = getIntent().getParcelableExtra("ConversationIdentifier");
        if (conversationIdentifier != null) {
            channelId = conversationIdentifier.getChannelId();
        }
        // The type name is upper-cased with Locale.US so that a value such as "group" matches the
        // GROUP constant whatever the device locale; under a Turkish default locale, "private"
        // would otherwise gain a dotted capital I.
        conversationType = Conversation.ConversationType.valueOf(getIntent().getStringExtra("ConversationType").toUpperCase(Locale.US));
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The title has to be read before setTitleByType, because the private and chatroom
            // branches use it.
            title = bundle.getString("title");
        }
        setTitleByType(conversationType, targetId);
        conversationFragment = new SafeConversationFragment();
        // The fragment receives only the target id and type; the channel id is not passed to it.
        Bundle bundle1 = new Bundle();
        bundle1.putString("targetId", targetId);
        bundle1.putSerializable("conversationType", conversationType);
        conversationFragment.setArguments(bundle1);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.conversation_container, conversationFragment);
        fragmentTransaction.commit();
        // The listener is set on the shared mention manager. When a mention is typed, it opens
        // CreateGroupActivity in mode 3 with the group id and the owner uid. The targetId
        // parameter shadows the field here.
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            @Override
            public boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId) {
                Bundle bundle = new Bundle();
                bundle.putInt("isAddGroupMember", 3);
                bundle.putString("groupId", targetId);
                bundle.putString("groupUid", groupUid);
                navigateToWithBundle(CreateGroupActivity.class, bundle);
                return true;
            }
        });
    }

    @Override
    public FramedIncludeBinding createBinding(LayoutInflater inflater) {
        return FramedIncludeBinding.inflate(inflater);
    }

    /**
     * A null type leaves the title untouched, and any type not listed gets the generic fallback
     * label.
     */
    public final void setTitleByType(Conversation.ConversationType type, String targetId) {
        if (type == null) {
            return;
        }

        if (type.equals(Conversation.ConversationType.PRIVATE)) {
            setupPrivateTitle(targetId);
        } else if (type.equals(Conversation.ConversationType.GROUP)) {
            setupGroupHeader(targetId);
        } else if (type.equals(Conversation.ConversationType.CHATROOM)) {
            // Chatroom titles come only from the intent, so a missing extra leaves the title
            // empty.
            setTitleText(title);
        } else if (type.equals(Conversation.ConversationType.SYSTEM)) {
            setTitleText("系统消息");
        } else if (type.equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)) {
            setAppPublicServiceTitle(targetId);
        } else if (type.equals(Conversation.ConversationType.PUBLIC_SERVICE)) {
            setPublicServiceTitle(targetId);
        } else if (type.equals(Conversation.ConversationType.ULTRA_GROUP)) {
            setupUltraHeader(targetId);
        } else {
            setTitleText("聊天");
        }
    }

    /**
     * The right icon and label always show. The info fetch and the click handler that opens
     * GroupInfoActivity with conversationType 0 are wired only when groupId is non-empty.
     */
    public final void setupGroupHeader(String groupId){
        binding.titleBar.rightIcon.setVisibility(View.VISIBLE);
        binding.titleBar.rightIcon.setImageResource(R.mipmap.ic_group_more);
        binding.titleBar.rightText.setText("群信息");

        if (!TextUtils.isEmpty(groupId)) {
            loadGroupInfo(groupId);

            binding.titleBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(conversationType.equals(Conversation.ConversationType.GROUP)){
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", targetId);
                        bundle.putInt("conversationType", 0);
                        navigateToWithBundle(GroupInfoActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * An intent-supplied title wins. Otherwise the name comes from the kit's user cache. If the
     * cache has no entry, the title stays as it was.
     */
    public final void setupPrivateTitle(String targetId){
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(targetId)) {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                if (userInfo != null) {
                    setTitleText(userInfo.getName());
                }
            }
        } else {
            setTitleText(title);
        }
    }

    /**
     * The generic label is a placeholder until loadUltraGroupInfo replaces it. The click handler
     * sends conversationType 1 and the channel id, unlike the group path.
     */
    public final void setupUltraHeader(String groupId){
        setTitleText("聊天");
        binding.titleBar.rightIcon.setVisibility(View.VISIBLE);
        binding.titleBar.rightIcon.setImageResource(R.mipmap.ic_group_more);
        binding.titleBar.rightText.setText("群信息");
        if (!TextUtils.isEmpty(groupId)) {
            loadUltraGroupInfo(groupId);

            binding.titleBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(conversationType.equals(Conversation.ConversationType.ULTRA_GROUP)){
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", targetId);
                        bundle.putString("channelId", channelId);
                        bundle.putInt("conversationType", 1);
                        navigateToWithBundle(GroupInfoActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * The request is bound to the DESTROY event, so no result reaches a destroyed screen. The
     * response object is turned into JSON and parsed back into UltraGroupModel, and the title
     * becomes name plus count in brackets; for example, "Team" with number 12 gives "Team(12)".
     * Errors go to ApiObserver's default handling.
     */
    public final void loadUltraGroupInfo(String groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("channelId", channelId);
        ApiService.createUserService()
                .getUltraGroupInfo(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(SkitConversationActivity.this) {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        UltraGroupModel groupModel = gson.fromJson(gson.toJson(o), UltraGroupModel.class);
                        setTitleText(groupModel.getName() + String.format(Locale.getDefault(), "(%s)", groupModel.getNumber()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * groupUid and the fragment's ownerId are set before the status check, so they are updated
     * even when the group turns out to be dissolved. onError is empty, so a failed request leaves
     * the title, groupUid and cache unchanged.
     */
    public final void loadGroupInfo(String groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        ApiService.createUserService()
                .getChatGroupInfo(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(SkitConversationActivity.this) {
                    @Override
                    public void onNext(Object o) {

                        Gson gson = new Gson();
                        GroupModel groupModel = gson.fromJson(gson.toJson(o), GroupModel.class);
                        groupUid = groupModel.getUid();
                        conversationFragment.ownerId = groupUid;
                        // status "2" means the group has been dissolved
                        if(groupModel.getStatus().equals("2")){
                            // This removes only the conversation entry, not its messages, then
                            // closes the screen on success.
                            IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    finish();
                                }

                                public void onError(RongIMClient.ErrorCode e) {

                                }
                            });
                        }else {
                            // The kit's group cache gets the new name and avatar URI, the model is
                            // written to the local database, and the title follows the same
                            // "name(number)" form as the ultra-group path.
                            RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, groupModel.getName(), Uri.parse(groupModel.getImage())));
                            DBUtil.getGroupService().insertOrUpdate(groupModel);
                            setTitleText(groupModel.getName() + String.format(Locale.getDefault(), "(%s)", "2".equals(groupModel.getStatus()) ? "已解散" : groupModel.getNumber()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * A null id returns at once. On success the profile name becomes the title; on error the title
     * stays as it was.
     */
    public final void setAppPublicServiceTitle(String targetId) {
        if (targetId == null) {
            return;
        }
        RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.APP_PUBLIC_SERVICE, targetId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
            @Override
            public void onSuccess(final PublicServiceProfile profile) {
                setTitleText(profile.getName());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

        });
    }

    public final void setPublicServiceTitle(String targetId) {
        if (targetId == null) {
            return;
        }
        // Same flow as the app public service lookup, but it queries the PUBLIC_SERVICE type.
        RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.PUBLIC_SERVICE, targetId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
            @Override
            public void onSuccess(final PublicServiceProfile profile) {
                setTitleText(profile.getName());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

        });
    }

    /**
     * Every title path writes through this one method into the title bar's text view.
     */
    public void setTitleText(String title) {
        binding.titleBar.titleText.setText(title);
    }
}
