// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.config;

import android.content.Context;
import android.view.View;

import io.rong.imlib.model.*;

/** Called by the conversation page (ConversationFragment); true means handled. */
public interface ConversationClickListener {
    boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

    boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

    boolean onMessageClick(Context context, View view, Message message);

    boolean onMessageLongClick(Context context, View view, Message message);

    boolean onMessageLinkClick(Context context, String link, Message message);

    boolean onReadReceiptStateClick(Context context, Message message);
}
