/*
 * Draws a white bar, centred horizontally, whose width and transparency follow a single animated
 * progress value running from 0 to 1. The animator runs while the view is shown. Attaching and
 * visibility changes start it, and hiding or detaching cancels and drops it. startAnimation does
 * nothing while an animator exists, so at most one runs at a time.
 */
package com.belvarex.skit.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The loading line of a video page: a thin bar that grows from the centre and fades out,
 * repeating while the view is shown.
 */
public class VideoLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public VideoLoadingView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 2dp tall unless the height spec sets another size. The width comes from the spec.
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At progress 0.5 on a 400 px wide view, the bar spans 100 to 300 px at alpha 127. At 1 it
        // reaches both edges and is fully transparent.
        float halfWidth = getWidth() / 2f * progress;
        paint.setAlpha((int) (255 * (1 - progress)));
        canvas.drawRect(getWidth() / 2f - halfWidth, 0, getWidth() / 2f + halfWidth, getHeight(), paint);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks the ancestors, so hiding a parent stops the animation as well.
        if (isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown()) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    private void startAnimation() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.setInterpolator(new DecelerateInterpolator());
        // Repeats until stopAnimation cancels it. The decelerate curve makes the bar grow fast at
        // first, then slowly.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
