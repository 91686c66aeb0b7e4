// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.config.*;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.manager.AudioRecordManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.*;
import io.rong.imlib.publicservice.model.PublicServiceProfile;

/**
 * init(context, appKey) starts the stand-in and clears all chat data and the signed-in user (the
 * way to start a test clean); routes, the interceptor and the registered listeners stay.
 * connect(token): a token from LocalServer.getToken(uid) signs uid in; any other non-empty token is
 * the user id itself. Signing another user in switches account: that user's list and unread counts
 * show, and what it received while signed out reaches the receive listeners (offline = true).
 */
public class RongIM {
    static final RongIM INSTANCE = new RongIM();
    static volatile RongIMClient.ConnectionStatusListener statusListener;
    static volatile MessageInterceptor interceptor;
    static final List<RongIMClient.OnReceiveMessageWrapperListener> receivers = new CopyOnWriteArrayList<>();
    static RongMentionManager.IGroupMembersProvider groupMembersProvider;

    static {
        LocalServer.receiver = new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override public boolean onReceived(Message m, int left, boolean hasPackage, boolean offline) {
                MessageInterceptor i = interceptor;
                if (i != null && i.interceptReceivedMessage(m, left, hasPackage, offline)) return true;
                for (RongIMClient.OnReceiveMessageWrapperListener l : receivers) l.onReceived(m, left, hasPackage, offline);
                return false;
            }
        };
    }

    /**
     * The context and appKey are not used here, whereas the real SDK uses the app key to select
     * the app it connects to.
     */
    public static void init(Context context, String appKey) {
        LocalServer.reset();
        statusListener = null;
    }

    public static RongIM getInstance() { return INSTANCE; }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        String uid = LocalServer.userIdOf(token);
        if (uid == null) {
            if (callback != null) LocalServer.post(() -> callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            status(ConnectionStatus.TOKEN_INCORRECT);
            return;
        }
        if (callback != null) LocalServer.post(() -> {
            callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(uid);
        });
        status(ConnectionStatus.CONNECTED);
        LocalServer.connect(uid);
    }

    static void status(ConnectionStatus s) {
        LocalServer.post(() -> {
            RongIMClient.ConnectionStatusListener l = statusListener;
            if (l != null) l.onChanged(s);
        });
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) { statusListener = listener; }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongConfigCenter.conversationConfig().setConversationClickListener(listener);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongConfigCenter.conversationListConfig().setListener(listener);
    }

    public static void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        if (listener != null && !receivers.contains(listener)) receivers.add(listener);
    }

    public String getCurrentUserId() { return LocalServer.currentUser(); }

    public void logout() {
        LocalServer.logout();
        status(ConnectionStatus.SIGN_OUT);
    }

    public void disconnect() {
        LocalServer.logout();
        status(ConnectionStatus.UNCONNECTED);
    }

    /** Stores the message for the sender, delivers it (see LocalServer.sendAs), then onAttached and onSuccess. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored in this stub; the real SDK uses them for the push
        // notification that a receiver who is offline gets.
        MessageInterceptor i = interceptor;
        if (i != null && i.interceptOnSendMessage(message)) return;
        Message sent = LocalServer.send(message);
        LocalServer.post(() -> {
            if (sent == null) {
                if (callback != null) callback.onError(message, RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            if (callback != null) callback.onAttached(sent);
            if (i != null) i.interceptOnSentMessage(sent);
            if (callback != null) callback.onSuccess(sent);
        });
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title, 0);
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title, 0);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, long fixedMsgSentTime) {
        Bundle b = new Bundle();
        if (title != null) b.putString(RouteUtils.TITLE, title);
        if (fixedMsgSentTime > 0) b.putLong(RouteUtils.INDEX_MESSAGE_TIME, fixedMsgSentTime);
        RouteUtils.routeToConversationActivity(context, type, targetId, b);
    }

    public void refreshUserInfoCache(UserInfo info) { RongUserInfoManager.getInstance().refreshUserInfoCache(info); }

    public void refreshGroupInfoCache(Group group) { RongUserInfoManager.getInstance().refreshGroupInfoCache(group); }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus status, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        LocalServer.setDnd(type, targetId, status);
        LocalServer.result(callback, status);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        LocalServer.result(callback, LocalServer.getDnd(type, targetId));
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        LocalServer.result(callback, LocalServer.conversations(null));
    }

    public void getUnreadCount(Conversation.ConversationType[] types, RongIMClient.ResultCallback<Integer> callback) {
        LocalServer.result(callback, LocalServer.unread(types));
    }

    /** Deletes every message of the conversation; the conversation stays, empty. */
    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        LocalServer.result(callback, LocalServer.delete(type, targetId, null));
    }

    /** No public services exist here: always onError. */
    public void getPublicServiceProfile(Conversation.PublicServiceType type, String id, RongIMClient.ResultCallback<PublicServiceProfile> callback) {
        if (callback != null) LocalServer.post(() -> callback.onError(RongIMClient.ErrorCode.UNKNOWN));
    }

    /**
     * Does nothing here; the real SDK sets the sampling rate used when recording voice messages.
     */
    public void setSamplingRate(AudioRecordManager.SamplingRate rate) { }

    /**
     * Does nothing here; the real SDK shows or hides the icon for new incoming messages on the
     * conversation page.
     */
    public void enableNewComingMessageIcon(boolean enable) { }

    /**
     * Does nothing here; the real SDK shows or hides the unread-message icon on the conversation
     * page.
     */
    public void enableUnreadMessageIcon(boolean enable) { }

    public void setGroupMembersProvider(RongMentionManager.IGroupMembersProvider provider) { groupMembersProvider = provider; }

    public void setMessageInterceptor(MessageInterceptor messageInterceptor) { interceptor = messageInterceptor; }
}
