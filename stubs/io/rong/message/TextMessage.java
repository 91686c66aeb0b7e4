// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** "RC:TxtMsg": stored and counted as unread. */
public class TextMessage extends MessageContent {
    final String content;

    TextMessage(String content) { this.content = content; }

    public static TextMessage obtain(String text) { return new TextMessage(text); }

    public String getContent() { return content; }
}
