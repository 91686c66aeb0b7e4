/*
 * Supplies the load-more footer for SmartRefreshLayout, built as a single centred TextView. The
 * refresh layout calls onStateChanged as the pull-up gesture moves and onFinish when a load ends,
 * and each call rewrites that text. The noMoreData flag, set through setNoMoreData, overrides both
 * calls, so the no-more-data text stays until the flag is cleared.
 */
package com.belvarex.skit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * A load-more footer: one line of text that follows the loading state, or says that there is no
 * more data once setNoMoreData(true) is called.
 */
public class RmClassicsFooter extends SimpleComponent implements RefreshFooter {

    private final TextView titleView;
    private boolean noMoreData;

    public RmClassicsFooter(Context context) {
        this(context, null);
    }

    public RmClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Translate makes the refresh layout move the footer along with the content.
        mSpinnerStyle = SpinnerStyle.Translate;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, padding, 0, padding);
        titleView.setText("上拉加载更多");
        // The footer is a RelativeLayout, so the text is centred with a rule.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(titleView, params);
    }

    /**
     * The background colour, from a colour resource.
     */
    public void setPrimaryColorId(int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only an actual change rewrites the text. Clearing the flag restores the pull-up prompt.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            titleView.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // While noMoreData is set, state changes leave the text alone.
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                titleView.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                titleView.setText("释放立即加载");
                break;
            case LoadReleased:
            case Loading:
                titleView.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // With no more data this returns 0, so the footer closes at once and keeps its
        // no-more-data text. Otherwise the result text stays for 500 ms before the footer closes.
        if (noMoreData) {
            return 0;
        }
        titleView.setText(success ? "加载完成" : "加载失败");
        return 500;
    }
}
