/*
 * Robolectric tests of the chat screen: sending text and the friend's unread count, @-mentions of
 * one member or of everyone in a group, and forwarding a long-pressed message to a recent chat or
 * to a group picked under a new chat. The static helpers form the flow the tests share. open runs
 * a RongIM start call and builds the SkitConversationActivity it asked for. input waits for the
 * send button and returns the text box beside it. send fills that box and taps send. GroupTest
 * reuses open.
 */
package com.belvarex.skit.chat;

import static com.belvarex.skit.AppTestSupport.await;
import static com.belvarex.skit.chat.ChatTestSupport.findText;
import static com.belvarex.skit.chat.ChatTestSupport.host;
import static com.belvarex.skit.chat.ChatTestSupport.signIn;
import static com.belvarex.skit.chat.ChatTestSupport.started;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;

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
import io.rong.imlib.model.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConversationTest {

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
    public void textSentFromTheInputReachesTheFriendWithAnUnreadCount() throws Exception {
        signIn(server, "13800000001");
        // startPrivateChat only records an intent; open checks that the intent targets
        // SkitConversationActivity and builds that activity.
        Activity chat = open(() -> RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), "10002", "小林"));
        // The title shows the name passed to startPrivateChat.
        assertEquals("小林", ((TextView) chat.findViewById(R.id.title_text)).getText().toString());
        send(chat, "第三集太好看了");
        await(() -> findText(chat.getWindow().getDecorView(), "第三集太好看了") != null);

        // 小林 signs in on the device: the chat is in the list with one unread, opening it reads it
        signIn(server, "13800000002");
        // host places the conversation list fragment in an activity, so the new chat can be found
        // by its last message.
        Activity tab = host(new ChatFragment());
        ChatTestSupport.row(tab, "第三集太好看了");
        // unread(null) counts across all conversations; the single sent text is the only unread
        // message.
        assertEquals(1, LocalServer.unread(null));
        ChatTestSupport.row(tab, "第三集太好看了").performClick();
        Intent open = started();
        Activity reply = ChatTestSupport.start(SkitConversationActivity.class, open);
        // Opening the chat must both clear the unread count to 0 and show the message on the reply
        // page.
        await(() -> LocalServer.unread(null) == 0 && findText(reply.getWindow().getDecorView(), "第三集太好看了") != null);
    }

    @Test
    public void atInAGroupPicksAMemberToMention() throws Exception {
        signIn(server, "13800000002");
        Activity chat = open(() -> RongIM.getInstance().startGroupChat(RuntimeEnvironment.getApplication(), "g30001", "追剧交流群"));
        // With an "@" typed and the cursor after it, the group chat starts the member picker,
        // which the test builds from the recorded intent.
        input(chat).setText("@");
        input(chat).setSelection(1);
        CreateGroupActivity picker = ChatTestSupport.start(CreateGroupActivity.class, started());
        ChatTestSupport.tap(picker, "阿杰");
        // Picking 阿杰 writes the mention into the input as "@阿杰 ", with a trailing space.
        assertEquals("@阿杰 ", input(chat).getText().toString());
        send(chat, "@阿杰 一起看");
        await(() -> LocalServer.messages(Conversation.ConversationType.GROUP, "g30001", null).size() == 1);
        io.rong.imlib.model.MessageContent sent = LocalServer.messages(Conversation.ConversationType.GROUP, "g30001", null).get(0).getContent();
        // The stored message must carry mention info of type PART, meaning named members rather
        // than everyone.
        assertEquals(io.rong.imlib.model.MentionedInfo.MentionedType.PART, sent.getMentionedInfo().getType());
    }

    @Test
    public void ownerMentionsEveryone() throws Exception {
        signIn(server, "13800000001");
        Activity chat = open(() -> RongIM.getInstance().startGroupChat(RuntimeEnvironment.getApplication(), "g30001", "追剧交流群"));
        // The title ends with the member count, here "(3)". Waiting for it means the group has
        // loaded before the "@" is typed.
        await(() -> ((TextView) chat.findViewById(R.id.title_text)).getText().toString().endsWith("(3)"));
        input(chat).setText("@");
        CreateGroupActivity picker = ChatTestSupport.start(CreateGroupActivity.class, started());
        // The picker's hint text is the everyone choice; it replaces the input with "@所有人".
        picker.binding.hintText.performClick();
        assertEquals("@所有人", input(chat).getText().toString());
        // The send button is tapped directly, because send would first overwrite the input that
        // the picker filled.
        chat.findViewById(io.rong.imkit.R.id.input_panel_send_btn).performClick();
        await(() -> LocalServer.messages(Conversation.ConversationType.GROUP, "g30001", null).size() == 1);
        io.rong.imlib.model.MessageContent sent = LocalServer.messages(Conversation.ConversationType.GROUP, "g30001", null).get(0).getContent();
        assertEquals(io.rong.imlib.model.MentionedInfo.MentionedType.ALL, sent.getMentionedInfo().getType());
    }

    @Test
    public void longPressForwardsAMessageToARecentChat() throws Exception {
        ChatTestSupport.textFrom("10002", Conversation.ConversationType.PRIVATE, "10001", "今晚追新剧吗");
        ChatTestSupport.textFrom("10003", Conversation.ConversationType.PRIVATE, "10001", "第一集看了");
        signIn(server, "13800000001");
        Activity chat = open(() -> RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), "10002", "小林"));
        await(() -> findText(chat.getWindow().getDecorView(), "今晚追新剧吗") != null);
        findText(chat.getWindow().getDecorView(), "今晚追新剧吗").performLongClick();
        ChatFragmentTest.pick("转发");
        RecentlyChatActivity forward = ChatTestSupport.start(RecentlyChatActivity.class, started());
        // The forward list holds three items. Positions 1 and 2 hold the two seeded private chats,
        // in either order, so the test picks whichever one has target 10003.
        await(() -> forward.adapter.getItemCount() == 3);
        int at = ((Conversation) forward.adapter.getItem(1)).getTargetId().equals("10003") ? 1 : 2;
        await(() -> forward.recyclerView.findViewHolderForAdapterPosition(at) != null);
        forward.recyclerView.findViewHolderForAdapterPosition(at).itemView.performClick();
        // The title bar's right button confirms the choice, and the dialog's view with id v sends
        // the forward.
        forward.binding.titleBar.rightLayout.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.v).performClick();
        // Chat 10003 already held the seeded "第一集看了", so two messages means exactly one forward
        // arrived.
        await(() -> LocalServer.messages(Conversation.ConversationType.PRIVATE, "10003", null).size() == 2);
    }

    @Test
    public void forwardToAGroupPickedUnderNewChat() throws Exception {
        ChatTestSupport.textFrom("10002", Conversation.ConversationType.PRIVATE, "10001", "今晚追新剧吗");
        signIn(server, "13800000001");
        ChatTestSupport.start(GroupListActivity.class, null);
        // Opening the group list fills the local group store; the forward starts only once that
        // store holds a group, so the new-chat picker can list 追剧交流群.
        await(() -> !com.belvarex.common.db.DBUtil.getGroupService().queryAll().isEmpty());
        Activity chat = open(() -> RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), "10002", "小林"));
        await(() -> findText(chat.getWindow().getDecorView(), "今晚追新剧吗") != null);
        findText(chat.getWindow().getDecorView(), "今晚追新剧吗").performLongClick();
        ChatFragmentTest.pick("转发");
        RecentlyChatActivity recent = ChatTestSupport.start(RecentlyChatActivity.class, started());
        ChatTestSupport.tap(recent, "创建新的聊天");
        Intent pick = started();
        AllFriendActivity all = ChatTestSupport.start(AllFriendActivity.class, pick);
        ChatTestSupport.tap(all, "追剧交流群");
        all.binding.includedBar.rightLayout.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.v).performClick();
        // Robolectric does not pass results between activities the test built itself, so
        // AllFriendActivity's result intent is handed to RecentlyChatActivity under request code
        // 10099.
        org.robolectric.Shadows.shadowOf(recent).receiveResult(pick, 10099, org.robolectric.Shadows.shadowOf(all).getResultIntent());
        await(() -> LocalServer.messages(Conversation.ConversationType.GROUP, "g30001", null).size() == 1);
    }

    /** Runs what opens the chat and starts the activity it asked for. */
    static Activity open(Runnable route) {
        route.run();
        Intent i = started();
        // The assertion fails fast if the route starts any other screen.
        assertEquals(SkitConversationActivity.class.getName(), i.getComponent().getClassName());
        return ChatTestSupport.start(SkitConversationActivity.class, i);
    }

    /** Types the text in the chat's input and taps its send button. */
    static void send(Activity chat, String text) {
        input(chat).setText(text);
        chat.findViewById(io.rong.imkit.R.id.input_panel_send_btn).performClick();
    }

    /** The chat's input, once the page has bound its send button. */
    static EditText input(Activity chat) {
        AppTestSupport.await(() -> chat.findViewById(io.rong.imkit.R.id.input_panel_send_btn) != null);
        // Advances the main looper by 600 ms so work the page posted runs before the input is
        // used.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // The text box is taken as the first child of the send button's parent.
        return (EditText) ((android.view.ViewGroup) chat.findViewById(io.rong.imkit.R.id.input_panel_send_btn).getParent()).getChildAt(0);
    }
}
