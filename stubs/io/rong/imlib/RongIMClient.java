// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.*;

public class RongIMClient {
    static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() { return INSTANCE; }

    public String getCurrentUserId() { return LocalServer.currentUser(); }

    /** Counts the signed-in user's messages of the given types and object names whose text contains keyword. */
    public void searchConversations(String keyword, Conversation.ConversationType[] types, String[] objectNames,
            ResultCallback<List<SearchConversationResult>> callback) {
        List<SearchConversationResult> r = LocalServer.search(keyword, types, objectNames);
        LocalServer.result(callback, r);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public enum ErrorCode {
        UNKNOWN(-1), RC_NET_UNAVAILABLE(30002), PARAMETER_ERROR(33003);
        final int value;

        ErrorCode(int v) { value = v; }

        public int getValue() { return value; }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode e);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004), RC_CONN_TOKEN_EXPIRE(31020), RC_CONNECT_TIMEOUT(34006);
        final int value;

        ConnectionErrorCode(int v) { value = v; }

        public int getValue() { return value; }
    }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, SIGN_OUT
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** left: how many of this batch are still to come; offline: received while the user was signed out. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }
}
