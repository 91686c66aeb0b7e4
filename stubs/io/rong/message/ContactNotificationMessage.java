// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** "RC:ContactNtf": stored, not counted as unread. */
public class ContactNotificationMessage extends MessageContent {
    final String operation, sourceUserId, targetUserId, message;

    ContactNotificationMessage(String operation, String sourceUserId, String targetUserId, String message) {
        this.operation = operation; this.sourceUserId = sourceUserId; this.targetUserId = targetUserId; this.message = message;
    }

    public static ContactNotificationMessage obtain(String operation, String sourceUserId, String targetUserId, String message) {
        return new ContactNotificationMessage(operation, sourceUserId, targetUserId, message);
    }

    public String getOperation() { return operation; }

    public String getSourceUserId() { return sourceUserId; }

    public String getMessage() { return message; }
}
