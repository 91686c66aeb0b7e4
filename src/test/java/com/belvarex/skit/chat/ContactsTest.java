/*
 * Robolectric tests of the address book: deleting a friend, opening a friend's profile, reaching a
 * group chat from the group list, approving a join request, and the pending-request badge. Each
 * test gets its own ApiServer from setUp, signs an account in with signIn, builds the screen with
 * ChatTestSupport.start and acts on its views. It then checks the screen, the server (through call
 * with an account and an API path) or the LocalServer chat store. A click only records an intent;
 * the test reads it with started and builds the next activity itself.
 */
package com.belvarex.skit.chat;

import static com.belvarex.skit.AppTestSupport.await;
import static com.belvarex.skit.chat.ChatTestSupport.call;
import static com.belvarex.skit.chat.ChatTestSupport.findText;
import static com.belvarex.skit.chat.ChatTestSupport.signIn;
import static com.belvarex.skit.chat.ChatTestSupport.started;
import static com.belvarex.skit.chat.ChatTestSupport.tap;
import static com.belvarex.skit.chat.ChatTestSupport.textFrom;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.LocalServer;

/**
 * The h2000dp qualifier gives a 2000dp-tall screen, so lists lay out more rows at once for the row
 * and text lookups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContactsTest {

    /**
     * A new server is started for each test and stopped in tearDown, so no test sees another's
     * changes.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Open activities are closed before the server is stopped.
        ChatTestSupport.closeAll();
        server.stop();
    }

    @Test
    public void deletedFriendLeavesBothListsAndTheirChat() throws Exception {
        // Seeds a private message from 10001 to 10002 before anyone signs in, so the second
        // account has a chat that the deletion must remove.
        textFrom("10001", Conversation.ConversationType.PRIVATE, "10002", "周末看剧");
        signIn(server, "13800000001");
        AddressBookActivity book = ChatTestSupport.start(AddressBookActivity.class, null);
        ChatTestSupport.row(book, "小林").findViewById(R.id.delete_button).performClick();
        ChatTestSupport.confirm();
        // The deletion is checked twice: first in the deleting account's contact index on the
        // server, then in the open page's adapter.
        await(() -> !call(server, "13800000001", "go/contacts/index", "").contains("小林"));
        await(() -> !ChatTestSupport.listsFriend(book.adapter, "小林"));

        // Switching to the friend's account checks the other side: no private conversation remains
        // and the server index no longer lists 追剧达人, the deleting account's name.
        signIn(server, "13800000002");
        await(() -> LocalServer.conversations(new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE}).isEmpty());
        // This is a single read, not awaited, because the previous await has already waited for
        // the sync.
        assertEquals(false, call(server, "13800000002", "go/contacts/index", "").contains("追剧达人"));
    }

    @Test
    public void tappingAFriendOpensTheProfile() throws Exception {
        signIn(server, "13800000001");
        AddressBookActivity book = ChatTestSupport.start(AddressBookActivity.class, null);
        tap(book, "阿杰");
        Intent profile = started();
        // The profile intent must target ChatPersonalInfoActivity and carry 阿杰's uid, 10003, under
        // the "uid" extra.
        assertEquals(ChatPersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10003", profile.getStringExtra("uid"));
    }

    @Test
    public void myGroupsOpenTheGroupChat() throws Exception {
        signIn(server, "13800000001");
        AddressBookActivity book = ChatTestSupport.start(AddressBookActivity.class, null);
        // The group entry appears only after the page has loaded, so the click waits for it.
        await(() -> book.findViewById(R.id.group_list_item) != null);
        book.findViewById(R.id.group_list_item).performClick();
        Activity groups = ChatTestSupport.start(GroupListActivity.class, started());
        tap(groups, "追剧交流群");
        Intent chat = started();
        assertEquals("g30001", chat.getStringExtra("targetId"));
        // The group chat intent carries the group id as targetId and the string "group" as
        // ConversationType.
        assertEquals("group", chat.getStringExtra("ConversationType"));
    }

    @Test
    public void ownerApprovesAJoinRequest() throws Exception {
        signIn(server, "13800000001");
        AddressBookActivity book = ChatTestSupport.start(AddressBookActivity.class, null);
        await(() -> book.findViewById(R.id.group_request_item) != null);
        book.findViewById(R.id.group_request_item).performClick();
        Activity requests = ChatTestSupport.start(GroupRequestActivity.class, started());
        // The row lookup for Momo's request to join 追剧交流群 comes before the tap on 同意, so the tap
        // happens only once that request is listed.
        ChatTestSupport.row(requests, "Momo请求加入“追剧交流群”");
        tap(requests, "同意");
        // Approval is checked on the server: the group's member query must now contain Momo.
        await(() -> call(server, "13800000001", "go/group/query", "groupId=g30001").contains("Momo"));
    }

    @Test
    public void incomingRequestRaisesTheBadgeAndLeavesNoChat() throws Exception {
        signIn(server, "13800000001");
        AddressBookActivity book = ChatTestSupport.start(AddressBookActivity.class, null);
        // The badge must first read "1", for the request already waiting, so the later "2" proves
        // that one new request was counted.
        await(() -> book.findViewById(R.id.wait_badge) != null && "1".contentEquals(((android.widget.TextView) book.findViewById(R.id.wait_badge)).getText()));
        // Lily asks on her device: the server request, then the chat notice
        call(server, "13800000005", "go/contacts/apply", "uid=10001");
        LocalServer.sendAs("10005", io.rong.imlib.model.Message.obtain("10001", Conversation.ConversationType.PRIVATE,
                io.rong.message.ContactNotificationMessage.obtain("Request", "10005", "10001", "加好友请求")));
        await(() -> "2".contentEquals(((android.widget.TextView) book.findViewById(R.id.wait_badge)).getText()));
        // The contact notice goes to the new-friend count only; the chat store must still hold no
        // conversation of any type.
        assertEquals(0, LocalServer.conversations(null).size());
    }
}
