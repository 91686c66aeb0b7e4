package com.belvarex.skit.main;

import app.dialog.UpdateDialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fn.adsdk.parallel.Ads;
import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.belvarex.common.app.BCApplication;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.SpUtils;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.db.greendao.EpisodeDetailModelDao;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AddressBookModel;
import com.belvarex.skit.bean.ContactStatModel;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.bean.TabEntity;
import com.belvarex.skit.bean.VersionModel;
import com.belvarex.skit.benefit.BenefitFragment;
import com.belvarex.skit.chat.ChatFragment;
import com.belvarex.skit.dao.FriendModel;
import com.belvarex.skit.dao.GroupModel;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.index.RecommendFragment;
import com.belvarex.skit.index.SkitFragment;
import com.belvarex.skit.mine.MineFragment;

import manager.UserManager;
import manager.MessageSender;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.ChannelClient;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import lifecycle.LifecycleEvent;

import event.MessageEvent;

import observer.ApiSubscriber;
import observer.ApiObserver;

import app.adapter.EpisodeTabPagerAdapter;

import app.databinding.TabPagerBinding;

public class MainActivity extends BaseActivity<TabPagerBinding> {
    public int currentTab;
    public int unreadCount;
    public boolean tabViewStatus = false;
    public final Conversation.ConversationType[] conversationTypes = {
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.ULTRA_GROUP,
            Conversation.ConversationType.GROUP};
    public ChatFragment chatFragment;
    public String contactStatus = "0";
    public int ultraUnreadCount;
    public boolean teenMode;
    public UpdateDialog updateDialog;


    @Override
    public TabPagerBinding createBinding(LayoutInflater inflater) {
        return TabPagerBinding.inflate(inflater);
    }


    @Override
    public void initView2() {
        setEventBusEnabled(false);
        handleDeepLink(getIntent(), 1);
        EventBus.getDefault().register(this);
        Ads.init(this, "YOUR_ADS_APP_ID", "YOUR_ADS_APP_KEY");
        teenMode = SpUtils.getBoolean(this, "TeenMode", false);
        //douyin ++++++++++++++++++++++++++

// 配置信息
        DouYinOpenSDKConfig config = new DouYinOpenSDKConfig.Builder()
                .clientKey("YOUR_DOUYIN_CLIENT_KEY")
                .context(BCApplication.getInstance())
                .build();
        DouYinOpenApiFactory.initConfig(config);

        //weibo +++++++++++++++++++++++++++
        IWBAPI mWBAPI = null;
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
// 创建微博 SDK接口实例
        mWBAPI = WBAPIFactory.createWBAPI(this);

        mWBAPI.registerApp(this, authInfo);
        List<String> titles = new ArrayList<String>();
        titles.add(getResources().getString(R.string.k));
        titles.add(getResources().getString(R.string.F));
        titles.add(getResources().getString(R.string.d));
        if (!teenMode) {
            titles.add(getResources().getString(R.string.e));
        }
        titles.add(getResources().getString(R.string.s));
        ArrayList fragments = new ArrayList<>();
        fragments.add(new SkitFragment());
        fragments.add(new RecommendFragment());
        fragments.add(new BenefitFragment());
        chatFragment = new ChatFragment();
        if (!teenMode) {
            fragments.add(chatFragment);
        }
        fragments.add(new MineFragment());
        binding.viewPager.setPagingEnabled(true);
        EpisodeTabPagerAdapter pagerAdapter = new EpisodeTabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        refreshTabs(currentTab == 0 ? tabViewStatus : false);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                AppUtils.hideKeyboard(MainActivity.this);
                currentTab = position;
                binding.viewPager.setCurrentItem(position);
                if (position == 1) {
                    refreshTabs(true);
                } else {
                    refreshTabs(position == 0 ? tabViewStatus : false);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppUtils.hideKeyboard(MainActivity.this);
                currentTab = position;
                binding.tabLayout.setCurrentTab(position);
                refreshTabs(position == 0 ? tabViewStatus : false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setCurrentItem(currentTab);
        if (teenMode) {
            binding.viewPager.setOffscreenPageLimit(4);
        } else {
            binding.viewPager.setOffscreenPageLimit(5);
        }
        activity.getWindow().setNavigationBarColor(AppUtils.getColor(this, R.color.i));

        try {
            checkVersion(false);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        if (UserManager.getInstance().isLogin()) {
            syncAddressBook();
            syncGroupList();
        }
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                if (!TextUtils.isEmpty(userId)) {
                    refreshUserInfo(userId);
                }
                return null;
            }
        }, true);

        RongUserInfoManager.getInstance().setGroupInfoProvider(new UserDataProvider.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                if (!TextUtils.isEmpty(groupId)) {
                    refreshGroupInfo(groupId);
                }
                return null;
            }
        }, true);

        fetchContactStat();
        UnReadMessageManager.getInstance().addForeverObserver(conversationTypes, unReadObserver);
    }

    public UnReadMessageManager.IUnReadMessageObserver unReadObserver = new UnReadMessageManager.IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            unreadCount = count;
            updateUnreadBadge();
            fetchUltraUnreadCount();
        }
    };


    public final void checkVersion(boolean showUpToDateToast) throws PackageManager.NameNotFoundException {
        PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        String versionName = String.valueOf(pi.versionName);
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("number", versionName);
        ApiService.createUserService().checkVersion(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<VersionModel>(this) {
                    @Override
                    public void onNext(VersionModel bean) {
                        if (bean.getCode() == 0) {
                            showUpdateDialog(bean.getForcecode(), bean.getUrl(), bean.getDesc(), bean.getNumber());
                        } else if (showUpToDateToast) {
                            ToastUtil.show(MainActivity.this, "已是最新版本");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    public void showUpdateDialog(int forceUpdate, String updateUrl, String content, String version) {
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this).build()
                    .setContent(TextUtils.isEmpty(content) ? getResources().getString(R.string.i) : content, version)
                    .setHeaderVisible(forceUpdate)
                    .setUpdateListener(new UpdateDialog.UpdateListener() {
                        @Override
                        public void onUpdate() {
                            if (!TextUtils.isEmpty(updateUrl)) {
                                openBrowser(updateUrl);
                            }
                        }
                    });
        } else {
            updateDialog.setContent(TextUtils.isEmpty(content) ? getResources().getString(R.string.i) : content, version).setHeaderVisible(forceUpdate);
        }
        updateDialog.show();
    }

    public final void refreshTabs(boolean status) {
        applyStatusBar(status, currentTab == 0 ? !status : currentTab != 1);
        binding.tabLayout.setBackgroundColor(AppUtils.getColor(this, status ? R.color.a : R.color.i));
        binding.tabLayout.setTextUnselectColor(AppUtils.getColor(this, status ? R.color.i : R.color.e));
        String[] titles = null;
        if (teenMode) {
            titles = new String[]{
                    getResources().getString(R.string.k),
                    getResources().getString(R.string.F),
                    getResources().getString(R.string.d),
                    getResources().getString(R.string.s)
            };
        } else {
            titles = new String[]{
                    getResources().getString(R.string.k),
                    getResources().getString(R.string.F),
                    getResources().getString(R.string.d),
                    getResources().getString(R.string.e),
                    getResources().getString(R.string.s)
            };
        }
        binding.tabLayout.setTabData(buildTabs(titles, status));
        RongIM.getInstance().getUnreadCount(conversationTypes, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer unreadNum) {
                unreadCount = unreadNum;
                updateUnreadBadge();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }


    public ArrayList buildTabs(String[] tabNames, boolean status) {
        int[] unselectedIcons = null;
        int[] selectedIcons = null;
        int[] tempUnselectedIcons = null;
        if (teenMode) {
            unselectedIcons = new int[]{
                    R.mipmap.p0,
                    R.mipmap.v0,
                    R.mipmap.m0,
                    R.mipmap.j0
            };
            tempUnselectedIcons = new int[]{
                    R.mipmap.r0,
                    R.mipmap.x0,
                    R.mipmap.o0,
                    R.mipmap.l0
            };
            selectedIcons = new int[]{
                    R.mipmap.q0,
                    R.mipmap.w0,
                    R.mipmap.n0,
                    R.mipmap.k0
            };
        } else {
            unselectedIcons = new int[]{
                    R.mipmap.p0,
                    R.mipmap.v0,
                    R.mipmap.m0,
                    R.mipmap.s0,
                    R.mipmap.j0
            };
            tempUnselectedIcons = new int[]{
                    R.mipmap.r0,
                    R.mipmap.x0,
                    R.mipmap.o0,
                    R.mipmap.u0,
                    R.mipmap.l0
            };
            selectedIcons = new int[]{
                    R.mipmap.q0,
                    R.mipmap.w0,
                    R.mipmap.n0,
                    R.mipmap.t0,
                    R.mipmap.k0
            };
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < tabNames.length; ++i) {
            list.add(new TabEntity(tabNames[i], selectedIcons[i], status ? tempUnselectedIcons[i] : unselectedIcons[i]));
        }
        return list;
    }

    public long lastBackPressTime;
    public int backPressCount = 0;

    public final void handleBackPress() {
        backPressCount++;
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastBackPressTime) > 1000) {
            backPressCount = 1;
        }
        lastBackPressTime = currentTime;
        if (backPressCount == 1) {
            ToastUtil.show(this, getResources().getString(R.string.L));
        } else if (backPressCount == 2) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent, 2);
    }

    public final void handleDeepLink(Intent intent, int flag) {
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String ticket = uri.getQueryParameter("Ticket");
                    String type = uri.getQueryParameter("Type");
                    if (!TextUtils.isEmpty(ticket)) {
                        if (UserManager.getInstance().isLogin()) {
                            if ("3".equals(type)) {
                                joinUltraGroupByTicket(ticket);
                            } else {
                                joinGroupByTicket(ticket);
                            }
                        } else {
                            ToastUtil.show(this, "请先登录");
                        }
                    }
                }
            }
        }
    }

    public final void joinUltraGroupByTicket(String ticket) {
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", ticket);
        ApiService.createUserService().joinUltraGroup(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver<Object>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        EventBus.getDefault().post(new MessageEvent("REMOVE_ULTRA_CONVERSATION"));
                    }
                });
    }

    public final void joinGroupByTicket(String ticket) {
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", ticket);
        ApiService.createUserService().joinGroup(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver<Object>(activity) {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        String j = gson.toJson(o);
                        GroupModel group = gson.fromJson(j, GroupModel.class);
                        String groupId = group.getGroupId();
                        UserModel user = UserManager.getInstance().getUser();
                        RongIM.getInstance().startGroupChat(MainActivity.this.activity, group.getGroupId(), "");

                        GroupNotificationMessageData data = new GroupNotificationMessageData();
                        data.setOperatorNickname(user.getNick());
                        List<String> groups_targetUserIds = new ArrayList<>();
                        List<String> groups_targetUserDisplayNames = new ArrayList<>();
                        groups_targetUserIds.add(user.getUid());
                        groups_targetUserDisplayNames.add(user.getNick());
                        data.setTargetUserIds(groups_targetUserIds);
                        data.setTargetUserDisplayNames(groups_targetUserDisplayNames);
                        Gson groupGson = new Gson();
                        String groupJson = groupGson.toJson(data);
                        GroupNotificationMessage groupMsg = GroupNotificationMessage.obtain(user.getUid(), "Add", groupJson, "新成员加入群");
                        Message msg2 = Message.obtain(groupId, Conversation.ConversationType.GROUP, groupMsg);
                        MessageSender.getInstance().sendMessage(msg2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public final void syncGroupList() {
        ApiService.createUserService().getChatGroupList()
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        String j = gson.toJson(o);
                        GroupModel groupModel = gson.fromJson(j, GroupModel.class);
                        DBUtil.getGroupService().deleteAll();
                        DBUtil.getGroupService().insertOrUpdate(groupModel.getList());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public final void refreshUserInfo(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        ApiService.createUserService().getChatUserInfo(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        String j = gson.toJson(o);
                        FriendModel friendModel = gson.fromJson(j, FriendModel.class);
                        DBUtil.getFriendService().insertOrUpdate(friendModel);
                        UserInfo info = new UserInfo(friendModel.getUid(), friendModel.getNick(), Uri.parse(friendModel.getAvatar()));
                        RongIM.getInstance().refreshUserInfoCache(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public final void refreshGroupInfo(String groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        ApiService.createUserService().getChatGroupInfo(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        String j = gson.toJson(o);
                        GroupModel group = gson.fromJson(j, GroupModel.class);
                        RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, group.getName(), Uri.parse(group.getImage())));
                        DBUtil.getGroupService().insertOrUpdate(group);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public final void syncAddressBook() {
        ApiService.createUserService().getAddressBook()
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        String j = gson.toJson(o);
                        List<FriendModel> list = gson.fromJson(j, AddressBookModel.class).getList();
                        DBUtil.getFriendService().deleteAll();
                        DBUtil.getFriendService().insertOrUpdate(list);
                    }
                });
    }

    public final void openBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if ("update_userInfo".equals(event.getAction())) {
            Intent intent = new Intent(MainActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if ("tabViewStatus".equals(event.getAction())) {
            BaseBundle bundle = event.getBundle();
            if (bundle != null) {
                tabViewStatus = bundle.getBoolean("tabViewStatus");
                refreshTabs(currentTab == 0 ? tabViewStatus : false);
            }
        } else if ("to_member_center".equals(event.getAction())) {
            binding.tabLayout.setCurrentTab(1);
            binding.viewPager.setCurrentItem(1);
        } else if ("to_video".equals(event.getAction())) {
            binding.tabLayout.setCurrentTab(0);
            binding.viewPager.setCurrentItem(0);
        } else if ("check_version".equals(event.getAction())) {
            try {
                checkVersion(true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if ("video_play".equals(event.getAction())) {
            BaseBundle bundle = event.getBundle();
            if (bundle != null) {
                long episodeId = bundle.getLong("episodeId");
                long currentPosition = bundle.getLong("currentPosition");
                // version 1.0.2 keeps the play position in the local database instead of reporting it
                if (AppUtils.getVersionName(this).equals("1.0.2")) {
                    EpisodeDetailModel model = DBUtil.getShortPlayService().queryBuilder().where(EpisodeDetailModelDao.Properties.EpisodeId.eq(episodeId)).unique();
                    model.setIsChasingDrama((int) currentPosition / 1000);
                    DBUtil.getShortPlayService().insertOrUpdate(model);
                } else {
                    reportPlaySecond(episodeId, currentPosition);
                }
            }
        } else if ("video_paused".equals(event.getAction())) {
            BaseBundle bundle = event.getBundle();
            if (bundle != null) {
                long episodeId = bundle.getLong("episodeId");
                long currentPosition = bundle.getLong("currentPosition");
                reportPlaySecond(episodeId, currentPosition);
            }
        } else if ("ADD_FRIEND".equals(event.getAction())) {
            syncAddressBook();
        } else if ("Request".equals(event.getAction())) {
            fetchContactStat();
        } else if ("ULTRA_UNREAD_COUNT".equals(event.getAction())) {
            fetchUltraUnreadCount();
        }
    }

    public final void reportPlaySecond(long episodeId, long currentPosition) {
        if (UserManager.getInstance().isLogin()) {
            Map<String, Object> params = new HashMap<>();
            params.put("episodeId", episodeId);
            params.put("second", currentPosition / 1000);
            ApiService.createUserService().videoPlaySecond(params)
                    .compose(bindLifecycle(LifecycleEvent.DESTROY))
                    .compose(getSchedulerTransformer())
                    .compose(handleResult(false))
                    .subscribe(new ApiSubscriber<Object>(MainActivity.this) {
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UnReadMessageManager.getInstance().removeForeverObserver(unReadObserver);
    }

    public final void fetchContactStat() {
        ApiService.createUserService().waitContactStat()
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object result) {
                        Gson gson = new Gson();
                        String j = gson.toJson(result);
                        ContactStatModel model = gson.fromJson(j, ContactStatModel.class);
                        chatFragment.setContactStatus(model.isShow);
                        contactStatus = model.isShow;
                        updateUnreadBadge();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public final void fetchUltraUnreadCount() {
        ChannelClient.getInstance().getUltraGroupAllUnreadCount(new IRongCoreCallback.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer unreadNum) {
                ultraUnreadCount = unreadNum;
                updateUnreadBadge();
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {

            }
        });
    }

    public final void updateUnreadBadge() {
        if (!teenMode && (ultraUnreadCount > 0 || unreadCount > 0 || !"0".equals(contactStatus))) {
            binding.tabLayout.showMsg(3, unreadCount + ultraUnreadCount);
        } else {
            binding.tabLayout.hideMsg(3);
        }
    }
}
