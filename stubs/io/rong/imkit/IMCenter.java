// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.*;

public class IMCenter {
    static final IMCenter INSTANCE = new IMCenter();

    public static IMCenter getInstance() { return INSTANCE; }

    /** True once RongIM.init has run. */
    public boolean isInitialized() { return LocalServer.initialized(); }

    /** Removes the conversation from the signed-in user's list; its messages stay until cleared. */
    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        LocalServer.result(callback, LocalServer.remove(type, targetId));
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        LocalServer.result(callback, LocalServer.delete(type, targetId, messageIds == null ? new int[0] : messageIds));
    }

    /** needCreate adds an empty conversation when there is none; without it a missing one gives false. */
    public void setConversationToTop(ConversationIdentifier id, boolean isTop, boolean needCreate, RongIMClient.ResultCallback<Boolean> callback) {
        LocalServer.result(callback, LocalServer.setTop(id.getType(), id.getTargetId(), id.getChannelId(), isTop, needCreate));
    }
}
