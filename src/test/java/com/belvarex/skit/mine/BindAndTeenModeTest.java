/*
 * Covers binding a phone or an email to an account and switching teen mode, each through its own
 * screen against a test API server. The bind and teen-off flows follow the same steps. A click on
 * the countdown view requests a code, awaitCode reads the code the server issued, and the test
 * types it in and submits through a title view. The test then waits for the activity to finish and
 * checks the result code and the server's copy of the user. Teen mode itself is read and written
 * as the TeenMode flag in shared preferences.
 */
package com.belvarex.skit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.AppTestSupport;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindAndTeenModeTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls until the server has issued a code to the target, since the request goes out
     * asynchronously after the click; the array hands the code out of the lambda.
     */
    private String awaitCode(String target) {
        String[] code = new String[1];
        AppTestSupport.await(() -> (code[0] = server.lastCode(target)) != null);
        return code[0];
    }

    @Test
    public void bindsAPhoneToAnEmailAccount() {
        MineTestSupport.login(server, 2, "fresh@example.com");
        PhoneBindActivity activity = Robolectric.buildActivity(PhoneBindActivity.class).setup().get();
        // On this screen codeInput holds the phone number the code is sent to, and phoneInput
        // receives the code.
        activity.binding.codeInput.setText("13900000077");
        activity.binding.countDown.performClick();
        activity.binding.phoneInput.setText(awaitCode("13900000077"));
        // titleText is the view that submits the form here.
        activity.binding.titleText.performClick();
        AppTestSupport.await(activity::isFinishing);
        // 10001 is the result this screen returns after a bind; AccountSetActivityTest feeds the
        // same code back into the settings screen.
        assertEquals(10001, shadowOf(activity).getResultCode());
        assertEquals("13900000077", MineTestSupport.serverUser().getPhone());
    }

    @Test
    public void refusesAWrongPhoneCode() {
        MineTestSupport.login(server, 2, "fresh@example.com");
        PhoneBindActivity activity = Robolectric.buildActivity(PhoneBindActivity.class).setup().get();
        activity.binding.codeInput.setText("13900000077");
        activity.binding.countDown.performClick();
        awaitCode("13900000077");
        // Any code other than the issued one is refused: the screen shows a toast, stays open, and
        // the server's phone stays empty.
        activity.binding.phoneInput.setText("000000");
        activity.binding.titleText.performClick();
        AppTestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", MineTestSupport.serverUser().getPhone());
    }

    @Test
    public void bindsAnEmailToAPhoneAccount() {
        MineTestSupport.login(server, 1, "13900000088");
        EmailBindActivity activity = Robolectric.buildActivity(EmailBindActivity.class).setup().get();
        // As on the phone screen, the first input takes the address (here passwordInput) and the
        // second the code (accountInput).
        activity.binding.passwordInput.setText("mine@example.com");
        activity.binding.countDown.performClick();
        activity.binding.accountInput.setText(awaitCode("mine@example.com"));
        activity.binding.titleText.performClick();
        AppTestSupport.await(activity::isFinishing);
        assertEquals(10002, shadowOf(activity).getResultCode());
        assertEquals("mine@example.com", MineTestSupport.serverUser().getEmail());
    }

    @Test
    public void turnsTeenModeOnFromTheSettings() {
        MineTestSupport.login(server, 1, "13800000001");
        AccountSetActivity activity = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        assertEquals("13800000001", activity.binding.firstTextView.getText().toString());
        // Turning the switch on asks for confirmation; only after it is confirmed is TeenMode
        // stored and the settings screen closed.
        activity.binding.secondSwitch.setChecked(true);
        MineTestSupport.confirmLatestDialog();
        assertTrue(SpUtils.getBoolean(activity, "TeenMode", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turnsTeenModeOffWithAnSmsCode() {
        MineTestSupport.login(server, 1, "13800000001");
        TeenageVerificationPhoneActivity activity = Robolectric.buildActivity(TeenageVerificationPhoneActivity.class).setup().get();
        // Stored as on before verifying, so the final read shows the screen turned it off; the
        // read's default of true means only a stored false passes.
        SpUtils.putBoolean(activity, "TeenMode", true);
        // The code goes to the signed-in user's phone, so no number is typed.
        activity.binding.countDown.performClick();
        activity.binding.inputCode.setText(awaitCode("13800000001"));
        activity.binding.titleView.performClick();
        AppTestSupport.await(activity::isFinishing);
        // 100699 is the result code this screen finishes with once teen mode is off.
        assertEquals(100699, shadowOf(activity).getResultCode());
        assertFalse(SpUtils.getBoolean(activity, "TeenMode", true));
    }
}
