/*
 * Tests the conversation list fragment with the chat SDK's local server and the test API server.
 * Messages are seeded with textFrom before a user signs in, and the fragment is hosted in a plain
 * activity. Rows are found by the text they show, then tapped or long-pressed. Results are read
 * from started intents, dialogs, toasts and queries to either server. Activities the tests start
 * are destroyed in tearDown before the API server stops.
 */
package com.belvarex.skit.chat;

import static com.belvarex.skit.AppTestSupport.await;
import static com.belvarex.skit.chat.ChatTestSupport.findText;
import static com.belvarex.skit.chat.ChatTestSupport.host;
import static com.belvarex.skit.chat.ChatTestSupport.login;
import static com.belvarex.skit.chat.ChatTestSupport.started;
import static com.belvarex.skit.chat.ChatTestSupport.tap;
import static com.belvarex.skit.chat.ChatTestSupport.textFrom;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;
import com.belvarex.skit.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.LocalServer;
import manager.UserManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChatFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Destroys the started activities, so none stays subscribed into the next test.
        ChatTestSupport.closeAll();
        server.stop();
    }

    @Test
    public void connectsAndListsTheChatWithItsUnreadCount() throws Exception {
        textFrom("10002", Conversation.ConversationType.PRIVATE, "10001", "今晚追新剧吗");
        login(server, "13800000001");
        Activity a = host(new ChatFragment());
        // Only login ran, with no connect, so the chat SDK reaching user 10001 comes from opening
        // the fragment.
        await(() -> "10001".equals(RongIM.getInstance().getCurrentUserId()));
        View row = ChatTestSupport.row(a, "今晚追新剧吗");
        // One message from 10002 was seeded, so the row shows an unread count of 1.
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.conversation_unread_count)).getText().toString());

        row.performClick();
        Intent chat = started();
        assertEquals(SkitConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("targetId"));
    }

    @Test
    public void longPressPinsThenRemovesTheChat() throws Exception {
        textFrom("10003", Conversation.ConversationType.PRIVATE, "10001", "第一集看了");
        textFrom("10002", Conversation.ConversationType.PRIVATE, "10001", "晚上好");
        login(server, "13800000001");
        Activity a = host(new ChatFragment());
        ChatTestSupport.row(a, "第一集看了").performLongClick();
        pick("置顶");
        // Pinning moves the chat with 10003 ahead of the one with 10002, whose message was seeded
        // later.
        await(() -> LocalServer.conversations(null).get(0).isTop() && "10003".equals(LocalServer.conversations(null).get(0).getTargetId()));

        ChatTestSupport.row(a, "第一集看了").performLongClick();
        pick("删除");
        await(() -> findText(a.getWindow().getDecorView(), "第一集看了") == null);
        // Deleting removes both the row and the conversation itself, leaving only the one with
        // 10002.
        assertEquals(1, LocalServer.conversations(null).size());
    }

    @Test
    public void statusIconAndMenuSendSignedOutUsersToLogin() throws Exception {
        // The same fragment serves both halves, so the sign-in state is checked on each tap, not
        // once when the fragment opens.
        UserManager.getInstance().clearUser();
        Activity a = host(new ChatFragment());
        a.findViewById(R.id.status_icon).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        a.findViewById(R.id.more_view).performClick();
        tap(a, "添加好友");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        // Signing in without a chat connect is enough for these two actions.
        login(server, "13800000001");
        a.findViewById(R.id.status_icon).performClick();
        assertEquals(AddressBookActivity.class.getName(), started().getComponent().getClassName());
        a.findViewById(R.id.more_view).performClick();
        tap(a, "创建群聊");
        assertEquals(CreateGroupActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void scannedGroupCodeJoinsTheGroupAndOpensItsChat() throws Exception {
        // The code is fetched with one account's token and then scanned by a different,
        // chat-connected account.
        String code = new com.google.gson.Gson().fromJson(ChatTestSupport.call(server, "13800000001", "go/group/info", "groupId=g30001"),
                com.google.gson.JsonObject.class).getAsJsonObject("data").get("qrCode").getAsString();
        ChatTestSupport.signIn(server, "13800000005");
        Activity a = host(new ChatFragment());
        a.findViewById(R.id.more_view).performClick();
        tap(a, "扫一扫");
        Intent scan = started();
        assertEquals(com.belvarex.skit.main.CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Delivers the scan result as CaptureActivity would, with request code 161 and the code
        // under qr_scan_result.
        org.robolectric.Shadows.shadowOf(a).receiveResult(scan, 161, new Intent().putExtra("qr_scan_result", code));
        // peek leaves the intent in place for started() below to take.
        await(() -> org.robolectric.Shadows.shadowOf(a.getApplication()).peekNextStartedActivity() != null);
        Intent chat = started();
        assertEquals("g30001", chat.getStringExtra("targetId"));
        assertEquals("group", chat.getStringExtra("ConversationType"));
        // The join is checked on the server's member query and by the single message the group
        // then holds locally.
        await(() -> ChatTestSupport.call(server, "13800000001", "go/group/query", "groupId=g30001").contains("Lily"));
        await(() -> LocalServer.messages(Conversation.ConversationType.GROUP, "g30001", null).size() == 1);
    }

    @Test
    public void scanningACodeOfAGroupWithApprovalAsksItsOwner() throws Exception {
        String code = new com.google.gson.Gson().fromJson(ChatTestSupport.call(server, "13800000002", "go/group/info", "groupId=g30002"),
                com.google.gson.JsonObject.class).getAsJsonObject("data").get("qrCode").getAsString();
        ChatTestSupport.signIn(server, "13800000004");
        Activity a = host(new ChatFragment());
        a.findViewById(R.id.more_view).performClick();
        tap(a, "扫一扫");
        org.robolectric.Shadows.shadowOf(a).receiveResult(started(), 161, new Intent().putExtra("qr_scan_result", code));
        // A group that needs approval gets a request instead of a join: a toast, no chat opened,
        // and the request in the owner's join list.
        await(() -> "已申请加入，请等待群主审核".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(null, started());
        await(() -> ChatTestSupport.call(server, "13800000002", "go/group/joinList", "").contains("Momo"));
    }

    /** Taps the option of the dialog now showing. */
    static void pick(String option) {
        // Casts to the framework AlertDialog, whose list items carry the option text.
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView l = d.getListView();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            // Matches the first item whose text contains the option, so a short option can also
            // match a longer entry.
            if (String.valueOf(l.getAdapter().getItem(i)).contains(option)) {
                l.performItemClick(l, i, i);
                return;
            }
        }
        // Fails the test when the dialog lists no such option.
        throw new AssertionError("no option " + option);
    }
}
