/*
 * Drives page turns with one self-rescheduling Runnable that is queued when the view is attached
 * and removed on detach or on touch down; lifting or cancelling the touch queues it again with a
 * full interval.
 */
package com.belvarex.skit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to the next page every few seconds while it is on screen, wrapping to
 * the first page after the last. A touch pauses it until the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL_MS = 3000;

    /**
     * Reschedules itself after every run, even with no adapter or a single page, so turning begins
     * as soon as a second page appears.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = (getCurrentItem() + 1) % adapter.getCount();
                // With 3 pages, current 2 gives next 0; that wrap jumps without animation, while
                // other steps scroll smoothly.
                setCurrentItem(next, next != 0);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(scrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void restartAutoScroll() {
        // Removing first keeps at most one task queued, so repeated attaches or touches never
        // speed the turning up.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL_MS);
    }
}
