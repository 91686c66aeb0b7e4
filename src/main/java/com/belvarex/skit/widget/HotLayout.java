/*
 * Lays out word chips left to right and wraps them onto new lines. setData rebuilds the children
 * as one styled TextView per word, and a click on a chip reports that chip's word. onMeasure walks
 * the visible children to find the widest line and the sum of the line heights. onLayout walks
 * them again in the same order with the same wrap rule to place them. Both passes use one spacing
 * between chips and between lines, and both clamp a chip to the row width, so a chip wider than
 * the row gets a line of its own.
 */
package com.belvarex.skit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Search words as chips that wrap onto new lines. Tapping a chip reports its word.
 */
public class HotLayout extends ViewGroup {

    public interface OnWordClickListener {
        void onWordClick(String word);
    }

    /**
     * Gap in pixels between chips on a line and between lines, converted from 8dp once at
     * construction.
     */
    private final int spacing;

    public HotLayout(Context context) {
        this(context, null);
    }

    public HotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    /**
     * Replaces the chips with one per word. With hot true the chips use the accent colour for hot
     * words; otherwise they are plain.
     */
    public void setData(List<String> words, boolean hot, OnWordClickListener listener) {
        // Old chips are removed first, so a null list leaves the layout empty rather than keeping
        // stale chips.
        removeAllViews();
        if (words == null) {
            return;
        }
        for (String word : words) {
            TextView chip = new TextView(getContext());
            chip.setText(word);
            chip.setSingleLine(true);
            chip.setGravity(Gravity.CENTER);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            chip.setTextColor(hot ? Color.parseColor("#FD2F62") : Color.parseColor("#333333"));
            chip.setPadding(dp(12), dp(5), dp(12), dp(5));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(14));
            background.setColor(hot ? Color.parseColor("#FFF0F4") : Color.parseColor("#F5F5F5"));
            chip.setBackground(background);
            // Each lambda captures its own word, and a null listener makes taps do nothing.
            chip.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onWordClick(word);
                }
            });
            addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every chip stays on a single line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Clamped so that a chip wider than the row counts as exactly one full row.
            int childWidth = Math.min(child.getMeasuredWidth(), maxWidth);
            int childHeight = child.getMeasuredHeight();
            // Wraps only when the line already holds a chip. Example with maxWidth 300 and spacing
            // 24 px: a line at 200 plus a 90-wide chip gives 314 > 300, so the chip opens a new
            // line and 200 becomes a candidate for usedWidth.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + spacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last line is never closed inside the loop, so it is added here. With no visible
        // children both values stay 0 and only the padding remains.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the wanted size at an AT_MOST limit and takes the spec size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area in this view's own coordinates, which is what child
        // positions are relative to.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = Math.min(child.getMeasuredWidth(), maxRight - getPaddingLeft());
            int childHeight = child.getMeasuredHeight();
            // Same wrap rule as onMeasure. x sits one spacing past the previous chip, so x +
            // childWidth > maxRight matches lineWidth + spacing + childWidth > maxWidth.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // A clamped chip is laid out narrower than its measured width.
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
