/*
 * Tests the balance withdrawal screen against the test API server. open() waits until the five
 * amount options, a known aliPayId and the 3.50 balance have all arrived. One test walks from no
 * binding, through authorisation and account entry, to a withdrawal. Another binds through the API
 * first and picks an amount above the balance. The last opens the screen signed out.
 */
package com.belvarex.skit.benefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import apiserver.ApiServer;

import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;
import com.belvarex.skit.dialog.BenefitDrwalSuccessPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawalBalanceActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static DrawalBalanceActivity open() {
        DrawalBalanceActivity activity = Robolectric.buildActivity(DrawalBalanceActivity.class).setup().get();
        // aliPayId starts null and is filled from the user info; the first test later waits for it
        // to become non-empty after binding.
        AppTestSupport.await(() -> activity.adapter.getItemCount() == 5 && activity.aliPayId != null
                && "3.50".equals(activity.binding.balanceText.getText().toString()));
        return activity;
    }

    private static void pick(DrawalBalanceActivity activity, int position) {
        AppTestSupport.await(() -> activity.binding.amountList.findViewHolderForAdapterPosition(position) != null);
        // Rows are clicked through their item views, the same path a user's tap takes to the
        // adapter's selection.
        activity.binding.amountList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void bindsTheAlipayAccountAndWithdraws() throws Exception {
        String token = AppTestSupport.login();
        // Counted first, so the single withdrawal shows up as exactly one new record of account 7.
        int records = BenefitTestSupport.records(token, 7);
        DrawalBalanceActivity activity = open();
        assertEquals("支付宝（未绑定）", activity.binding.alipayStatusText.getText().toString());

        // No Alipay id: the auth string is fetched and Alipay, not installed here, is offered for install.
        activity.binding.withdrawButton.performClick();
        AppTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Alipay's answer after authorising: the app uploads the code and reads the id back.
        activity.onSuccess("AUTHCODE1");
        AppTestSupport.await(() -> !activity.aliPayId.isEmpty());
        assertEquals("支付宝（已绑定）", activity.binding.alipayStatusText.getText().toString());

        // Id but no account: the withdraw button asks for the real name and the account.
        activity.binding.withdrawButton.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.X)).setText("张三");
        ((EditText) input.findViewById(R.id.F)).setText("13800000001");
        // X and F take the real name and the account; u5 submits them.
        input.findViewById(R.id.u5).performClick();
        AppTestSupport.await(() -> "13800000001".equals(activity.alipayAccount));

        // Option 1 is worth 1.00 here: withdrawing it takes the balance from 3.50 to 2.50, on
        // screen and on the server.
        pick(activity, 1);
        activity.binding.withdrawButton.performClick();
        AppTestSupport.await(() -> "2.50".equals(activity.binding.balanceText.getText().toString()));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The success popup is attached as the content view's last child.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof BenefitDrwalSuccessPopup);
        assertEquals("2.50", BenefitTestSupport.balance(token, 7));
        assertEquals(records + 1, BenefitTestSupport.records(token, 7));
    }

    @Test
    public void refusesAnAmountAboveTheBalance() throws Exception {
        String token = AppTestSupport.login();
        // Binding is done through the API before opening, so open() finds the id and the account
        // already set.
        AppTestSupport.post("user/bindAlipay", token, "authCode", "AUTHCODE2");
        AppTestSupport.post("user/bindAlipayAccount", token, "alipayRealName", "张三", "alipayAccount", "13800000001");
        DrawalBalanceActivity activity = open();

        pick(activity, 3);
        // The 10 yuan option is not allowed: the choice dialog says so, the first option stays picked.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.u5));
        // Position 0 stays selected and neither balance moves, so the refused pick sent no
        // withdrawal.
        assertEquals(0, activity.adapter.selectedPosition);
        assertEquals("3.50", activity.binding.balanceText.getText().toString());
        assertEquals("3.50", BenefitTestSupport.balance(token, 7));
    }

    @Test
    public void offersBindingWhileTheUserInfoHasNotArrived() {
        // Signed out, the user info request fails and no Alipay id is known yet.
        DrawalBalanceActivity activity = Robolectric.buildActivity(DrawalBalanceActivity.class).setup().get();
        // Runs the queued main-thread work, so the failed user info request has been handled
        // before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.bindButton.performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
