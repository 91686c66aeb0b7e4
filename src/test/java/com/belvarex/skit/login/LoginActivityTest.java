/*
 * Tests the login flows against a local API server. The flows are SMS code, password, a wrong
 * code, country selection, WeChat login with and without phone binding, password reset and the
 * agreement link. Every activity is started through start, which records its controller so
 * tearDown can destroy it. setUp registers this test on the EventBus, and onEvent appends each
 * MessageEvent action to events, so a test can check that "update_userInfo" was posted. Results
 * between activities are passed by hand with receiveResult, using the result code and intent the
 * finished activity set.
 */
package com.belvarex.skit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import apiserver.ApiServer;

import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import event.MessageEvent;
import manager.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ApiServer server;
    /**
     * Actions of all MessageEvents posted while the test runs, in order.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Every controller built by start, destroyed in tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getAction());
    }

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        UserManager.getInstance().refresh();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Builds and sets up the activity from the given intent and remembers its controller for
     * tearDown.
     */
    private <A extends android.app.Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /**
     * Ticks the agreement box, which each test does before any other action on the login screen.
     */
    private LoginActivity openLogin() {
        LoginActivity a = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        a.binding.agreeCheck.performClick();
        return a;
    }

    /** Phone, send code, wait for the stand-in to issue it; returns the code. */
    private String requestCode(LoginActivity a, String phone) {
        a.binding.phoneInput.setText(phone);
        a.binding.phoneCodeCountDown.performClick();
        AppTestSupport.await(() -> server.lastCode(phone) != null);
        return server.lastCode(phone);
    }

    @Test
    public void codeLoginSavesTheUserAndPostsTheEvent() {
        LoginActivity a = openLogin();
        String code = requestCode(a, "13800000001");
        // The test waits for the countdown to disable the send button before typing the code, so
        // the assert below sees the state that typing must not change.
        AppTestSupport.await(() -> !a.binding.phoneCodeCountDown.isEnabled());
        a.binding.phoneCodeInput.setText(code);
        // typing the code leaves the send button off while its countdown runs
        assertFalse(a.binding.phoneCodeCountDown.isEnabled());
        a.binding.loginButton.performClick();
        // A finishing login activity is the sign that the login completed.
        AppTestSupport.await(a::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        // refresh is called before reading the user, so the id checked comes from UserManager's
        // reloaded state.
        UserManager.getInstance().refresh();
        assertEquals(10001L, UserManager.getInstance().getUser().getUserId());
        assertTrue(events.contains("update_userInfo"));
        // The phone number is saved under "hbj_phone_account", and a new login screen fills it in
        // again.
        assertEquals("13800000001", SpUtils.getString("hbj_phone_account"));
        // the next visit shows the account again
        assertEquals("13800000001", openLogin().binding.phoneInput.getText().toString());
    }

    @Test
    public void theCountryCodeLabelPicksACountry() {
        LoginActivity a = openLogin();
        assertTrue(a.binding.countryCodeText.isEnabled());
        a.binding.countryCodeText.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectCountryActivity.class.getName(), next.getComponent().getClassName());
        // The picker's answer is handed back by hand with result code 10086 and area code "852",
        // which the label shows as "+852".
        shadowOf(a).receiveResult(next, 10086, new Intent().putExtra("HBJ_COUNTRY_CODE", "852"));
        assertEquals("+852", a.binding.countryCodeText.getText().toString());
    }

    @Test
    public void passwordLoginRemembersTheAccount() {
        LoginActivity a = openLogin();
        // switchLoginMode turns the screen to account-and-password login.
        a.binding.switchLoginMode.performClick();
        a.binding.accountInput.setText("demo@example.com");
        a.binding.passwordInput.setText("abc123456");
        a.binding.loginButton.performClick();
        AppTestSupport.await(a::isFinishing);
        assertEquals(10001L, UserManager.getInstance().getUser().getUserId());
        // A password login saves the account under "hbj_account_password".
        assertEquals("demo@example.com", SpUtils.getString("hbj_account_password"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        LoginActivity a = openLogin();
        String code = requestCode(a, "13800000001");
        // Builds a wrong code by keeping the first five characters and changing the last, for
        // example "123450" becomes "123451" and "123457" becomes "123450"; this takes the issued
        // code to be six characters long.
        a.binding.phoneCodeInput.setText(code.endsWith("0") ? code.substring(0, 5) + "1" : code.substring(0, 5) + "0");
        a.binding.loginButton.performClick();
        AppTestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused login leaves the screen open and the user signed out.
        assertFalse(a.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    /** Taps WeChat on the login screen, then WeChat answers WXEntryActivity through its SDK channel. */
    private LoginActivity weChatLogin() {
        LoginActivity a = openLogin();
        // Tapping WeChat must set up UserManager's wxApi before any response can arrive.
        a.binding.wechatLogin.performClick();
        assertNotNull(UserManager.getInstance().wxApi);
        // An auth response with errCode 0 and a code, as WeChat sends when the user grants access.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-code-1";
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = a.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // MMessageActV2.send starts the target activity from the given context, so the intent is
        // captured from the login activity's shadow.
        MMessageActV2.send(a, args);
        // The wx_token_key extra is set to the same token that args.token carries before
        // WXEntryActivity is started with the intent.
        Intent callback = shadowOf(a).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXEntryActivity entry = start(WXEntryActivity.class, callback);
        // WXEntryActivity finishes as soon as it has handed the response on.
        assertTrue(entry.isFinishing());
        // peekNextStartedActivity leaves the intent queued, so each caller can still take it with
        // getNextStartedActivity.
        AppTestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return a;
    }

    @Test
    public void weChatLoginThroughWxEntryOpensBindingForANewAccount() {
        LoginActivity a = weChatLogin();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginBindActivity.class.getName(), next.getComponent().getClassName());
        UserModel user = (UserModel) next.getSerializableExtra("UserModel");
        // An account with no phone bound leads to LoginBindActivity, and the user stays signed out
        // until the binding is done.
        assertEquals(0, user.getIsBindPhone());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void bindingAPhoneAfterThirdPartyLoginLogsInAndClosesLogin() {
        LoginActivity a = weChatLogin();
        Intent next = shadowOf(a).getNextStartedActivity();
        LoginBindActivity bind = start(LoginBindActivity.class, next);
        bind.binding.passwordInput.setText("13800000077");
        bind.binding.resendCountDown.performClick();
        AppTestSupport.await(() -> server.lastCode("13800000077") != null);
        bind.binding.confirmInput.setText(server.lastCode("13800000077"));
        // With the phone and code entered, clearPhoneIcon and then subtitleText are clicked to
        // complete the binding.
        bind.binding.clearPhoneIcon.performClick();
        bind.binding.subtitleText.performClick();
        AppTestSupport.await(bind::isFinishing);
        // The bind screen finishes with result code 10001, which is fed back to the login screen;
        // that result finishes login and signs the user in.
        assertEquals(10001, shadowOf(bind).getResultCode());
        shadowOf(a).receiveResult(next, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertTrue(a.isFinishing());
        assertTrue(UserManager.getInstance().isLogin());
        assertNotNull(server.tokenFor("13800000077"));
        assertTrue(events.contains("update_userInfo"));
    }

    @Test
    public void aResetPasswordThenLogsIn() {
        LoginActivity a = openLogin();
        a.binding.switchLoginMode.performClick();
        // "忘记密码" beside the password field
        android.view.ViewGroup pwd = a.binding.passwordInput;
        // The last child of the password field's group is the "忘记密码" link.
        pwd.getChildAt(pwd.getChildCount() - 1).performClick();
        Intent forgetIntent = shadowOf(a).getNextStartedActivity();
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, forgetIntent);
        forget.binding.passwordInput.setText("13800000001");
        forget.binding.voiceCountdown.performClick();
        AppTestSupport.await(() -> server.lastCode("13800000001") != null);
        forget.binding.confirmInput.setText(server.lastCode("13800000001"));
        forget.binding.registerButton.performClick();
        Intent changeIntent = shadowOf(forget).getNextStartedActivity();
        ChangePasswordActivity change = start(ChangePasswordActivity.class, changeIntent);
        change.binding.newPasswordInput.setText("newpass99");
        change.binding.confirmPasswordInput.setText("newpass99");
        change.binding.submitButton.performClick();
        AppTestSupport.await(change::isFinishing);
        // ChangePasswordActivity's result is fed to ForgetPasswordActivity, which finishes;
        // ForgetPasswordActivity's result is then fed to login, which must stay open for the new
        // password.
        shadowOf(forget).receiveResult(changeIntent, shadowOf(change).getResultCode(), null);
        assertTrue(forget.isFinishing());
        shadowOf(a).receiveResult(forgetIntent, shadowOf(forget).getResultCode(), null);
        assertFalse(a.isFinishing());

        a.binding.accountInput.setText("13800000001");
        a.binding.passwordInput.setText("newpass99");
        a.binding.loginButton.performClick();
        AppTestSupport.await(a::isFinishing);
        assertEquals(10001L, UserManager.getInstance().getUser().getUserId());
    }

    @Test
    public void theAgreementLinkOpensTheConfigsUrl() {
        LoginActivity a = openLogin();
        // The agreement link's URL comes from the config, so the test waits for the config before
        // clicking.
        AppTestSupport.await(() -> UserManager.getInstance().getConfig() != null);
        android.text.Spanned text = (android.text.Spanned) a.binding.agreementText.getText();
        // The ClickableSpan covering the first character of "《用户协议》" is invoked directly, since a
        // performClick would not target that span.
        int at = text.toString().indexOf("《用户协议》");
        text.getSpans(at, at + 1, android.text.style.ClickableSpan.class)[0].onClick(a.binding.agreementText);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.belvarex.skit.main.BillWebActivity", next.getComponent().getClassName());
        assertEquals(UserManager.getInstance().getConfig().getAgreement(), next.getStringExtra("url"));
        assertTrue(next.getStringExtra("url").endsWith("/pages/agreement"));
    }
}
