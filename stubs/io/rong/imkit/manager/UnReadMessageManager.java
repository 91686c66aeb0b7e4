// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.manager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.LocalServer;

/** Observers get the signed-in user's unread count of their types now and whenever it changes (cleared by RongIM.init). */
public class UnReadMessageManager {
    static final UnReadMessageManager INSTANCE = new UnReadMessageManager();

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    public static UnReadMessageManager getInstance() { return INSTANCE; }

    public void addForeverObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        int[] last = {-1};
        Runnable r = () -> {
            int n = LocalServer.unread(types);
            if (n != last[0]) observer.onCountChanged(last[0] = n);
        };
        LocalServer.addListener(observer, r);
        LocalServer.post(r);
    }

    public void removeForeverObserver(IUnReadMessageObserver observer) { LocalServer.removeListener(observer); }
}
