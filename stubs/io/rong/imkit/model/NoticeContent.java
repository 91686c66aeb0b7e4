// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.model;

/** The list's connection notice; the stand-in never raises one. */
public class NoticeContent {
    boolean show;
    String content;
    int iconResId;

    public boolean isShowNotice() { return show; }

    public String getContent() { return content; }

    public int getIconResId() { return iconResId; }
}
