/*
 * Drives the chat profile screen, ChatPersonalInfoActivity, against a fresh ApiServer for each
 * test. Each test signs in by phone number and reaches the screen from a chat's sender label, a
 * direct intent or a group's member list. It then acts on the screen's binding and polls the
 * server through call or feedback until the change shows. ChatTestSupport.closeAll runs before the
 * server stops.
 */
package com.belvarex.skit.chat;

import static com.belvarex.skit.AppTestSupport.await;
import static com.belvarex.skit.chat.ChatTestSupport.call;
import static com.belvarex.skit.chat.ChatTestSupport.signIn;
import static com.belvarex.skit.chat.ChatTestSupport.started;
import static com.belvarex.skit.chat.ChatTestSupport.tap;
import static com.belvarex.skit.chat.ChatTestSupport.textFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.belvarex.skit.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PersonalInfoTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ChatTestSupport.closeAll();
        server.stop();
    }

    @Test
    public void senderNameInTheChatOpensTheProfileToStarAndMessage() throws Exception {
        // The incoming text from 10003 is stored before sign-in, so the private chat opens with a
        // message whose sender label can be tapped.
        textFrom("10003", Conversation.ConversationType.PRIVATE, "10001", "在吗");
        signIn(server, "13800000001");
        Activity chat = ConversationTest.open(() -> RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), "10003", "阿杰"));
        // The tapped text is the sender's id followed by a colon, and tapping it starts the
        // profile screen.
        tap(chat, "10003: ");
        // started() hands back the intent that the tap launched, so the profile opens with the
        // same extras the app sent.
        ChatPersonalInfoActivity info = ChatTestSupport.start(ChatPersonalInfoActivity.class, started());
        await(() -> "发消息".contentEquals(info.binding.blName.getText()));
        // Checking switchNotifications has to reach the server, whose contact info for uid 10003
        // must then carry isStar "2".
        info.binding.switchNotifications.setChecked(true);
        await(() -> call(server, "13800000001", "go/contacts/info", "uid=10003").contains("\"isStar\":\"2\""));
        // After the star, the same blName button starts a chat again, and that chat's intent must
        // target 10003.
        info.binding.blName.performClick();
        Intent again = started();
        assertEquals("10003", again.getStringExtra("targetId"));
    }

    @Test
    public void reportNeedsTextAndContactThenReachesTheServer() throws Exception {
        signIn(server, "13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatPersonalInfoActivity.class).putExtra("uid", "10004").putExtra("nick", "Momo");
        ChatPersonalInfoActivity info = ChatTestSupport.start(ChatPersonalInfoActivity.class, i);
        // On this screen, tvGroupAnnouncement is the view that starts ReportActivity.
        info.binding.tvGroupAnnouncement.performClick();
        ReportActivity report = ChatTestSupport.start(ReportActivity.class, started());
        report.binding.etContent.setText("发布不良信息");
        // Text alone leaves submit disabled; the contact field must also be filled.
        assertFalse(report.binding.tvSubmit.isEnabled());
        report.binding.etContact.setText("13800000001");
        report.binding.tvSubmit.performClick();
        // feedback() grows by one map per report, so a size of exactly 1 means one submission
        // reached the server.
        await(() -> server.feedback().size() == 1);
        assertEquals("发布不良信息", server.feedback().get(0).get("content"));
    }

    @Test
    public void strangerInAGroupIsAskedToBeAFriend() throws Exception {
        // In group g30001, 阿杰 is not yet a contact of account 13800000002, so the profile button
        // reads 添加到通讯录 rather than 发消息. findText returns null until the member row is bound, hence
        // the await before the t0 view in that row's parent is clicked.
        signIn(server, "13800000002");
        GroupInfoActivity info = GroupTest.info("g30001");
        await(() -> ChatTestSupport.findText(info.recyclerView, "阿杰") != null);
        ((android.view.View) ChatTestSupport.findText(info.recyclerView, "阿杰").getParent()).findViewById(com.belvarex.skit.R.id.t0).performClick();
        ChatPersonalInfoActivity stranger = ChatTestSupport.start(ChatPersonalInfoActivity.class, started());
        await(() -> "添加到通讯录".contentEquals(stranger.binding.blName.getText()));
        // Clicking the button sends a friend request, which must then show on page 1 of account
        // 13800000003's applyList.
        stranger.binding.blName.performClick();
        await(() -> call(server, "13800000003", "go/contacts/applyList", "page=1&size=12").contains("小林"));
    }
}
