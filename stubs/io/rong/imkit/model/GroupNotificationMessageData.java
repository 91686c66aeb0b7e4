// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.model;

import java.util.List;

/** Gson turns it into the JSON data of a GroupNotificationMessage; targetUserIds decides group membership here. */
public class GroupNotificationMessageData {
    String operatorNickname;
    List<String> targetUserIds;
    List<String> targetUserDisplayNames;

    public void setOperatorNickname(String name) { operatorNickname = name; }

    public void setTargetUserIds(List<String> ids) { targetUserIds = ids; }

    public void setTargetUserDisplayNames(List<String> names) { targetUserDisplayNames = names; }
}
