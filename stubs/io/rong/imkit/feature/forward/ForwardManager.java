// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.feature.forward;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ForwardManager {
    /**
     * Called by the forward picker (started by the conversation page with the messages under
     * RouteUtils.FORWARD_MESSAGE_LIST): sends a copy of each message to each picked conversation.
     */
    public static void setForwardMessageResult(Activity activity, List<Conversation> conversations) {
        ArrayList<Message> messages = activity.getIntent().getParcelableArrayListExtra(RouteUtils.FORWARD_MESSAGE_LIST);
        if (messages == null || conversations == null) return;
        for (Conversation c : conversations) {
            for (Message m : messages) {
                if (m != null && m.getContent() != null) {
                    RongIM.getInstance().sendMessage(Message.obtain(c.getTargetId(), c.getConversationType(), c.getChannelId(), m.getContent()), null, null, null);
                }
            }
        }
    }
}
