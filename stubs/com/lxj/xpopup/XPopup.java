// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

import app.popup.listener.PopupListener;
import ui.state.Side;

/**
 * Entry point of the popup library. {@code new XPopup.Builder(context)...asCustom(popup).show()}
 * shows the popup as an overlay over the activity's content view.
 */
public final class XPopup {
    private XPopup() {
    }

    /** Collects the options of one popup; {@link #asCustom} hands them to the popup. */
    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            // The popup takes its context from its own constructor; nothing is kept here.
        }

        public Builder dismissOnBackPressed(boolean value) { info.dismissOnBackPressed = value; return this; }

        public Builder dismissOnTouchOutside(boolean value) { info.dismissOnTouchOutside = value; return this; }

        public Builder hasShadowBg(boolean value) { info.hasShadowBg = value; return this; }

        public Builder shadowBgColor(int color) { info.shadowBgColor = color; return this; }

        public Builder hasBlurBg(boolean value) { info.hasBlurBg = value; return this; }

        public Builder hasStatusBar(boolean value) { info.hasStatusBar = value; return this; }

        public Builder hasNavigationBar(boolean value) { info.hasNavigationBar = value; return this; }

        public Builder isLightStatusBar(boolean value) { info.isLightStatusBar = value; return this; }

        public Builder isLightNavigationBar(boolean value) { info.isLightNavigationBar = value; return this; }

        public Builder enableDrag(boolean value) { info.enableDrag = value; return this; }

        public Builder isViewMode(boolean value) { info.isViewMode = value; return this; }

        public Builder isDestroyOnDismiss(boolean value) { info.isDestroyOnDismiss = value; return this; }

        public Builder moveUpToKeyboard(boolean value) { info.moveUpToKeyboard = value; return this; }

        public Builder autoOpenSoftInput(boolean value) { info.autoOpenSoftInput = value; return this; }

        public Builder maxWidth(int px) { info.maxWidth = px; return this; }

        public Builder maxHeight(int px) { info.maxHeight = px; return this; }

        public Builder popupAnimation(PopupAnimation animation) { info.popupAnimation = animation; return this; }

        /** The view an attached (bubble) popup is placed next to. */
        public Builder atView(View view) { info.atView = view; return this; }

        /** The side of {@link #atView} an attached popup is placed on. */
        public Builder popupPosition(Side position) { info.popupPosition = position; return this; }

        /** The app's callback type (the library's XPopupCallback) is app.popup.listener.PopupListener. */
        public Builder setPopupCallback(PopupListener callback) { info.xPopupCallback = callback; return this; }

        /** Gives the options to the popup and returns it; call show() on the result. */
        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }
    }
}
