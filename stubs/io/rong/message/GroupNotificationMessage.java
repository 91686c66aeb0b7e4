// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** "RC:GrpNtf": stored, not counted. data is JSON (GroupNotificationMessageData: targetUserIds...). */
public class GroupNotificationMessage extends MessageContent {
    final String operatorUserId, operation, data, message;

    GroupNotificationMessage(String operatorUserId, String operation, String data, String message) {
        this.operatorUserId = operatorUserId; this.operation = operation; this.data = data; this.message = message;
    }

    public static GroupNotificationMessage obtain(String operatorUserId, String operation, String data, String message) {
        return new GroupNotificationMessage(operatorUserId, operation, data, message);
    }

    public String getOperation() { return operation; }

    public String getData() { return data; }

    public String getMessage() { return message; }
}
