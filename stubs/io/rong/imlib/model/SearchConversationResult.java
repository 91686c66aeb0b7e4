// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imlib.model;

public class SearchConversationResult {
    final Conversation conversation;
    final int matchCount;

    SearchConversationResult(Conversation conversation, int matchCount) { this.conversation = conversation; this.matchCount = matchCount; }

    public Conversation getConversation() { return conversation; }

    public int getMatchCount() { return matchCount; }
}
