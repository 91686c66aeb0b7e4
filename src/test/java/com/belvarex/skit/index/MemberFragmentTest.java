/*
 * Drives the member screen's bean purchase against a local API server for a signed-in user. The
 * test picks the second bean option and buys it, then checks the pay-method popup's prices and the
 * bill page the popup opens. It also checks that the server's newest order carries the expected
 * config and order number. A second tap on the confirm button, on an order that was never paid,
 * must toast a cancellation and leave the server's order state at 1. Each test gets a fresh server
 * from setUp, and tearDown closes the hosted fragments before stopping that server.
 */
package com.belvarex.skit.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import apiserver.ApiServer;

import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.dialog.PayMethodPopup;
import com.belvarex.skit.main.BillWebActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        IndexTestSupport.closeHosts();
        server.stop();
    }

    @Test
    public void ordersBeansAndAnUnpaidOrderReportsNotPaid() throws Exception {
        // Signing in before the fragment is hosted means its loads run with a session; the
        // returned token is reused later to query the server's order list and order state
        // directly.
        String token = AppTestSupport.login();
        MemberFragment fragment = IndexTestSupport.host(new MemberFragment());
        // The three lists load asynchronously, so the test waits for every count (3 VIP, 1 author,
        // 4 exchange items) before switching tabs.
        AppTestSupport.await(() -> fragment.vipAdapter.getItemCount() == 3 && fragment.authorAdapter.getItemCount() == 1
                && fragment.exchangeAdapter.getItemCount() == 4);

        fragment.binding.tabBean.performClick();
        assertEquals(fragment.beanAdapter, fragment.binding.rvRechargeOption.getAdapter());
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid out that
        // row, hence the wait before clicking option 1.
        AppTestSupport.await(() -> fragment.binding.rvRechargeOption.findViewHolderForAdapterPosition(1) != null);
        fragment.binding.rvRechargeOption.findViewHolderForAdapterPosition(1).itemView.performClick();
        fragment.binding.btnBuy.performClick();

        ViewGroup content = fragment.getActivity().findViewById(android.R.id.content);
        // The popup is attached as the last child of the activity's content view, so that slot is
        // polled until it holds a PayMethodPopup.
        AppTestSupport.await(() -> content.getChildAt(content.getChildCount() - 1) instanceof PayMethodPopup);
        PayMethodPopup popup = (PayMethodPopup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("30", popup.binding.tvPrice.getText().toString());
        AppTestSupport.await(() -> popup.binding.rvPayMethod.findViewHolderForAdapterPosition(0) != null);
        // Row 0 of the pay-method list is a BindingViewHolder whose binding is a ListItemBinding;
        // its secondTextView holds the amount with its "元" suffix.
        com.belvarex.common.base.BindingViewHolder method = (com.belvarex.common.base.BindingViewHolder) popup.binding.rvPayMethod.findViewHolderForAdapterPosition(0);
        assertEquals("3.50元", ((app.databinding.ListItemBinding) method.binding).secondTextView.getText().toString());
        popup.binding.tvConfirm.performClick();
        // The confirm button's label turning to "我已完成支付" marks the point where the order exists
        // and the bill page has been started, so both can be read next.
        AppTestSupport.await(() -> "我已完成支付".equals(popup.binding.tvConfirm.getText().toString()));
        Intent bill = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(BillWebActivity.class.getName(), bill.getComponent().getClassName());
        // Takes the first record of the server's order list as the order just placed; its
        // payOrderNo must be the last path segment of the bill page's URL.
        JsonObject order = AppTestSupport.post("vip/orderList", token).getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals(12, order.get("configId").getAsInt());
        assertTrue(bill.getStringExtra("url").endsWith("/pay/" + order.get("payOrderNo").getAsString()));

        // "I have paid": the payment stand-in never pays, so the order is reported not paid.
        popup.binding.tvConfirm.performClick();
        AppTestSupport.await(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // State 1 is the server's value for this order after the refused confirmation.
        assertEquals(1, AppTestSupport.post("vip/payOrderState", token, "payOrderNo",
                order.get("payOrderNo").getAsString()).getAsJsonObject("data").get("state").getAsInt());
    }
}
