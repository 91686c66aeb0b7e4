/*
 * Runs the account settings screen against a test API server started and stopped around each test.
 * Each row must open its own screen with the right extras. Results coming back from the phone-bind
 * and switch-account screens must update the screen or close it. Logging out and deleting the
 * account must clear the session on both the server and the device. The test object subscribes
 * itself to EventBus for each test and records every MessageEvent action, so tests can check that
 * the screen announced update_userInfo.
 */
package com.belvarex.skit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.AppTestSupport;

import apiserver.ApiServer;
import event.MessageEvent;
import manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSetActivityTest {
    private ApiServer server;
    /**
     * Action names in the order they were posted during the current test.
     */
    public final List<String> events = new ArrayList<>();

    /**
     * EventBus finds this method by the annotation; with the default thread mode it runs on the
     * posting thread, so events are recorded before the post returns.
     */
    @Subscribe
    public void onEvent(MessageEvent e) {
        events.add(e.getAction());
    }

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        // Registered per test and removed in tearDown, because the default EventBus outlives each
        // test instance and would otherwise keep delivering to old ones.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Clicks a row and returns the intent it started. getNextStartedActivity takes that intent off
     * the queue, so each row is checked by its own call.
     */
    private static Intent opened(AccountSetActivity a, View row) {
        row.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensAndResultsComeBack() {
        // Signs in through the shared helper; the account's stored email then shows in the second
        // row.
        MineTestSupport.login(server, 1, "13800000001");
        AccountSetActivity a = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        assertEquals("demo@example.com", a.binding.secondTextView.getText().toString());
        Intent pay = opened(a, a.binding.firstItemLayout);
        assertEquals(ChangePayPasswordActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("type", 0));
        assertEquals("13800000001", pay.getStringExtra("phone"));
        assertEquals(ChangeLoginPasswordActivity.class.getName(), opened(a, a.binding.secondItemLayout).getComponent().getClassName());
        assertEquals(EmailBindActivity.class.getName(), opened(a, a.binding.fourthItemLayout).getComponent().getClassName());
        Intent bind = opened(a, a.binding.thirdItemLayout);
        assertEquals(PhoneBindActivity.class.getName(), bind.getComponent().getClassName());
        // 10001 is the result the phone-bind screen finishes with (BindAndTeenModeTest checks it);
        // the phone it returns replaces the one shown.
        shadowOf(a).receiveResult(bind, 10001, new Intent().putExtra("phone", "13800000009"));
        assertEquals("13800000009", a.binding.firstTextView.getText().toString());

        a.binding.firstSwitch.setChecked(false);
        // The read defaults to true, so only a stored false passes; the switch writes to
        // preferences at once.
        assertFalse(SpUtils.getBoolean(a, "Personality", true));
        Intent sw = opened(a, a.binding.firstBoldTextView);
        assertEquals(SwitchAccountActivity.class.getName(), sw.getComponent().getClassName());
        // A 10003 result from the switch-account screen closes the settings screen; no data is
        // needed.
        shadowOf(a).receiveResult(sw, 10003, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void logsOutOnTheServer() {
        MineTestSupport.login(server, 1, "13800000001");
        // Read before logout, because logout clears it from UserManager; the server is then asked
        // whether this token is still signed in.
        String token = UserManager.getInstance().getToken();
        AccountSetActivity a = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        a.binding.secondBoldTextView.performClick();
        // Nothing is sent until the dialog opened by the click is confirmed.
        MineTestSupport.confirmLatestDialog();
        AppTestSupport.await(a::isFinishing);
        assertFalse(server.signedIn(token));
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(events.contains("update_userInfo"));
    }

    @Test
    public void deletesTheAccountOnTheServer() {
        MineTestSupport.login(server, 1, "13900000041");
        AccountSetActivity a = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        a.binding.fifthItemLayout.performClick();
        MineTestSupport.confirmLatestDialog();
        AppTestSupport.await(a::isFinishing);
        // tokenFor reads the server's own state, so this shows the deletion reached the server and
        // not only the local sign-out.
        assertNull(server.tokenFor("13900000041"));
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(events.contains("update_userInfo"));
    }
}
