// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import app.popup.listener.PopupListener;
import ui.state.DialogState;

/**
 * A popup is a full-screen FrameLayout laid over the activity's content view
 * (android.R.id.content). Its first child is the content container built by the subclass; the
 * container holds the inflated {@link #getImplLayoutId()} layout.
 *
 * <p>show(): attaches the overlay, calls {@link #onCreate()} once (after the content is
 * inflated), then {@link #beforeShow()} and {@link #onShow()}. dismiss(): removes the overlay and
 * calls {@link #onDismiss()}. Both run synchronously, without animation. The popup callback
 * (app.popup.listener.PopupListener) hears onCreate, onBeforeShow, onShow, onBeforeDismiss,
 * onDismiss, onAfterDismiss and onBackPressed.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public DialogState popupStatus = DialogState.Dismiss;

    private boolean created;
    private OnBackPressedCallback backCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        // The overlay takes every touch, so the page beneath is not reached while it shows.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    // ---- what subclasses provide or hook -------------------------------------------------

    /** The layout inflated as the popup's content; 0 inflates nothing. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Puts the content into the container; the default inflates {@link #getImplLayoutId()}. */
    protected void addInnerContent() {
        ViewGroup container = getContainer();
        int layoutId = getImplLayoutId();
        if (container != null && layoutId != 0) {
            View content = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
            container.addView(content);
        }
    }

    /** The container the content goes in (built by the subclass). */
    ViewGroup getContainer() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        return first instanceof ViewGroup ? (ViewGroup) first : null;
    }

    /** Called once, on the first show, after the content is inflated. */
    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    /** Upper bound of the content's width in px; 0 means none. */
    protected int getMaxWidth() {
        return info().maxWidth;
    }

    /** Upper bound of the content's height in px; 0 means none. */
    protected int getMaxHeight() {
        return info().maxHeight;
    }

    /** Fixed width of the content in px; 0 means wrap (within {@link #getMaxWidth()}). */
    protected int getPopupWidth() {
        return 0;
    }

    /** Fixed height of the content in px; 0 means wrap (within {@link #getMaxHeight()}). */
    protected int getPopupHeight() {
        return 0;
    }

    // ---- public API ---------------------------------------------------------------------------

    /** The content container (first child of the overlay). */
    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** The inflated content view (the container's first child). */
    public View getPopupImplView() {
        ViewGroup container = getContainer();
        if (container != null && container.getChildCount() > 0) {
            return container.getChildAt(0);
        }
        return getPopupContentView();
    }

    /** The activity the popup's context belongs to, or null. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isShow() {
        return popupStatus != DialogState.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == DialogState.Dismiss;
    }

    public BasePopupView show() {
        if (popupStatus != DialogState.Dismiss) {
            return this;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return this;
        }
        ViewGroup host = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (host == null) {
            return this;
        }
        PopupInfo info = info();
        popupStatus = DialogState.Showing;
        setBackgroundColor(info.hasShadowBg ? info.shadowBgColor : Color.TRANSPARENT);
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        host.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            addInnerContent();
            onCreate();
            PopupListener callback = info.xPopupCallback;
            if (callback != null) {
                callback.onCreate(this);
            }
            if (popupStatus != DialogState.Showing) {
                return this; // dismissed from within onCreate
            }
        }
        if (info.xPopupCallback != null) {
            info.xPopupCallback.onBeforeShow(this);
        }
        beforeShow();
        registerBack(activity);
        requestFocus();
        popupStatus = DialogState.Show;
        onShow();
        if (info.xPopupCallback != null) {
            info.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (popupStatus == DialogState.Dismiss || popupStatus == DialogState.Dismissing) {
            return;
        }
        PopupInfo info = info();
        popupStatus = DialogState.Dismissing;
        if (info.xPopupCallback != null) {
            info.xPopupCallback.onBeforeDismiss(this);
        }
        beforeDismiss();
        unregisterBack();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        popupStatus = DialogState.Dismiss;
        onDismiss();
        if (info.xPopupCallback != null) {
            info.xPopupCallback.onDismiss(this);
            info.xPopupCallback.onAfterDismiss(this);
        }
    }

    // ---- touch and back -----------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isShow() && info().dismissOnTouchOutside) {
            View content = getPopupContentView();
            boolean inside = content != null
                    && event.getX() >= content.getLeft() && event.getX() < content.getRight()
                    && event.getY() >= content.getTop() && event.getY() < content.getBottom();
            if (!inside) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                handleBack();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void handleBack() {
        PopupInfo info = info();
        if (info.xPopupCallback != null && info.xPopupCallback.onBackPressed(this)) {
            return;
        }
        if (info.dismissOnBackPressed) {
            dismiss();
        }
    }

    private void registerBack(Activity activity) {
        unregisterBack();
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    handleBack();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
    }

    private void unregisterBack() {
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detached without dismiss() (e.g. the activity went away): count it as dismissed.
        if (popupStatus == DialogState.Show || popupStatus == DialogState.Showing) {
            unregisterBack();
            popupStatus = DialogState.Dismiss;
        }
    }

    PopupInfo info() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        return popupInfo;
    }
}
