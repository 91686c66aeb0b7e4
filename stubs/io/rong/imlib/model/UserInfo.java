// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    final String id, name;
    final Uri portrait;

    public UserInfo(String id, String name, Uri portraitUri) { this.id = id; this.name = name; portrait = portraitUri; }

    public String getUserId() { return id; }

    public String getName() { return name; }

    public Uri getPortraitUri() { return portrait; }
}
