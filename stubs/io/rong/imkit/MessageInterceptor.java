// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit;

import io.rong.imlib.model.*;

/** A hook returning true stops the message there. Called: onSend before storing, onSent after, received before the listeners. */
public interface MessageInterceptor {
    boolean interceptOnSendMessage(Message message);

    boolean interceptOnSentMessage(Message message);

    boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
            MessageContent content, long sentTime);

    boolean interceptOnInsertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
            Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime);

    boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline);
}
