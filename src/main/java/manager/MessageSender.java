/*
 * Hands a built message to the RongIM kit for sending and logs the result: the object name on
 * success, the error code on failure. One shared instance comes from getInstance, created on its
 * first call.
 */
package manager;

import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Sends a prepared IM message (group notifications and the like) through the chat SDK; the
 * outcome is only logged.
 */
public class MessageSender {

    private static final String TAG = "MessageSender";
    private static MessageSender instance;

    public static MessageSender getInstance() {
        if (instance == null) instance = new MessageSender();
        return instance;
    }

    public void sendMessage(Message message) {
        // The two nulls leave the push content and the push data unset.
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                Log.d(TAG, "sent " + message.getObjectName());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.w(TAG, "send failed: " + errorCode);
            }
        });
    }
}
