/*
 * Checks chat search over stored messages. Private texts are seeded before sign-in, and
 * SearchChatActivity is opened with no intent. A keyword is typed into nameInput and submitted
 * through submitText, then a result is tapped. Either the chat opens for the matching sender, or
 * the full match list opens in MoreSearchActivity.
 */
package com.belvarex.skit.chat;

import static com.belvarex.skit.chat.ChatTestSupport.signIn;
import static com.belvarex.skit.chat.ChatTestSupport.started;
import static com.belvarex.skit.chat.ChatTestSupport.tap;
import static com.belvarex.skit.chat.ChatTestSupport.textFrom;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belvarex.skit.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import io.rong.imlib.model.Conversation;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchChatTest {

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
    public void searchFindsAMessageByItsTextAndOpensItsChat() throws Exception {
        // Only the first message contains 追新剧, so the single result belongs to sender 10002.
        textFrom("10002", Conversation.ConversationType.PRIVATE, "10001", "今晚追新剧吗");
        textFrom("10003", Conversation.ConversationType.PRIVATE, "10001", "明天见");
        signIn(server, "13800000001");
        SearchChatActivity search = ChatTestSupport.start(SearchChatActivity.class, null);
        search.binding.nameInput.setText("追新剧");
        search.binding.submitText.performClick();
        tap(search, "今晚追新剧吗");
        Intent chat = started();
        // The started intent must name SkitConversationActivity and carry targetId 10002.
        assertEquals(SkitConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("targetId"));
    }

    @Test
    public void moreChatRecordsListEveryMatch() throws Exception {
        // Four senders each send a text containing 追剧, so the results offer 更多聊天记录.
        for (String from : new String[]{"10002", "10003", "10004", "10005"}) {
            textFrom(from, Conversation.ConversationType.PRIVATE, "10001", from + "在追剧");
        }
        signIn(server, "13800000001");
        SearchChatActivity search = ChatTestSupport.start(SearchChatActivity.class, null);
        search.binding.nameInput.setText("追剧");
        search.binding.submitText.performClick();
        tap(search, "更多聊天记录");
        // The intent that the tap started opens MoreSearchActivity.
        MoreSearchActivity more = ChatTestSupport.start(MoreSearchActivity.class, started());
        for (String from : new String[]{"10002", "10003", "10004", "10005"}) {
            // Every one of the four messages must be findable there as a row.
            ChatTestSupport.row(more, from + "在追剧");
        }
    }
}
