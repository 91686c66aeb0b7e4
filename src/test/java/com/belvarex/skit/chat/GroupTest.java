/*
 * Robolectric tests of groups: creating one from two friends, the member-count title, adding,
 * removing and muting members, the mute whitelist, renaming, notices, do-not-disturb, quitting,
 * the join QR code and joins made on another device. Most tests open GroupInfoActivity through
 * info. settings then reads the binding of the holder at position 1 of its list, whose rows lead
 * to the other group screens. findGrid locates the member grid whose cells open the member picker
 * or a member's profile. Results are checked on the server through call and in the LocalServer
 * chat store.
 */
package com.belvarex.skit.chat;

import static com.belvarex.skit.AppTestSupport.await;
import static com.belvarex.skit.chat.ChatTestSupport.call;
import static com.belvarex.skit.chat.ChatTestSupport.findText;
import static com.belvarex.skit.chat.ChatTestSupport.signIn;
import static com.belvarex.skit.chat.ChatTestSupport.started;
import static com.belvarex.skit.chat.ChatTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.databinding.SettingsBinding3;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GroupTest {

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
    public void groupMadeFromTwoFriendsOpensItsChat() throws Exception {
        // The creator plus the two picked friends make the three members that the chat title later
        // shows as "(3)".
        signIn(server, "13800000001");
        CreateGroupActivity create = ChatTestSupport.start(CreateGroupActivity.class, null);
        tap(create, "小林");
        tap(create, "阿杰");
        create.binding.titleBar.rightLayout.performClick();
        // Confirming a valid pick finishes the creator and records an intent for a group chat.
        await(() -> create.isFinishing());
        Intent open = started();
        assertEquals("group", open.getStringExtra("ConversationType"));
        Activity chat = ChatTestSupport.start(SkitConversationActivity.class, open);
        await(() -> ((TextView) chat.findViewById(R.id.title_text)).getText().toString().endsWith("(3)"));
    }

    @Test
    public void searchingWithNoFriendsFindsNobody() throws Exception {
        signIn(server, "13800000004");
        CreateGroupActivity create = ChatTestSupport.start(CreateGroupActivity.class, null);
        // 13800000004 has no friends, so searching "小" must not bring up 小林.
        create.binding.searchInput.setText("小");
        create.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(findText(create.getWindow().getDecorView(), "小林"));
    }

    @Test
    public void aGroupNameWithAPercentSignShowsInTheChatTitle() throws Exception {
        signIn(server, "13800000001");
        // The name is form-encoded, so %25 sends a literal percent sign and the server stores
        // "100%甜宠".
        call(server, "13800000001", "go/group/update", "groupId=g30001&name=100%25甜宠");
        Activity chat = ConversationTest.open(() -> RongIM.getInstance().startGroupChat(RuntimeEnvironment.getApplication(), "g30001", "100%甜宠"));
        // The whole title must match exactly, the percent sign included, with the member count
        // appended.
        await(() -> "100%甜宠(3)".equals(((TextView) chat.findViewById(R.id.title_text)).getText().toString()));
    }

    @Test
    public void oneFriendIsNotEnoughForAGroup() throws Exception {
        signIn(server, "13800000001");
        CreateGroupActivity create = ChatTestSupport.start(CreateGroupActivity.class, null);
        tap(create, "小林");
        create.binding.titleBar.rightLayout.performClick();
        // A single pick is refused with a toast, and no activity is started.
        assertEquals("请选择两个群成员", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void ownerAddsAFriendWhoGetsTheJoinNotice() throws Exception {
        signIn(server, "13800000002");
        GroupInfoActivity info = info("g30002");
        await(() -> info.recyclerView.findViewById(R.id.t0) != null);
        GridView grid = findGrid(info.recyclerView);
        // The cell second from the end opens the member picker in add mode; confirming adds 追剧达人
        // to g30002.
        grid.getChildAt(grid.getChildCount() - 2).findViewById(R.id.t0).performClick();
        CreateGroupActivity add = ChatTestSupport.start(CreateGroupActivity.class, started());
        tap(add, "追剧达人");
        add.binding.titleBar.rightLayout.performClick();
        await(() -> call(server, "13800000002", "go/group/query", "groupId=g30002").contains("追剧达人"));

        signIn(server, "13800000001");
        // After switching to the added account, the group holds at least one message, the join
        // notice.
        await(() -> !LocalServer.messages(Conversation.ConversationType.GROUP, "g30002", null).isEmpty());
    }

    @Test
    public void ownerRenamesTheGroupAndPostsANoticeToAll() throws Exception {
        signIn(server, "13800000002");
        GroupInfoActivity info = info("g30002");
        // aboutRow opens the rename page.
        settings(info).aboutRow.performClick();
        SetGroupNameActivity rename = ChatTestSupport.start(SetGroupNameActivity.class, started());
        rename.binding.inputField.setText("甜宠剧讨论组");
        rename.binding.titleBar.rightLayout.performClick();
        await(() -> call(server, "13800000002", "go/group/info", "groupId=g30002").contains("甜宠剧讨论组"));

        // The settings row cacheText shows the name once the page has reloaded it from the server.
        await(() -> settings(info).cacheText.getText().toString().equals("甜宠剧讨论组"));
        // profileCard opens the notice editor; publishing asks for confirmation first.
        settings(info).profileCard.performClick();
        SetAnnouncementActivity notice = ChatTestSupport.start(SetAnnouncementActivity.class, started());
        notice.binding.etNotice.setText("周五一起追新剧");
        notice.binding.btnPublish.performClick();
        ChatTestSupport.confirm();
        await(() -> LocalServer.messages(Conversation.ConversationType.GROUP, "g30002", null).size() == 1);
        // The one group message is the notice; its digest must contain the published text.
        assertTrue(LocalServer.digest(LocalServer.messages(Conversation.ConversationType.GROUP, "g30002", null).get(0).getContent()).contains("周五一起追新剧"));
    }

    @Test
    public void doNotDisturbSwitchMutesTheGroupInTheList() throws Exception {
        ChatTestSupport.textFrom("10001", Conversation.ConversationType.GROUP, "g30001", "明晚一起看");
        signIn(server, "13800000002");
        GroupInfoActivity info = info("g30001");
        // vibrateSwitch sets do-not-disturb for the group in the chat store.
        settings(info).vibrateSwitch.performClick();
        await(() -> LocalServer.getDnd(Conversation.ConversationType.GROUP, "g30001") == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
        Activity tab = ChatTestSupport.host(new ChatFragment());
        // The conversation list row for the group then shows its no-disturb icon.
        await(() -> ChatTestSupport.row(tab, "明晚一起看").findViewById(R.id.conversation_no_disturb).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void memberQuitsFromTheChatWhichClosesAndClears() throws Exception {
        // Seeds a group message so that quitting can be shown to clear both the messages and the
        // conversation.
        ChatTestSupport.textFrom("10002", Conversation.ConversationType.GROUP, "g30001", "今晚八点开播");
        signIn(server, "13800000003");
        Activity chat = ConversationTest.open(() -> io.rong.imkit.RongIM.getInstance().startGroupChat(org.robolectric.RuntimeEnvironment.getApplication(), "g30001", "追剧交流群"));
        await(() -> findText(chat.getWindow().getDecorView(), "今晚八点开播") != null);
        ((android.view.View) findText(chat.getWindow().getDecorView(), "群信息").getParent()).performClick();
        // The test clicks the parent of the 群信息 label above, which opens group info for this chat.
        GroupInfoActivity info = ChatTestSupport.start(GroupInfoActivity.class, started());
        settings(info).logoutButton.performClick();
        ChatTestSupport.confirm();
        // Confirming the quit closes the open chat as well as the info page.
        await(() -> chat.isFinishing());
        assertTrue(LocalServer.messages(Conversation.ConversationType.GROUP, "g30001", null).isEmpty());
        assertTrue(LocalServer.conversations(null).isEmpty());
        // The owner's member query must no longer list 阿杰, the member who quit.
        assertTrue(!call(server, "13800000001", "go/group/query", "groupId=g30001").contains("阿杰"));
    }

    @Test
    public void ownerRemovesAMemberAndTheOthersGetTheNotice() throws Exception {
        // Adds uid 10004 first, so removing 小林 leaves the group at three members; the next test
        // removes one member without this step and expects the group dissolved.
        call(server, "13800000001", "go/group/joinSubmit", "groupId=g30001&uid=10004");
        signIn(server, "13800000001");
        GroupInfoActivity info = info("g30001");
        await(() -> info.recyclerView.findViewById(R.id.t0) != null);
        GridView grid = findGrid(info.recyclerView);
        ((android.view.View) findText(grid, "移除").getParent()).findViewById(R.id.t0).performClick();
        CreateGroupActivity remove = ChatTestSupport.start(CreateGroupActivity.class, started());
        tap(remove, "小林");
        remove.binding.titleBar.rightLayout.performClick();
        await(() -> !call(server, "13800000001", "go/group/query", "groupId=g30001").contains("小林"));

        signIn(server, "13800000003");
        // The remaining member sees exactly one group message, the removal notice.
        await(() -> LocalServer.messages(Conversation.ConversationType.GROUP, "g30001", null).size() == 1);
    }

    @Test
    public void removingDownToTwoDissolvesTheGroup() throws Exception {
        signIn(server, "13800000001");
        GroupInfoActivity info = info("g30001");
        await(() -> info.recyclerView.findViewById(R.id.t0) != null);
        GridView grid = findGrid(info.recyclerView);
        // Here the last grid cell opens the remove picker; this removal needs one more
        // confirmation.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.t0).performClick();
        CreateGroupActivity remove = ChatTestSupport.start(CreateGroupActivity.class, started());
        tap(remove, "小林");
        remove.binding.titleBar.rightLayout.performClick();
        ChatTestSupport.confirm();
        // The group info JSON reporting status "2" is the sign of dissolution that the test waits
        // for.
        await(() -> call(server, "13800000001", "go/group/info", "groupId=g30001").contains("\"status\":\"2\""));
    }

    @Test
    public void ownerMutesAMemberForAnHourThenLiftsIt() throws Exception {
        signIn(server, "13800000001");
        GroupInfoActivity info = info("g30001");
        await(() -> findText(info.recyclerView, "小林") != null);
        ((android.view.View) findText(info.recyclerView, "小林").getParent()).findViewById(R.id.t0).performClick();
        // Clicking 小林's cell opens that member's profile. Its tvGroupName view opens the
        // ban-length choice.
        ChatPersonalInfoActivity member = ChatTestSupport.start(ChatPersonalInfoActivity.class, started());
        member.binding.tvGroupName.performClick();
        BanDurationActivity ban = ChatTestSupport.start(BanDurationActivity.class, started());
        tap(ban, "1小时");
        ban.binding.actionButton.performClick();
        // The mute is checked in the server's mute list, and lifting it is checked there too.
        await(() -> call(server, "13800000001", "go/group/muteList", "groupId=g30001").contains("小林"));

        // cacheRow opens the list of muted members; x3 in a row lifts that member's mute.
        settings(info).cacheRow.performClick();
        LiftBanSpeechActivity lift = ChatTestSupport.start(LiftBanSpeechActivity.class, started());
        ChatTestSupport.row(lift, "小林").findViewById(R.id.x3).performClick();
        await(() -> !call(server, "13800000001", "go/group/muteList", "groupId=g30001").contains("小林"));
    }

    @Test
    public void ownerPutsAMemberOnTheMuteWhitelistThenTakesThemOff() throws Exception {
        signIn(server, "13800000001");
        GroupInfoActivity info = info("g30001");
        await(() -> findText(info.recyclerView, "阿杰") != null);
        ((android.view.View) findText(info.recyclerView, "阿杰").getParent()).findViewById(R.id.t0).performClick();
        ChatPersonalInfoActivity member = ChatTestSupport.start(ChatPersonalInfoActivity.class, started());
        // Checking the switch in code runs its change listener, which adds 阿杰 to the mute
        // whitelist.
        member.binding.switchNotificationsForIgnored.setChecked(true);
        await(() -> call(server, "13800000001", "go/group/muteWhitelist", "groupId=g30001").contains("阿杰"));

        // firstRow opens the whitelist page; x3 in 阿杰's row takes him off it.
        settings(info).firstRow.performClick();
        GroupSetWhiteListActivity white = ChatTestSupport.start(GroupSetWhiteListActivity.class, started());
        ChatTestSupport.row(white, "阿杰").findViewById(R.id.x3).performClick();
        await(() -> !call(server, "13800000001", "go/group/muteWhitelist", "groupId=g30001").contains("阿杰"));
    }

    @Test
    public void memberReadsTheGroupNotice() throws Exception {
        signIn(server, "13800000003");
        GroupInfoActivity info = info("g30001");
        settings(info).profileCard.performClick();
        AnnouncementActivity notice = ChatTestSupport.start(AnnouncementActivity.class, started());
        // The notice page shows the group's stored notice text.
        await(() -> "欢迎大家来聊剧情～".contentEquals(notice.binding.noticeText.getText()));
    }

    @Test
    public void groupCardShowsTheJoinCode() throws Exception {
        signIn(server, "13800000001");
        GroupInfoActivity info = info("g30001");
        settings(info).feedbackRow.performClick();
        GroupQrCodeActivity card = ChatTestSupport.start(GroupQrCodeActivity.class, started());
        // The QR image is read as a bitmap; its first 200 by 200 pixels are copied out and decoded
        // with ZXing.
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) card.binding.coverImage.getDrawable()).getBitmap();
        int[] px = new int[200 * 200];
        qr.getPixels(px, 0, 200, 0, 0, 200, 200);
        String text = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(200, 200, px)))).getText();
        // The decoded text must appear in the group info response and contain "Ticket=".
        assertTrue(call(server, "13800000001", "go/group/info", "groupId=g30001").contains(text));
        assertTrue(text.contains("Ticket="));
    }

    @Test
    public void groupNameWithSymbolsIsRefused() throws Exception {
        signIn(server, "13800000002");
        GroupInfoActivity info = info("g30002");
        settings(info).aboutRow.performClick();
        SetGroupNameActivity rename = ChatTestSupport.start(SetGroupNameActivity.class, started());
        // The underscore and the exclamation mark are not letters, Chinese characters or digits,
        // so the name is refused.
        rename.binding.inputField.setText("甜宠_粉丝!");
        rename.binding.titleBar.rightLayout.performClick();
        assertEquals("昵称只能输入中英文和数字", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the server's name unchanged.
        assertTrue(call(server, "13800000002", "go/group/info", "groupId=g30002").contains("甜宠剧粉丝群"));
    }

    @Test
    public void openChatCountsAMemberWhoJoinsElsewhere() throws Exception {
        signIn(server, "13800000001");
        Activity chat = ConversationTest.open(() -> io.rong.imkit.RongIM.getInstance().startGroupChat(org.robolectric.RuntimeEnvironment.getApplication(), "g30001", "追剧交流群"));
        await(() -> ((TextView) chat.findViewById(R.id.title_text)).getText().toString().endsWith("(3)"));
        // Lily joins by the group's code on her device: the server join, then the notice her app sends
        String code = call(server, "13800000001", "go/group/info", "groupId=g30001").replaceAll(".*Ticket=([^&\"]+).*", "$1");
        call(server, "13800000005", "go/group/join", "ticket=" + code);
        // The Add notice names 10005 as the joined user; receiving it must raise the open chat's
        // count from (3) to (4).
        io.rong.imkit.model.GroupNotificationMessageData data = new io.rong.imkit.model.GroupNotificationMessageData();
        data.setTargetUserIds(java.util.Collections.singletonList("10005"));
        LocalServer.sendAs("10005", io.rong.imlib.model.Message.obtain("g30001", Conversation.ConversationType.GROUP,
                io.rong.message.GroupNotificationMessage.obtain("10005", "Add", new com.google.gson.Gson().toJson(data), "新成员加入群")));
        await(() -> ((TextView) chat.findViewById(R.id.title_text)).getText().toString().endsWith("(4)"));
    }

    @Test
    public void addingWithNobodyPickedIsRefused() throws Exception {
        signIn(server, "13800000002");
        // isAddGroupMember 1 with a groupId opens the picker in add mode for g30002.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CreateGroupActivity.class)
                .putExtra("isAddGroupMember", 1).putExtra("groupId", "g30002");
        CreateGroupActivity add = ChatTestSupport.start(CreateGroupActivity.class, i);
        // The row lookup waits for the list to show 追剧达人, so the confirm acts on a loaded, empty
        // selection.
        ChatTestSupport.row(add, "追剧达人");
        add.binding.titleBar.rightLayout.performClick();
        assertEquals("请选择群成员", ShadowToast.getTextOfLatestToast());
    }

    static GroupInfoActivity info(String groupId) {
        // conversationType 0 is passed together with the group id.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("groupId", groupId).putExtra("conversationType", 0);
        return ChatTestSupport.start(GroupInfoActivity.class, i);
    }

    static SettingsBinding3 settings(GroupInfoActivity info) {
        await(() -> info.recyclerView.findViewHolderForAdapterPosition(1) != null);
        // Waits for the holder at position 1 to be laid out, then casts its binding to
        // SettingsBinding3.
        return (SettingsBinding3) ((GroupSetViewHolder) info.recyclerView.findViewHolderForAdapterPosition(1)).mBinding;
    }

    /**
     * Searches depth-first in child order and returns the first GridView found, or null if there
     * is none.
     */
    static GridView findGrid(android.view.View v) {
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((android.view.ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }

    static boolean noText(Activity a, String text) {
        // Returns true when no view under the activity's decor view shows the text.
        return findText(a.getWindow().getDecorView(), text) == null;
    }
}
