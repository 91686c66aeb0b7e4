// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imlib.model;

import java.util.List;

public class MentionedInfo {
    public enum MentionedType { NONE, ALL, PART }

    final MentionedType type;
    final List<String> userIds;
    final String content;

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        userIds = userIdList;
        content = mentionedContent;
    }

    public MentionedType getType() { return type; }
}
