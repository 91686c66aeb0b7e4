// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.widget;

public interface ILinkClickListener {
    boolean onLinkClick(String link);
}
