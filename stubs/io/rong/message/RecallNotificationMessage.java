// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** "RC:RcNtf". Nothing here recalls messages; the app only tests for this type. */
public class RecallNotificationMessage extends MessageContent {
}
