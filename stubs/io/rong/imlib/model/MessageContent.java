// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imlib.model;

public abstract class MessageContent {
    MentionedInfo mentionedInfo;

    public void setMentionedInfo(MentionedInfo info) { mentionedInfo = info; }

    public MentionedInfo getMentionedInfo() { return mentionedInfo; }
}
