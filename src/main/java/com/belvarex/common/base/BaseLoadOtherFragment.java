/*
 * Base fragment for a refreshable, paged list whose RecyclerView, SmartRefreshLayout and empty
 * view are found by id in the root of the subclass's binding. onCreate builds the MultiTypeAdapter
 * on the host activity and makes this fragment its load and item-click listener. applyConfig then
 * only registers item/holder types into that adapter and stores the builder. createBinding fills
 * the view fields, and setupRecyclerView and setupRefresh need both those views and the stored
 * config, so they must follow createBinding and applyConfig. Completion of a refresh or page load
 * is reported through finishLoad, finishRefresh or finishLoadMore.
 */
package com.belvarex.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.LoadHelper;
import com.belvarex.common.util.LoadListener;
import com.belvarex.skit.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;

public abstract class BaseLoadOtherFragment<T extends ViewBinding> extends BaseFragment<T> implements
        BaseViewHolder.RefreshListener, LoadListener, OnRefreshLoadMoreListener {

    public MultiTypeAdapter adapter;
    public AdapterBuilder config;
    /**
     * Set by createBinding through findViewById; each stays null when the subclass layout lacks
     * the matching id.
     */
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout emptyView;

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void finishLoad(boolean noMoreData) {
        finishRefresh(); // 先调用 finishRefresh 来完成刷新动画
        // Needs refreshLayout to be found; only finishRefresh and finishLoadMore check it for
        // null.
        refreshLayout.setNoMoreData(noMoreData);
    }

    public void setupRecyclerView() {
        // Needs the adapter from onCreate and the config from applyConfig; a null config fails on
        // the next line.
        recyclerView.setAdapter(adapter);
        AdapterBuilder config = getConfig();
        RecyclerView.LayoutManager layoutManager = config.getLayoutManager();
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        } else {
            // Without a layout manager in the builder, a vertical LinearLayoutManager on the host
            // activity is used.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        RecyclerView.ItemAnimator itemAnimator = config.getItemAnimator();
        if (itemAnimator != null) {
            recyclerView.setItemAnimator(itemAnimator);
        }
        RecyclerView.ItemDecoration itemDecoration = config.getItemDecoration();
        if (itemDecoration != null) {
            // addItemDecoration appends, so calling this twice stacks the decoration twice.
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setupRefresh() {
        AdapterBuilder config = getConfig();
        // LoadHelper.apply sees the config before its refresh flag is read.
        LoadHelper.apply(config);
        boolean isEnableRefresh = config.isRefreshEnabled();
        refreshLayout.setEnableRefresh(isEnableRefresh);
        // With refresh disabled no listener is attached, so onLoadMore here is not registered
        // either.
        if (isEnableRefresh) {
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    @Override
    public T createBinding(LayoutInflater inflater, ViewGroup container) {
        T binding = inflateBinding(inflater, container);
        View rootView = binding.getRoot();
        // Fixed ids are searched inside the subclass's root, so the layout must contain views with
        // these ids.
        recyclerView = rootView.findViewById(R.id.Q3);
        refreshLayout = rootView.findViewById(R.id.f4);
        emptyView = rootView.findViewById(R.id.D);
        return binding;
    }

    /**
     * Subclasses inflate their own binding; createBinding reads views from its root right
     * afterwards.
     */
    public abstract T inflateBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and its registry take the host activity as context.
        adapter = new MultiTypeAdapter(getActivity());
        adapter.setLoadListener(this);
        adapter.setItemClickListener(this);
    }

    public void applyConfig(AdapterBuilder builder) {
        // Types are registered into the adapter made in onCreate, so earlier registrations stay
        // and view-type numbers continue from them.
        Map<Class<?>, Class<?>> typeMap = builder.getTypeMap();
        if (!typeMap.isEmpty()) {
            for (Map.Entry<Class<?>, Class<?>> entry : typeMap.entrySet()) {
                adapter.register(entry.getKey(), entry.getValue());
            }
        }
        // Stored after registration; getConfig returns this same object to the setup methods.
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

    /**
     * Final, so the setup methods always read the builder stored by applyConfig.
     */
    public final AdapterBuilder getConfig() {
        return config;
    }

    public void setLoadMoreEnabled(Boolean isEnable) {
        // A null Boolean throws on auto-unboxing.
        refreshLayout.setEnableLoadMore(isEnable);
    }

    public void showEmptyView() {
        // Tolerates a missing empty view; hideEmptyView reverses this.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

}
