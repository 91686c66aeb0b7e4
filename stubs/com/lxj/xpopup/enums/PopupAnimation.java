// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.enums;

/** Show/dismiss animation of a popup. The stand-in shows and dismisses without animating. */
public enum PopupAnimation {
    ScrollAlphaFromBottom
}
