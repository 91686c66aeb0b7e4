/*
 * Robolectric tests of adding friends: a search and request from one account accepted on another,
 * accepting a waiting request straight from search results, and a search that finds nobody. Each
 * test signs accounts in and out against its own ApiServer. It checks the server through
 * serverSays inside await, so a call that throws counts as "not yet" instead of failing the test.
 */
package com.belvarex.skit.chat;

import static com.belvarex.skit.AppTestSupport.await;
import static com.belvarex.skit.chat.ChatTestSupport.findText;
import static com.belvarex.skit.chat.ChatTestSupport.signIn;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belvarex.skit.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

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
    public void requestSentAcceptedAndBothContactListsUpdated() throws Exception {
        // Lily asks 追剧达人 to be friends from the add-friend screen
        signIn(server, "13800000005");
        AddFriendActivity add = ChatTestSupport.start(AddFriendActivity.class, null);
        add.binding.editText.setText("13800000001");
        // Firing IME_ACTION_SEARCH on the field runs the search as the keyboard's search key
        // would.
        add.binding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> findText(add.recyclerView, "+好友") != null);
        findText(add.recyclerView, "+好友").performClick();
        // Checked on the server: the first page of 12 entries in the target's request list must
        // contain Lily.
        await(() -> serverSays("13800000001", "go/contacts/applyList", "page=1&size=12", "Lily"));

        // 追剧达人 signs in on the device and accepts in the new-friends list
        signIn(server, "13800000001");
        NewFriendActivity requests = ChatTestSupport.start(NewFriendActivity.class, null);
        await(() -> findText(requests.recyclerView, "Lily") != null);
        // The accept button is found by id F4 inside the row that holds the text "Lily".
        TextView accept = (TextView) ((android.view.View) findText(requests.recyclerView, "Lily").getParent()).findViewById(com.belvarex.skit.R.id.F4);
        accept.performClick();
        // On success the button's own text turns to 已添加.
        await(() -> "已添加".contentEquals(accept.getText()));

        // Both sides are checked: first the accepting account's address book, then, after
        // switching back, Lily's.
        AddressBookActivity mine = ChatTestSupport.start(AddressBookActivity.class, null);
        await(() -> ChatTestSupport.listsFriend(mine.adapter, "Lily"));

        signIn(server, "13800000005");
        AddressBookActivity hers = ChatTestSupport.start(AddressBookActivity.class, null);
        await(() -> ChatTestSupport.listsFriend(hers.adapter, "追剧达人"));
    }

    @Test
    public void searchAcceptsAWaitingRequestThenOffersChat() throws Exception {
        signIn(server, "13800000001");
        AddFriendActivity add = ChatTestSupport.start(AddFriendActivity.class, null);
        add.binding.editText.setText("13800000004");
        add.binding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 13800000004 already has a request waiting for this account, so the result offers 通过
        // instead of a plus-friend button.
        await(() -> findText(add.recyclerView, "通过") != null);
        findText(add.recyclerView, "通过").performClick();
        // After accepting, the same row offers 聊天, which opens a private chat with target 10004.
        await(() -> findText(add.recyclerView, "聊天") != null);
        findText(add.recyclerView, "聊天").performClick();
        android.content.Intent chat = ChatTestSupport.started();
        org.junit.Assert.assertEquals("10004", chat.getStringExtra("targetId"));
        // The server must show the friendship from 13800000004's side as well.
        await(() -> serverSays("13800000004", "go/contacts/index", "", "追剧达人"));
    }

    @Test
    public void unknownNumberClearsTheResultsAndShowsNone() throws Exception {
        signIn(server, "13800000001");
        AddFriendActivity add = ChatTestSupport.start(AddFriendActivity.class, null);
        add.binding.editText.setText("13800000002");
        add.binding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first search must show 小林 with the empty view hidden, so that the second search is
        // known to clear earlier results.
        await(() -> findText(add.recyclerView, "小林") != null && add.emptyView.getVisibility() != android.view.View.VISIBLE);
        add.binding.editText.setText("13900000000");
        add.binding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> add.emptyView.getVisibility() == android.view.View.VISIBLE);
        // Besides showing the empty view, the unknown number leaves the adapter with no items.
        org.junit.Assert.assertEquals(0, add.adapter.getItemCount());
    }

    /**
     * A call that throws makes serverSays return false, so an awaiting condition keeps polling
     * instead of failing.
     */
    private boolean serverSays(String account, String path, String form, String text) {
        try {
            return ChatTestSupport.call(server, account, path, form).contains(text);
        } catch (Exception e) {
            return false;
        }
    }
}
