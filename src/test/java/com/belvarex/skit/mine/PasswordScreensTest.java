/*
 * Tests the change-login-password and change-pay-password screens, each opened with a phone-type
 * intent for the account that setUp logs in. The success paths click the countdown control, poll
 * the server until it has issued a code, type that code in and submit. They then check the result
 * on the server: a password login with the new value, or the user's pay-password flag. The refusal
 * paths check the toast text and that the activity stays open.
 */
package com.belvarex.skit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvarex.common.network.ApiService;
import com.belvarex.skit.AppTestSupport;

import apiserver.ApiServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {
    private static final String PHONE = "13800000001";
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        MineTestSupport.login(server, 1, PHONE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent byPhone(Class<?> screen) {
        // The type and phone extras tell the screen to send its code to this phone.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", 1).putExtra("phone", PHONE);
    }

    @Test
    public void changesTheLoginPasswordWithAnSmsCode() {
        ChangeLoginPasswordActivity activity = Robolectric.buildActivity(ChangeLoginPasswordActivity.class, byPhone(ChangeLoginPasswordActivity.class)).setup().get();
        activity.binding.secondCountDown.performClick();
        String[] code = new String[1];
        // The one-slot array lets the lambda keep the code it found, which appears only after the
        // asynchronous send.
        AppTestSupport.await(() -> (code[0] = server.lastCode(PHONE)) != null);
        activity.binding.accountInput.setText(code[0]);
        activity.binding.passwordToggle.setText("new!pass");
        activity.binding.confirmPasswordToggle.setText("new!pass");
        // Clicking titleText submits the form on this screen.
        activity.binding.titleText.performClick();
        AppTestSupport.await(activity::isFinishing);

        Map<String, Object> p = new HashMap<>();
        p.put("type", 3);
        p.put("email", PHONE);
        p.put("password", "new!pass");
        // A result code of "10000" from a password login with the new value shows that the change
        // took effect.
        assertEquals("10000", ApiService.createUserService().loginAccount(p).blockingFirst().code);
    }

    @Test
    public void refusesTwoDifferentLoginPasswords() {
        ChangeLoginPasswordActivity activity = Robolectric.buildActivity(ChangeLoginPasswordActivity.class, byPhone(ChangeLoginPasswordActivity.class)).setup().get();
        activity.binding.passwordToggle.setText("newpass99");
        activity.binding.confirmPasswordToggle.setText("newpass98");
        activity.binding.titleText.performClick();
        // The mismatch is caught on the screen, which shows a toast and stays open.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusesALoginPasswordUnderEightCharactersOrOfOneKind() {
        ChangeLoginPasswordActivity activity = Robolectric.buildActivity(ChangeLoginPasswordActivity.class, byPhone(ChangeLoginPasswordActivity.class)).setup().get();
        // "new!pas" is refused because it has seven characters, and "password" because it has
        // eight characters of a single kind.
        for (String refused : new String[] {"new!pas", "password"}) {
            // The toast is reset so each pass checks the toast raised by its own click.
            ShadowToast.reset();
            activity.binding.passwordToggle.setText(refused);
            activity.binding.confirmPasswordToggle.setText(refused);
            activity.binding.titleText.performClick();
            assertEquals("密码不少于8位且由字符数字符号等组合", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void setsThePayPasswordWithAnSmsCode() {
        ChangePayPasswordActivity activity = Robolectric.buildActivity(ChangePayPasswordActivity.class, byPhone(ChangePayPasswordActivity.class)).setup().get();
        // The passwords are typed before the code is requested, because the screen validates them
        // when the countdown is clicked.
        activity.binding.passwordInput.setText("246810");
        activity.binding.confirmInput.setText("246810");
        activity.binding.codeCountDown.performClick();
        String[] code = new String[1];
        AppTestSupport.await(() -> (code[0] = server.lastCode(PHONE)) != null);
        activity.binding.phoneInput.setText(code[0]);
        activity.binding.submitButton.performClick();
        AppTestSupport.await(activity::isFinishing);
        assertEquals(1, MineTestSupport.serverUser().getIsSetPayPwd());
    }

    @Test
    public void refusesAPayPasswordThatIsNotSixDigits() {
        ChangePayPasswordActivity activity = Robolectric.buildActivity(ChangePayPasswordActivity.class, byPhone(ChangePayPasswordActivity.class)).setup().get();
        activity.binding.passwordInput.setText("abc123");
        activity.binding.confirmInput.setText("abc123");
        activity.binding.codeCountDown.performClick();
        // Validation runs before the code request, so a bad value means no code is ever sent.
        assertEquals("支付密码必须是六位数字", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode(PHONE));
        activity.binding.submitButton.performClick();
        // Submitting with the bad value is refused as well, and the screen stays open.
        assertTrue(!activity.isFinishing());
    }
}
