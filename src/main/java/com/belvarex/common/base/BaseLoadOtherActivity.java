/*
 * Base activity for a refreshable list screen that finds its RecyclerView, SmartRefreshLayout and
 * empty view by id in the root of the subclass's binding. Unlike the fragment variants, the
 * adapter is not built in a lifecycle callback but in applyConfig. applyConfig creates the
 * adapter, wires item clicks to this activity, registers item/holder types and stores the builder.
 * The required order is createBinding, then applyConfig, then setupRecyclerView and setupRefresh,
 * since the setup methods need the found views, the adapter and the config. Refresh, load-more and
 * item-click callbacks are empty hooks for subclasses.
 */
package com.belvarex.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.LoadHelper;
import com.belvarex.skit.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;

public abstract class BaseLoadOtherActivity<T extends ViewBinding> extends BaseActivity<T> implements
        BaseViewHolder.RefreshListener, OnRefreshLoadMoreListener {

    public MultiTypeAdapter adapter;
    public AdapterBuilder config;
    /**
     * Filled by createBinding via findViewById and null if the layout lacks the id. The empty-view
     * and finish methods tolerate null, but setupRecyclerView, setupRefresh, finishLoad and
     * setLoadMoreEnabled do not.
     */
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout emptyView;

    public void applyConfig(AdapterBuilder builder) {
        if (builder.getContext() != null) {// 优先使用配置里的上下文
            // A context from the builder wins; otherwise the activity itself backs the adapter and
            // its registry.
            adapter = new MultiTypeAdapter(builder.getContext());
        } else {
            adapter = new MultiTypeAdapter(this);
        }
        // Only the item-click listener is wired to this activity here.
        adapter.setItemClickListener(this);
        Map<Class<?>, Class<?>> typeMap = builder.getTypeMap();
        if (!typeMap.isEmpty()) {
            for (Map.Entry<Class<?>, Class<?>> entry : typeMap.entrySet()) {
                adapter.register(entry.getKey(), entry.getValue());
            }
        }
        // Each call builds a fresh adapter, so types from an earlier call are dropped and a
        // RecyclerView still holding the old adapter must be set up again.
        this.config = builder;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(int position, View view) {
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void finishLoad(boolean noMoreData) {
        finishRefresh(); // 先调用 finishRefresh 来完成刷新动画
        // Needs refreshLayout to be found; only finishRefresh checks it for null.
        refreshLayout.setNoMoreData(noMoreData);
    }

    public void setupRecyclerView() {
        // adapter is null until applyConfig runs, so this must come after it.
        recyclerView.setAdapter(adapter);
        AdapterBuilder config = getConfig();
        RecyclerView.LayoutManager layoutManager = config.getLayoutManager();
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        } else {
            // Falls back to a vertical LinearLayoutManager on this activity when the builder gives
            // none.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView.ItemAnimator itemAnimator = config.getItemAnimator();
        if (itemAnimator != null) {
            recyclerView.setItemAnimator(itemAnimator);
        }
        RecyclerView.ItemDecoration itemDecoration = config.getItemDecoration();
        if (itemDecoration != null) {
            // Decorations accumulate, so repeated setup adds the same one again.
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setupRefresh() {
        AdapterBuilder config = getConfig();
        // The config passes through LoadHelper.apply before its refresh flag is read.
        LoadHelper.apply(config);
        boolean isEnableRefresh = config.isRefreshEnabled();
        refreshLayout.setEnableRefresh(isEnableRefresh);
        if (isEnableRefresh) {
            // The combined listener is only attached when refresh is on, so with refresh off
            // neither onRefresh nor onLoadMore here is registered.
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    @Override
    public T createBinding(LayoutInflater inflater) {
        T binding = inflateBinding(inflater);
        View rootView = binding.getRoot();
        // All three views are looked up by fixed ids in the subclass's root, so its layout must
        // use those ids for the setup methods to work.
        recyclerView = rootView.findViewById(R.id.Q3);
        refreshLayout = rootView.findViewById(R.id.f4);
        emptyView = rootView.findViewById(R.id.D);
        return binding;
    }

    public abstract T inflateBinding(LayoutInflater inflater);

    /**
     * Not final here, so a subclass may return a different builder than the one applyConfig
     * stored, and the setup methods will use that one.
     */
    public AdapterBuilder getConfig() {
        return config;
    }

    public void setLoadMoreEnabled(Boolean isEnable) {
        // Auto-unboxing makes a null argument throw NullPointerException.
        refreshLayout.setEnableLoadMore(isEnable);
    }

    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
