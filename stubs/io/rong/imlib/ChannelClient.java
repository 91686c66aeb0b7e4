// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.LocalServer;

/** Ultra-group calls: read status and the per-channel default notification level of the signed-in user. */
public class ChannelClient {
    static final ChannelClient INSTANCE = new ChannelClient();
    static final Conversation.ConversationType[] ULTRA = {Conversation.ConversationType.ULTRA_GROUP};

    public static ChannelClient getInstance() { return INSTANCE; }

    /**
     * This stub ignores the timestamp and clears the channel's whole unread count at once, and it
     * never reports an error; the SDK syncs read status only up to the given time.
     */
    public void syncUltraGroupReadStatus(String targetId, String channelId, long timestamp, IRongCoreCallback.OperationCallback callback) {
        LocalServer.markRead(Conversation.ConversationType.ULTRA_GROUP, targetId, channelId);
        if (callback != null) LocalServer.post(callback::onSuccess);
    }

    public void setUltraGroupConversationChannelDefaultNotificationLevel(String targetId, String channelId,
            IRongCoreEnum.PushNotificationLevel level, IRongCoreCallback.OperationCallback callback) {
        LocalServer.setLevel(targetId, channelId, level);
        if (callback != null) LocalServer.post(callback::onSuccess);
    }

    public void getUltraGroupConversationChannelDefaultNotificationLevel(String targetId, String channelId,
            IRongCoreCallback.ResultCallback<IRongCoreEnum.PushNotificationLevel> callback) {
        IRongCoreEnum.PushNotificationLevel level = LocalServer.getLevel(targetId, channelId);
        if (callback != null) LocalServer.post(() -> callback.onSuccess(level));
    }

    public void getUltraGroupAllUnreadCount(IRongCoreCallback.ResultCallback<Integer> callback) {
        int n = LocalServer.unread(ULTRA);
        if (callback != null) LocalServer.post(() -> callback.onSuccess(n));
    }
}
