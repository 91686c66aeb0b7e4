/*
 * Exercises ultra-group channels: opening a channel from the chat tab, adding one from a scanned
 * code, blocking its notifications, and an owner renaming it and posting a notice. Channel
 * settings come from GroupInfoActivity, where the UltraGroupSetViewHolder at adapter position 0
 * holds the SettingsBinding2 controls. Results are read back either from LocalServer, for push
 * levels and channel messages, or from the server's go/ugroup/info.
 */
package com.belvarex.skit.chat;

import static com.belvarex.skit.AppTestSupport.await;
import static com.belvarex.skit.chat.ChatTestSupport.call;
import static com.belvarex.skit.chat.ChatTestSupport.host;
import static com.belvarex.skit.chat.ChatTestSupport.signIn;
import static com.belvarex.skit.chat.ChatTestSupport.started;
import static com.belvarex.skit.chat.ChatTestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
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
import app.databinding.SettingsBinding2;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UltraGroupTest {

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
    public void ultraGroupRowOpensItsChannel() throws Exception {
        // A private message gives account 10001 a conversation before sign-in; the list hosted
        // from ChatFragment must also show the channel row.
        ChatTestSupport.textFrom("10002", io.rong.imlib.model.Conversation.ConversationType.PRIVATE, "10001", "新剧上线了");
        signIn(server, "13800000001");
        Activity tab = host(new ChatFragment());
        ChatTestSupport.row(tab, "官方短剧频道").performClick();
        Intent open = started();
        // The row's intent carries the channel as a ConversationIdentifier parcelable, whose
        // channel id must be ch_news.
        assertEquals("ch_news", ((ConversationIdentifier) open.getParcelableExtra("ConversationIdentifier")).getChannelId());
        Activity chat = ChatTestSupport.start(SkitConversationActivity.class, open);
        // Once loaded, the title reads the channel name followed by "(2)".
        await(() -> "官方短剧频道(2)".contentEquals(((TextView) chat.findViewById(R.id.title_text)).getText()));
    }

    @Test
    public void scannedChannelCodeAddsItToTheList() throws Exception {
        // The qrCode string under data in go/ugroup/info, fetched as account 13800000002, becomes
        // the scan result fed back below.
        String code = new com.google.gson.Gson().fromJson(call(server, "13800000002", "go/ugroup/info", "groupId=ug40001&channelId=ch_news"),
                com.google.gson.JsonObject.class).getAsJsonObject("data").get("qrCode").getAsString();
        ChatTestSupport.textFrom("10002", io.rong.imlib.model.Conversation.ConversationType.PRIVATE, "10005", "来频道看看");
        signIn(server, "13800000005");
        Activity tab = host(new ChatFragment());
        // more_view opens the menu that offers 扫一扫, and tapping it starts the scanner.
        tab.findViewById(R.id.more_view).performClick();
        tap(tab, "扫一扫");
        // receiveResult answers the scanner's intent with request code 161 and the code under the
        // qr_scan_result extra.
        org.robolectric.Shadows.shadowOf(tab).receiveResult(started(), 161, new Intent().putExtra("qr_scan_result", code));
        // The scanned channel must then appear as a row in the tab.
        ChatTestSupport.row(tab, "官方短剧频道");
    }

    @Test
    public void channelNotificationsCanBeBlocked() throws Exception {
        signIn(server, "13800000001");
        // The activity is opened on group ug40001, channel ch_news, with conversationType 1. With
        // these extras, position 0 of the list is an UltraGroupSetViewHolder.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("groupId", "ug40001").putExtra("channelId", "ch_news").putExtra("conversationType", 1);
        GroupInfoActivity info = ChatTestSupport.start(GroupInfoActivity.class, i);
        // The holder is cast only once it is bound; its switchView sets the channel's push level,
        // which LocalServer must then report as blocked.
        await(() -> info.recyclerView.findViewHolderForAdapterPosition(0) != null);
        ((SettingsBinding2) ((UltraGroupSetViewHolder) info.recyclerView.findViewHolderForAdapterPosition(0)).mBinding).switchView.performClick();
        await(() -> LocalServer.getLevel("ug40001", "ch_news") == IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED);
    }

    @Test
    public void ownerRenamesTheChannelAndPostsItsNotice() throws Exception {
        signIn(server, "13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("groupId", "ug40002").putExtra("channelId", "ch_preview").putExtra("conversationType", 1);
        // The account signed in here, 13800000001, is the one renaming ug40002/ch_preview.
        GroupInfoActivity info = ChatTestSupport.start(GroupInfoActivity.class, i);
        await(() -> info.recyclerView.findViewHolderForAdapterPosition(0) != null);
        ((SettingsBinding2) ((UltraGroupSetViewHolder) info.recyclerView.findViewHolderForAdapterPosition(0)).mBinding).firstRelativeLayout.performClick();
        // rightLayout in the title bar saves the name, and the new name must then come back from
        // go/ugroup/info.
        SetUltraGroupNameActivity rename = ChatTestSupport.start(SetUltraGroupNameActivity.class, started());
        rename.binding.inputField.setText("新剧抢先看");
        rename.binding.titleBar.rightLayout.performClick();
        await(() -> call(server, "13800000001", "go/ugroup/info", "groupId=ug40002&channelId=ch_preview").contains("新剧抢先看"));

        // The position 0 holder is looked up again and awaited before its constraintLayout opens
        // the notice editor.
        await(() -> info.recyclerView.findViewHolderForAdapterPosition(0) != null);
        ((SettingsBinding2) ((UltraGroupSetViewHolder) info.recyclerView.findViewHolderForAdapterPosition(0)).mBinding).constraintLayout.performClick();
        SetUltraAnnouncementActivity notice = ChatTestSupport.start(SetUltraAnnouncementActivity.class, started());
        notice.binding.etNotice.setText("周五上新");
        notice.binding.btnPublish.performClick();
        // Publishing asks for confirmation, and confirm() accepts it. The notice then arrives as
        // exactly one ULTRA_GROUP message in the channel and appears in the channel info.
        ChatTestSupport.confirm();
        await(() -> LocalServer.messages(io.rong.imlib.model.Conversation.ConversationType.ULTRA_GROUP, "ug40002", "ch_preview").size() == 1);
        assertEquals(true, call(server, "13800000001", "go/ugroup/info", "groupId=ug40002&channelId=ch_preview").contains("周五上新"));
    }
}
