/*
 * Tests the Mine tab fragment by adding it to a bare AppCompatActivity's content view and clicking
 * its bound views, with an API server started for each test. The test instance registers on the
 * default EventBus in setUp and records every MessageEvent action in events, so tests can see what
 * the fragment posted. tearDown unregisters, destroys the host if one was built, and then stops
 * the server. show() must run before opened(), because opened reads the next started activity from
 * the host that show() stored.
 */
package com.belvarex.skit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.belvarex.common.network.ApiService;
import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.bean.AccountBalanceModel;
import com.belvarex.skit.login.LoginActivity;
import com.belvarex.skit.main.BillWebActivity;

import apiserver.ApiServer;
import event.MessageEvent;
import manager.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private ApiServer server;
    private AppCompatActivity host;
    private org.robolectric.android.controller.ActivityController<AppCompatActivity> hostController;
    /**
     * Filled by onEvent and read by the tests after the fragment has acted.
     */
    public final List<String> events = new ArrayList<>();

    /**
     * EventBus calls this for each MessageEvent posted while this test is registered, on the
     * posting thread, because no thread mode is given.
     */
    @Subscribe
    public void onEvent(MessageEvent e) {
        events.add(e.getAction());
    }

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Null when a test fails before show() has built a host.
        if (hostController != null) hostController.pause().stop().destroy();
        server.stop();
    }

    private MineFragment show() {
        hostController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = hostController.get();
        MineFragment f = new MineFragment();
        // commitNow attaches the fragment synchronously, so its binding exists by the time show
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private Intent opened(View row) {
        row.performClick();
        // Each started intent is consumed once, so every click is read separately; the result is
        // null if the click started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    private static String balance(String type) {
        Map<String, Object> p = new HashMap<>();
        p.put("accountType", type);
        // The expected text comes from the server itself, so the test does not depend on which
        // balances the server seeds.
        return MineTestSupport.as(ApiService.createUserService().getAccountBalance(p).blockingFirst(), AccountBalanceModel.class).getQuantity();
    }

    @Test
    public void showsTheCachedUserThenTheServerProfileAndBalances() {
        MineTestSupport.login(server, 1, "13800000001");
        // The cached nick is changed before the fragment is shown, which proves the local user is
        // rendered before the profile response replaces it.
        UserManager.getInstance().getUser().setNick("旧昵称");
        MineFragment f = show();
        assertEquals("旧昵称", f.binding.tvNick.getText().toString());
        AppTestSupport.await(() -> "追剧达人".equals(f.binding.tvNick.getText().toString()));
        AppTestSupport.await(() -> balance("8").equals(f.binding.tvBalance8.getText().toString())
                && balance("7").equals(f.binding.tvBalance7.getText().toString()));
        assertEquals(View.VISIBLE, f.binding.layoutLogout.getVisibility());
        Intent asset = opened(f.binding.layoutAccount8);
        assertEquals(AssetActivity.class.getName(), asset.getComponent().getClassName());
        // Each account row passes its own account type as the type extra: 8 here, 7 for the other
        // row.
        assertEquals(8, asset.getIntExtra("type", 0));
        assertEquals(7, opened(f.binding.layoutAccount7).getIntExtra("type", 0));
    }

    @Test
    public void editsTheNicknameInline() {
        MineTestSupport.login(server, 1, "13800000001");
        MineFragment f = show();
        f.binding.ivEditNick.performClick();
        f.binding.etNick.setText("新昵称");
        f.binding.etNick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppTestSupport.await(() -> "新昵称".equals(MineTestSupport.serverUser().getNick()));
        AppTestSupport.await(() -> "新昵称".equals(f.binding.tvNick.getText().toString()));
        assertEquals(View.GONE, f.binding.etNick.getVisibility());
    }

    @Test
    public void adsOpenTheirPagesAndReportClicks() {
        MineTestSupport.login(server, 1, "13800000001");
        MineFragment f = show();
        AppTestSupport.await(() -> f.topAdModel != null && f.bottomAdModel != null);
        assertEquals(View.VISIBLE, f.binding.layoutTopAd.getVisibility());
        Intent top = opened(f.binding.ivTopAd);
        assertEquals(BillWebActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(f.topAdModel.getjumpUrl(), top.getStringExtra("url"));
        Intent bottom = opened(f.binding.ivBottomAd);
        assertEquals(CustomerServiceActivity.class.getName(), bottom.getComponent().getClassName());
        // Every ad that is opened must be reported to the server exactly once.
        AppTestSupport.await(() -> server.adClicks(f.topAdModel.getAdId()) == 1 && server.adClicks(f.bottomAdModel.getAdId()) == 1);
        f.binding.ivCloseTopAd.performClick();
        assertEquals(View.GONE, f.binding.layoutTopAd.getVisibility());
    }

    @Test
    public void menuRowsOpenTheirScreensOnlyWhenLoggedIn() {
        // Starts logged out, so the gated rows must route to LoginActivity instead of their own
        // screens.
        UserManager.getInstance().clearUser();
        MineFragment f = show();
        assertEquals(LoginActivity.class.getName(), opened(f.binding.layoutFavorite).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), opened(f.binding.ivSettings).getComponent().getClassName());
        AppTestSupport.await(() -> f.topAdModel != null && f.bottomAdModel != null);
        // A fresh fragment is shown after login so that it is created in the logged-in state.
        host.getSupportFragmentManager().beginTransaction().remove(f).commitNow();

        MineTestSupport.login(server, 1, "13800000001");
        MineFragment g = show();
        Object[][] rows = {{g.binding.ivMessage, MessageActivity.class}, {g.binding.ivSettings, AccountSetActivity.class},
                {g.binding.layoutSwitchAccount, SwitchAccountActivity.class}, {g.binding.layoutInviteFriend, InviteFriendActivity.class},
                {g.binding.layoutVideoHistory, VideoHistoryActivity.class}, {g.binding.layoutFavorite, FavoriteLikeActivity.class},
                {g.binding.layoutMyFollow, MyFollowActivity.class}, {g.binding.layoutRechargeRecords, RechargeRecordsActivity.class},
                {g.binding.layoutCustomerService, CustomerServiceActivity.class}, {g.binding.layoutAboutUs, AboutUsActivity.class}};
        // Each row or icon must start exactly the activity class it is paired with.
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName(), opened((View) row[0]).getComponent().getClassName());
        }
    }

    @Test
    public void clearsTheCacheAndAsksForAVersionCheck() throws Exception {
        // No login here, so cache clearing and the version check are tested for a logged-out user.
        MineFragment f = show();
        File junk = new File(host.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 4096 zero bytes give the cache a nonzero size before it is cleared.
            out.write(new byte[4096]);
        }
        f.binding.layoutClearCache.performClick();
        assertFalse(junk.exists());
        assertEquals("0K", f.binding.tvCacheSize.getText().toString());
        f.binding.layoutCheckVersion.performClick();
        // The fragment does not check the version itself; it asks for a check by posting a
        // check_version event.
        assertTrue(events.contains("check_version"));
    }

    @Test
    public void logsOutOnTheServerAndClearsTheUser() {
        MineTestSupport.login(server, 1, "13800000001");
        // The token is captured first because UserManager no longer holds it after logout.
        String token = UserManager.getInstance().getToken();
        MineFragment f = show();
        f.binding.layoutLogout.performClick();
        // Logout goes through a confirmation dialog, whose positive button has to be clicked.
        MineTestSupport.confirmLatestDialog();
        AppTestSupport.await(() -> !UserManager.getInstance().isLogin());
        assertTrue(events.contains("update_userInfo"));
        // The server must also have ended the session for that token, not only the local user.
        assertFalse(server.signedIn(token));
    }
}
