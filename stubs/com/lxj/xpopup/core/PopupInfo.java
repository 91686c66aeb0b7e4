// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

import app.popup.listener.PopupListener;
import ui.state.Side;

/** The options collected by XPopup.Builder for one popup. */
public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean hasBlurBg;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean isLightStatusBar;
    public boolean isLightNavigationBar;
    public boolean enableDrag = true;
    public boolean isViewMode;
    public boolean isDestroyOnDismiss;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput;
    public int maxWidth;
    public int maxHeight;
    public PopupAnimation popupAnimation;
    public View atView;
    public Side popupPosition;
    public PopupListener xPopupCallback;
}
