/*
 * Callbacks for a BasePopupView's lifecycle, covering creation, showing, dragging, paging, back
 * presses and the stages of dismissal. Only onBackPressed returns a value, a boolean.
 */
package app.popup.listener;

import com.lxj.xpopup.core.BasePopupView;

public interface PopupListener {
    void onCreate(BasePopupView basePopupView);

    boolean onBackPressed(BasePopupView basePopupView);

    void onShow(BasePopupView basePopupView);

    void onDrag(BasePopupView basePopupView, int value, float percent, boolean upOrLeft);

    void onDismiss(BasePopupView basePopupView);

    void onBeforeDismiss(BasePopupView basePopupView);

    void onPageChanged(BasePopupView basePopupView, int index);

    void onBeforeShow(BasePopupView basePopupView);

    void onAfterDismiss(BasePopupView basePopupView);
}
