/*
 * Shows one TextView tab per adapter page in a horizontally scrolling row and keeps that row in
 * step with a ViewPager in both directions. Tapping a tab goes through setCurrentTab, which moves
 * the pager. The pager's listener reports scrolling and selection back. setCurrentTab, the
 * listener and onDraw share currentTab and currentOffset. Together these place the indicator at
 * currentTab, or partway toward the next tab during a swipe. Tab styles and the scroll position
 * change only on selection, while the indicator is redrawn on every scroll step.
 */
package com.belvarex.skit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs bound to a ViewPager: one tab per page, titled with the adapter's page title. A
 * tap selects the page, a swipe selects the tab, and a line under the selected tab follows the
 * pager.
 */
public class Sliding2TabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#FD2F62");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;
    private float currentOffset;

    public Sliding2TabLayout(Context context) {
        this(context, null);
    }

    public Sliding2TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the row across the view when the tabs are narrower than it.
        // setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw, where the
        // indicator is drawn.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * Builds one tab per page of the pager's adapter, which must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        this.viewPager = viewPager;
        // Removing the listener first keeps a repeated call from registering it twice.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Tab count and titles are read only here, so an adapter change shows up only after
        // setViewPager runs again.
        currentTab = viewPager.getCurrentItem();
        buildTabs();
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        currentOffset = 0;
        // Moving the pager also triggers onPageSelected, which repeats the style and scroll update
        // for the same tab.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    private void buildTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = dp(14);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title gives an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            // Each tab captures its own index.
            tab.setOnClickListener(v -> setCurrentTab(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    private void scrollToCurrentTab() {
        // getChildAt returns null for an index out of range, for example before any tabs exist.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Centres the tab in the view. With a 400 px wide view and a 100 px tab whose left edge is
        // 500, the target is 500 - 150 = 350. HorizontalScrollView clamps targets past either end.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // During a swipe the indicator moves toward the next tab. At offset 0.25, from a tab
        // spanning 0 to 100 toward one spanning 100 to 180, the indicator spans 25 to 120.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        float center = (left + right) / 2;
        float halfWidth = dp(10);
        // The bar is 20dp wide and 3dp tall, centred under the tab and 4dp above the bottom edge,
        // with its ends rounded by half its height.
        float height = dp(3);
        canvas.drawRoundRect(center - halfWidth, getHeight() - height - dp(4), center + halfWidth,
                getHeight() - dp(4), height / 2, height / 2, indicatorPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page on the left of the swipe, so currentOffset measures the way
            // from it toward position + 1.
            currentTab = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            currentOffset = 0;
            updateTabStyles();
            scrollToCurrentTab();
            invalidate();
        }
    };
}
