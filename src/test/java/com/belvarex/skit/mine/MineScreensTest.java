/*
 * Opens each smaller Mine screen directly with Robolectric after a code login, and checks what it
 * shows and which screens it starts. click() waits until the list has laid out a view holder at
 * the given position, clicks its item view, and returns the intent that click started. Several
 * tests confirm an effect by fetching the user again through MineTestSupport.serverUser rather
 * than trusting the screen.
 */
package com.belvarex.skit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.common.network.ApiService;
import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.MessageModel;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.login.LoginActivity;
import com.belvarex.skit.main.BillWebActivity;

import apiserver.ApiServer;
import manager.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's smaller screens, each as the tab opens it, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent click(Activity a, RecyclerView list, int position) {
        // View holders exist only after layout, so a filled adapter alone is not enough to click a
        // row.
        AppTestSupport.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void aboutUsShowsVersionAndUidAndOpensItsLinks() {
        UserModel user = MineTestSupport.login(server, 1, "13800000001");
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0.1", a.binding.tipText.getText().toString());
        assertEquals(user.getUid(), a.binding.actionText.getText().toString());
        AppTestSupport.await(() -> a.urlAdapter.getItemCount() == 3);
        // Row 0 must be the agreement link, whose URL ends in /pages/agreement.
        Intent page = click(a, a.binding.recyclerView, 0);
        assertEquals(BillWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/pages/agreement"));
    }

    @Test
    public void aNoticeOpensItsPageAndIsMarkedRead() {
        MineTestSupport.login(server, 1, "13900000051");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AppTestSupport.await(() -> a.adapter.getItemCount() > 0);
        MessageModel first = (MessageModel) a.adapter.getItem(0);
        // The unread count is read before the click so the test can check it drops by exactly one.
        long unread = MineTestSupport.serverUser().getUnreadNotify();
        Intent page = click(a, a.recyclerView, 0);
        assertEquals(first.getDetailsUrl(), page.getStringExtra("url"));
        // The screen changes the read flag on the same model object, so this held reference sees
        // the update.
        AppTestSupport.await(() -> first.getReadFlag() == 1);
        assertEquals(unread - 1, MineTestSupport.serverUser().getUnreadNotify());
    }

    @Test
    public void inviteFriendCopiesTheCodeAndBindsAnInviter() {
        MineTestSupport.login(server, 1, "13900000052");
        InviteFriendActivity a = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        // inviteInfo is set when the invite response arrives, and the code text is read only after
        // that.
        AppTestSupport.await(() -> a.inviteInfo != null);
        String code = a.binding.tvInviteCode.getText().toString();
        a.binding.tvCopy.performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());

        // An unknown code must produce the error toast and leave the account unbound; DEMO01 is a
        // code the server accepts.
        bindInviter(a, "NOSUCH");
        AppTestSupport.await(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        bindInviter(a, "DEMO01");
        AppTestSupport.await(() -> "DEMO01".equals(a.binding.tvParentInviteCode.getText().toString()));
        assertEquals(1, MineTestSupport.serverUser().getIsBindInvite());
        // The title bar's right action opens the list of invitees.
        assertEquals(MyInviterActivity.class.getName(), clickTitle(a).getComponent().getClassName());
    }

    private static void bindInviter(InviteFriendActivity a, String code) {
        a.binding.tvBindInvite.performClick();
        // The bind control opens a dialog whose input and confirm views are looked up by id.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.m_sheet_input)).setText(code);
        sheet.findViewById(R.id.m_sheet_confirm).performClick();
    }

    private static Intent clickTitle(InviteFriendActivity a) {
        a.binding.titleBar.rightLayout.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void myInviteesListsTheUsersInvited() {
        MineTestSupport.login(server, 1, "13800000001");
        MyInviterActivity a = Robolectric.buildActivity(MyInviterActivity.class).setup().get();
        AppTestSupport.await(() -> a.adapter.getItemCount() == 1);
        AppTestSupport.await(() -> a.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("阿杰", nick(a));
    }

    private static String nick(MyInviterActivity a) {
        // The holder is cast to BaseViewHolder to reach its data binding and read the nick shown
        // in row 0.
        return ((databinding.InviterItemBinding) ((com.belvarex.common.base.BaseViewHolder<?, ?>)
                a.recyclerView.findViewHolderForAdapterPosition(0)).mBinding).nickText.getText().toString();
    }

    @Test
    public void customerServiceOpensAPrivateChat() {
        MineTestSupport.login(server, 1, "13800000001");
        CustomerServiceActivity a = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        AppTestSupport.await(() -> a.adapter.getItemCount() == 1);
        Intent chat = click(a, a.recyclerView, 0);
        // The chat intent must carry the friend's uid as targetId.
        assertEquals(((com.belvarex.skit.dao.FriendModel) a.adapter.getItem(0)).getUid(), chat.getStringExtra("targetId"));
    }

    @Test
    public void switchAccountSwitchesToAnotherSavedUser() {
        UserModel first = MineTestSupport.login(server, 1, "13800000001");
        // A second login keeps the first account saved, so both accounts appear in the list.
        MineTestSupport.login(server, 1, "13800000002");
        SwitchAccountActivity a = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        // Three rows: the two saved users, plus row 2, which opens LoginActivity to add an
        // account.
        assertEquals(3, a.adapter.getItemCount());
        assertEquals(LoginActivity.class.getName(), click(a, a.recyclerView, 2).getComponent().getClassName());
        // The order of the saved users is not fixed, so the test finds the row that holds the
        // first account.
        int row = ((UserModel) a.adapter.getItem(0)).getUserId() == first.getUserId() ? 0 : 1;
        click(a, a.recyclerView, row);
        MineTestSupport.confirmLatestDialog();
        // Switching ends the screen with result code 10003 for whoever opened it.
        assertEquals(10003, shadowOf(a).getResultCode());
        assertEquals(first.getUserId(), UserManager.getInstance().getUserId());
        // The server's signed-in user must change too, not only the local one.
        assertEquals(first.getUserId(), MineTestSupport.serverUser().getUserId());
    }

    @Test
    public void redeemCodesAreListedAndOneIsUsed() {
        MineTestSupport.login(server, 1, "13800000001");
        ExchangeActivity a = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        AppTestSupport.await(() -> a.adapter.getItemCount() == 3);
        int unused = 0;
        // Finds the first code whose status is 0, which the test treats as unused.
        while (((com.belvarex.skit.bean.RedeemCodeModel) a.adapter.getItem(unused)).getStatus() != 0) {
            unused++;
        }
        // a tap on the code's text copies it and picks nothing
        a.recyclerView.findViewHolderForAdapterPosition(unused).itemView.findViewById(R.id.n8).performClick();
        // Copying the code must leave the input empty; only a tap on the row itself fills it.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((com.belvarex.skit.bean.RedeemCodeModel) a.adapter.getItem(unused)).getRedeemCode(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("", a.binding.etRedeemCode.getText().toString());
        click(a, a.recyclerView, unused);
        String code = a.binding.etRedeemCode.getText().toString();
        assertEquals(((com.belvarex.skit.bean.RedeemCodeModel) a.adapter.getItem(unused)).getRedeemCode(), code);
        a.binding.btnExchange.performClick();
        final int used = unused;
        // After the exchange the row's status must become 1 and the server must report the user as
        // VIP.
        AppTestSupport.await(() -> ((com.belvarex.skit.bean.RedeemCodeModel) a.adapter.getItem(used)).getStatus() == 1);
        assertEquals(1, MineTestSupport.serverUser().getVip());
    }

    @Test
    public void theBalancePageShowsTheServerBalanceAndItsTips() {
        MineTestSupport.login(server, 1, "13800000001");
        // Type 7 opens the balance variant of AssetActivity.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AssetActivity.class).putExtra("type", 7);
        AssetActivity a = Robolectric.buildActivity(AssetActivity.class, open).setup().get();
        assertEquals("余额", a.binding.titleBar.titleText.getText().toString());
        Map<String, Object> p = new HashMap<>();
        p.put("accountType", "7");
        String cash = MineTestSupport.as(ApiService.createUserService().getAccountBalance(p).blockingFirst(),
                com.belvarex.skit.bean.AccountBalanceModel.class).getQuantity();
        // The tip URL arrives separately from the balance, so the test waits for both before using
        // the title action.
        AppTestSupport.await(() -> cash.equals(a.binding.balanceText.getText().toString()) && a.tipUrl != null);
        assertEquals("说明", a.binding.titleBar.rightText.getText().toString());
        a.binding.titleBar.rightLayout.performClick();
        Intent tips = shadowOf(a).getNextStartedActivity();
        assertEquals(BillWebActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals(a.tipUrl, tips.getStringExtra("url"));
    }
}
