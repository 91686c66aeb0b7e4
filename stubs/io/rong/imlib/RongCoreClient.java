// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imlib;

import io.rong.imlib.model.LocalServer;
import io.rong.imlib.model.Message;

/** Sends straight to the store, past the kit's MessageInterceptor. */
public class RongCoreClient {
    static final RongCoreClient INSTANCE = new RongCoreClient();

    public static RongCoreClient getInstance() { return INSTANCE; }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCoreCallback.ISendMessageCallback callback) {
        Message sent = LocalServer.send(message);
        if (callback == null) return;
        LocalServer.post(() -> {
            if (sent == null) { callback.onError(message, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE); return; }
            callback.onAttached(sent);
            callback.onSuccess(sent);
        });
    }
}
