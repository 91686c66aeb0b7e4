/*
 * Abstract base that gives empty bodies to every PopupListener callback except onDrag, which
 * subclasses must still implement. Subclasses then override only the events they need.
 */
package app.popup.listener;

import com.lxj.xpopup.core.BasePopupView;

public abstract class SimplePopupListener implements PopupListener {
    @Override
    public void onAfterDismiss(BasePopupView basePopupView) {}

    @Override
    public void onBeforeDismiss(BasePopupView basePopupView) {}

    @Override
    public void onBeforeShow(BasePopupView basePopupView) {}

    @Override
    public void onCreate(BasePopupView basePopupView) {}

    @Override
    public void onDismiss(BasePopupView basePopupView) {}

    /**
     * By default, returns false for back presses.
     */
    @Override
    public boolean onBackPressed(BasePopupView basePopupView) { return false; }

    @Override
    public void onShow(BasePopupView basePopupView) {}

    @Override
    public void onPageChanged(BasePopupView popupView, int index) {}
}
