// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spannable;

import io.rong.imlib.model.*;

/** One row of the conversation list: the conversation and the text of its latest message. */
public class BaseUiConversation {
    public Conversation mCore;
    public Spannable mConversationContent;

    public BaseUiConversation(Context context, Conversation conversation) {
        mCore = conversation;
        String d = conversation.getDraft();
        mConversationContent = new SpannableStringBuilder(d != null && !d.isEmpty() ? d : LocalServer.digest(conversation.getLatestMessage()));
    }

    public int getUnreadMessageCount() { return mCore.getUnreadMessageCount(); }

    public ConversationIdentifier getConversationIdentifier() { return ConversationIdentifier.obtain(mCore); }
}
