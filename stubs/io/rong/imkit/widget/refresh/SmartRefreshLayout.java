// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;

/**
 * A plain frame around the list (no pull gesture). The header and footer are any Views and are
 * only held; the listeners are kept for the app's refresh and load-more paths.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    View header, footer;
    OnRefreshListener refreshListener;
    OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) { super(context); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public SmartRefreshLayout setRefreshHeader(View header) {
        this.header = header;
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(View footer) {
        this.footer = footer;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener l) {
        loadMoreListener = l;
        return this;
    }

    @Override public RefreshLayout finishRefresh() { return this; }

    @Override public RefreshLayout finishLoadMore() { return this; }
}
