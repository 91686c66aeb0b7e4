// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.feature.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    /** Typing "@" in a group's input; true means the app shows its own member picker. */
    boolean onMentionedInput(Conversation.ConversationType type, String targetId);
}
