/*
 * Runs the main screen against a test API server that is started in each setUp and stopped in each
 * tearDown. Tests play the other parts of the app: they post EventBus MessageEvents, sign in
 * through the real user service, and change the app's version name in Robolectric's package info.
 * Because the server and the chat SDK answer asynchronously, most checks wait on the activity's
 * fields, such as contactStatus, unreadCount or updateDialog, with AppTestSupport.await rather
 * than reading them at once.
 */
package com.belvarex.skit.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import apiserver.ApiServer;

import com.belvarex.common.db.DBUtil;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.benefit.BenefitFragment;
import com.belvarex.skit.chat.ChatFragment;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.index.RecommendFragment;
import com.belvarex.skit.index.SkitFragment;
import com.belvarex.skit.mine.MineFragment;
import com.google.gson.Gson;

import app.adapter.EpisodeTabPagerAdapter;
import event.MessageEvent;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.LocalServer;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import manager.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs, the update check, watch progress, the chat tab's badge, the group deep link. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();
    /**
     * Sign-in codes, group data, recently viewed lists and the latest version all come from this
     * server.
     */
    private ApiServer server;
    /**
     * Set only by start(); a test that never calls it leaves this null, which is why tearDown
     * checks before destroying.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        UserManager.getInstance().refresh();
        // the host's media player: every video plays a minute
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    /** Signed out at its start: a signed-in start's contact status can answer before the tabs' first layout on this host. */
    private MainActivity start() {
        // setup() drives create, start, resume and first layout, so the tabs and pager exist when
        // this returns.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        return controller.get();
    }

    private void signIn(String phone) {
        Map<String, Object> p = new HashMap<>();
        p.put("type", 1);
        p.put("phone", phone);
        // The code is requested first so the server has one for this phone; lastCode then reads it
        // back from the server directly.
        ApiService.createUserService().sendPhoneCode(p).blockingFirst();
        p.put("code", server.lastCode(phone));
        Object user = ApiService.createUserService().loginAccount(p).blockingFirst().data;
        // The response data arrives as a generic object. A round trip through JSON turns it into a
        // UserModel before it becomes the current user.
        UserManager.getInstance().setUser(gson.fromJson(gson.toJson(user), UserModel.class));
    }

    private static void setVersion(String versionName) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric keeps package info mutable, so this sets the version name the app reads as
        // its own. Tests call it before start(): 1.0.3 counts as the latest version, and 1.0.2 is
        // the local version. Without it the app is older, and the update dialog shows 1.0.3.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    private static void post(String action, long episodeId, long position) {
        Bundle b = new Bundle();
        b.putLong("episodeId", episodeId);
        b.putLong("currentPosition", position);
        // The bundle carries the episode id and a position in milliseconds; for example, 65_000
        // reaches the server as 65 seconds and 42_000 reaches the database as 42.
        EventBus.getDefault().post(new MessageEvent(b, action));
    }

    @Test
    public void theTabBarSwitchesBetweenTheFiveTabs() {
        MainActivity a = start();
        // The adapter's fragment list is read directly so each page can be checked by class and by
        // resumed state.
        List<Fragment> pages = ((EpisodeTabPagerAdapter) a.binding.viewPager.getAdapter()).fragments;
        Class<?>[] expected = {SkitFragment.class, RecommendFragment.class, BenefitFragment.class, ChatFragment.class, MineFragment.class};
        // The tab layout's first child is the strip holding one view per tab.
        ViewGroup tabs = (ViewGroup) a.binding.tabLayout.getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        for (int i = expected.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            // Idling the main looper after each click lets the page change and the fragment's
            // resume run before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, a.binding.viewPager.getCurrentItem());
            assertEquals(expected[i], pages.get(i).getClass());
            assertTrue(pages.get(i).isResumed());
        }
    }

    @Test
    public void teenModeLeavesOutTheChatTab() {
        // Set before sign-in and start, so the tabs are built without the chat tab.
        SpUtils.putBoolean(app, "TeenMode", true);
        signIn("13800000001");
        MainActivity a = start();
        assertEquals(4, ((ViewGroup) a.binding.tabLayout.getChildAt(0)).getChildCount());
        // With four tabs the mine page moves up to index 3, the place the chat tab has otherwise.
        assertEquals(MineFragment.class, ((EpisodeTabPagerAdapter) a.binding.viewPager.getAdapter()).fragments.get(3).getClass());
        // the contact status answers with no chat tab to show it on
        AppTestSupport.await(() -> a.chatFragment.contactStatus != null);
        // binding stays null until the fragment's view is created, so this shows the chat page was
        // never shown even though it received the status.
        assertNull(a.chatFragment.binding);
        // nor on the mine tab in its place
        shadowOf(Looper.getMainLooper()).idle();
        // Index 3 now holds the mine tab, whose badge must not take the chat status.
        assertNotEquals(View.VISIBLE, a.binding.tabLayout.getMsgView(3).getVisibility());
    }

    @Test
    public void aContactStatusFromBeforeTheChatTabIsMadeShowsOnIt() {
        signIn("13800000001");
        MainActivity a = start();
        // Waits for the status to reach the fragment before its view exists; showing the page
        // afterwards builds the view, which must pick up the stored value.
        AppTestSupport.await(() -> "1".equals(a.chatFragment.contactStatus));
        a.binding.viewPager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // getCreatedFromResId names the resource a drawable was loaded from, which is how the
        // active icon is recognised.
        assertEquals(R.mipmap.ic_status_active, shadowOf(a.chatFragment.binding.statusIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anOlderVersionGetsTheUpdateDialog() {
        MainActivity a = start();
        // The version check runs by itself at start-up; an app older than the server's version
        // gets the dialog.
        AppTestSupport.await(() -> a.updateDialog != null && a.updateDialog.dialog.isShowing());
        assertEquals("1.0.3", a.updateDialog.binding.titleText.getText().toString());
        // Tapping the cover closes the dialog; the check_version event must then open it again.
        a.updateDialog.binding.coverImage.performClick();
        assertTrue(!a.updateDialog.dialog.isShowing());
        EventBus.getDefault().post(new MessageEvent("check_version"));
        AppTestSupport.await(() -> a.updateDialog.dialog.isShowing());
        a.updateDialog.binding.actionText.performClick();
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The download page is resolved against the server's base URL and opened with ACTION_VIEW.
        assertEquals(server.baseUrl() + "pages/download", browser.getDataString());
    }

    @Test
    public void theLatestVersionIsToldSoOnCheckVersion() {
        setVersion("1.0.3");
        MainActivity a = start();
        // At the latest version the check only toasts, and no dialog is ever built, so
        // updateDialog stays null.
        EventBus.getDefault().post(new MessageEvent("check_version"));
        AppTestSupport.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(a.updateDialog);
    }

    @Test
    public void watchProgressReachesTheServer() {
        start();
        signIn("13800000001");
        // Posted after sign-in so the progress lands in this user's recently viewed list.
        post("video_paused", 101002L, 65_000L);
        Map<String, Object> page = new HashMap<>();
        page.put("page", 1);
        page.put("size", 10);
        // Numbers in a generic JSON object come back as doubles, hence 101002.0 here and 65.0 for
        // the 65_000 ms position.
        AppTestSupport.await(() -> gson.toJson(ApiService.createUserService().getRecentlyViewed(page).blockingFirst().data)
                .contains("\"episodeId\":101002.0,"));
        assertTrue(gson.toJson(ApiService.createUserService().getRecentlyViewed(page).blockingFirst().data).contains("\"second\":65.0"));
    }

    @Test
    public void inTheLocalVersionWatchProgressGoesToTheDatabase() {
        setVersion("1.0.2");
        // A row for the episode is stored first so the local version has one to update.
        DBUtil.getShortPlayService().insertOrUpdate(new EpisodeDetailModel(101L, 101002L, ""));
        start();
        post("video_play", 101002L, 42_000L);
        // Read right after the post without waiting; 42_000 ms is stored as 42.
        assertEquals(42, DBUtil.getShortPlayService().queryAll().get(0).getIsChasingDrama());
    }

    @Test
    public void aFriendRequestMarksTheChatTab() {
        MainActivity a = start();
        signIn("13800000001");
        // the chat SDK's handler posts this when a contact request comes in
        EventBus.getDefault().post(new MessageEvent("Request"));
        // The activity keeps the status in its own contactStatus field; "1" must light both the
        // tab badge and the chat page's icon.
        AppTestSupport.await(() -> "1".equals(a.contactStatus));
        assertEquals(View.VISIBLE, a.binding.tabLayout.getMsgView(3).getVisibility());
        assertEquals(R.mipmap.ic_status_active, shadowOf(a.chatFragment.binding.statusIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anUnreadMessageCountsOnTheChatTab() {
        MainActivity a = start();
        signIn("13800000001");
        // A one-element array lets the anonymous callback set a flag that the await lambda can
        // read.
        boolean[] connected = {false};
        // Connects the chat SDK with the token from the sign-in response, so messages sent to this
        // user reach the device.
        RongIM.connect(UserManager.getInstance().getUser().getRonToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                connected[0] = true;
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
        AppTestSupport.await(() -> connected[0]);
        // 小林 (10002) writes from another device
        LocalServer.sendAs("10002", Message.obtain(LocalServer.currentUser(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")));
        // unreadCount follows the SDK's unread total, and the chat tab's badge shows it as text.
        AppTestSupport.await(() -> a.unreadCount == 1);
        assertEquals("1", a.binding.tabLayout.getMsgView(3).getText().toString());
    }

    @Test
    public void aGroupDeepLinkJoinsTheGroup() {
        joinByLink(link -> link);
    }

    @Test
    public void aGroupDeepLinkWithoutItsTypeJoinsAnOrdinaryGroup() {
        // Drops the &Type=1 part, so the screen has to join with the ordinary group kind instead.
        joinByLink(link -> link.replace("&Type=1", ""));
    }

    private void joinByLink(UnaryOperator<String> edit) {
        signIn("13800000001");
        Map<String, Object> g = new HashMap<>();
        g.put("groupId", "g30001");
        // The group's info holds its join link under qrCode; it is fetched while the first user is
        // signed in.
        String link = (String) ((Map<?, ?>) ApiService.createUserService().getChatGroupInfo(g).blockingFirst().data).get("qrCode");
        // Clears the first user so the screen still starts signed out, as start() requires.
        UserManager.getInstance().clearUser();
        MainActivity a = start();
        // A different user signs in to follow the link and join.
        signIn("13800000004");
        // the link opens the running main screen (singleTask)
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(edit.apply(link))).setClass(app, MainActivity.class));
        // Waits until the screen has started another activity in answer to the link.
        AppTestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The server reports the member count as a string.
        assertEquals("4", ((Map<?, ?>) ApiService.createUserService().getChatGroupInfo(g).blockingFirst().data).get("number"));
    }

    @Test
    public void backTwiceWithinASecondLeavesAndASignInRestartsTheScreen() {
        MainActivity a = start();
        // The first back press only shows a toast and leaves the screen open.
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        // update_userInfo makes the screen relaunch itself in a fresh task with NEW_TASK and
        // CLEAR_TASK; the old instance is not finished by it.
        EventBus.getDefault().post(new MessageEvent("update_userInfo"));
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // The second press comes within the one-second window, so this time the screen finishes.
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(a.isFinishing());
    }
}
