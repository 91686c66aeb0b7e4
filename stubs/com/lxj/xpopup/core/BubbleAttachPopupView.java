// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ui.state.Side;

/**
 * A bubble-shaped popup placed next to the builder's atView, on the builder's popupPosition side
 * (below when none is given), kept inside the screen. The bubble is drawn as a rounded rectangle
 * in the bubble colour; the arrow is not drawn, its height is the gap to the anchor.
 */
public class BubbleAttachPopupView extends BasePopupView {
    protected FrameLayout bubbleContainer;

    private int bubbleBgColor = 0xFFFFFFFF;
    private int bubbleRadius;
    private int bubbleShadowSize;
    private int bubbleShadowColor;
    private int arrowWidth;
    private int arrowHeight;
    private int arrowRadius;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        bubbleContainer = new PopupContainer(context, this);
        addView(bubbleContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        applyBubble();
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) { bubbleBgColor = color; applyBubble(); return this; }

    public BubbleAttachPopupView setBubbleRadius(int px) { bubbleRadius = px; applyBubble(); return this; }

    /**
     * The shadow size and colour are only stored and never drawn in this stub, unlike XPopup,
     * whose bubble layout paints a shadow around the bubble.
     */
    public BubbleAttachPopupView setBubbleShadowSize(int px) { bubbleShadowSize = px; return this; }

    public BubbleAttachPopupView setBubbleShadowColor(int color) { bubbleShadowColor = color; return this; }

    public BubbleAttachPopupView setArrowWidth(int px) { arrowWidth = px; return this; }

    public BubbleAttachPopupView setArrowHeight(int px) { arrowHeight = px; requestLayout(); return this; }

    public BubbleAttachPopupView setArrowRadius(int px) { arrowRadius = px; return this; }

    private void applyBubble() {
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(bubbleBgColor);
        bubble.setCornerRadius(bubbleRadius);
        bubbleContainer.setBackground(bubble);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo == null ? null : popupInfo.atView;
        // With no atView, this stub leaves the bubble at the top-left corner, whereas XPopup
        // throws an IllegalArgumentException on show when neither atView nor a touch point was
        // given.
        if (anchor == null || bubbleContainer.getParent() != this) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] selfAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        getLocationInWindow(selfAt);
        int ax = anchorAt[0] - selfAt[0];
        int ay = anchorAt[1] - selfAt[1];
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int w = bubbleContainer.getMeasuredWidth();
        int h = bubbleContainer.getMeasuredHeight();
        Side side = popupInfo.popupPosition;
        int x;
        int y;
        if (side == Side.Left) {
            x = ax - w - arrowHeight;
            y = ay + (ah - h) / 2;
        } else if (side == Side.Right) {
            x = ax + aw + arrowHeight;
            y = ay + (ah - h) / 2;
        } else if (side == Side.Top) {
            x = ax + (aw - w) / 2;
            y = ay - h - arrowHeight;
        } else {
            x = ax + (aw - w) / 2;
            y = ay + ah + arrowHeight;
        }
        x = Math.max(0, Math.min(x, (right - left) - w));
        y = Math.max(0, Math.min(y, (bottom - top) - h));
        bubbleContainer.layout(x, y, x + w, y + h);
    }
}
