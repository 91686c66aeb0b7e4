/*
 * Base fragment for a refreshable, paged list screen whose subclass binding root also carries the
 * shared content layout. createBinding lets the subclass inflate its layout, then binds
 * ContentBinding over the same root. onCreate builds the MultiTypeAdapter and makes this fragment
 * its load and item-click listener. applyConfig registers item/holder types and stores the
 * AdapterBuilder. setupRecyclerView and setupRefresh read that stored config and contentBinding,
 * so they must run after createBinding and applyConfig. Refresh and load-more callbacks are empty
 * hooks for subclasses, which report completion through finishLoad, finishRefresh and
 * finishLoadMore.
 */
package com.belvarex.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.databinding.ContentBinding;

import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.LoadHelper;
import com.belvarex.common.util.LoadListener;
import com.belvarex.skit.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;

public abstract class BaseLoadFragment<T extends ViewBinding> extends BaseFragment<T> implements
        BaseViewHolder.RefreshListener, LoadListener, OnRefreshLoadMoreListener {

    /**
     * Created in onCreate; applyConfig and setupRecyclerView both use it, so they must run after
     * onCreate.
     */
    public MultiTypeAdapter adapter;
    /**
     * Set only by applyConfig and returned by getConfig; setupRecyclerView and setupRefresh
     * dereference it with no null check.
     */
    public AdapterBuilder config;
    // 列表布局的 ContentBinding 实例
    public ContentBinding contentBinding;

    /**
     * Hides the root of the shared empty layout; contentBinding must already be bound or this line
     * throws.
     */
    public void hideEmptyView() {
        View emptyView = contentBinding.emptyLayout.content;
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs contentBinding.refreshLayout to be present. Only finishRefresh and finishLoadMore check it
     * for null.
     */
    public void finishLoad(boolean noMoreData) {
        finishRefresh(); // 先调用 finishRefresh 来完成刷新动画
        // true puts the footer into its no-more-data state, and false clears that state again.
        contentBinding.refreshLayout.setNoMoreData(noMoreData);
    }

    public void setupRecyclerView() {
        // The adapter is attached before the layout manager; getConfig() must be non-null here, so
        // applyConfig has to have run.
        contentBinding.recyclerView.setAdapter(adapter);
        AdapterBuilder config = getConfig();
        RecyclerView.LayoutManager layoutManager = config.getLayoutManager();
        if (layoutManager != null) {
            contentBinding.recyclerView.setLayoutManager(layoutManager);
        } else {
            // A builder without a layout manager falls back to a vertical LinearLayoutManager on
            // the host activity.
            contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        RecyclerView.ItemAnimator itemAnimator = config.getItemAnimator();
        if (itemAnimator != null) {
            contentBinding.recyclerView.setItemAnimator(itemAnimator);
        }
        RecyclerView.ItemDecoration itemDecoration = config.getItemDecoration();
        if (itemDecoration != null) {
            // addItemDecoration appends rather than replaces, so calling setupRecyclerView twice
            // stacks the same decoration twice.
            contentBinding.recyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setupRefresh() {
        AdapterBuilder config = getConfig();
        // The config goes through LoadHelper.apply before its refresh flag is read, so anything
        // apply sets on it is already in effect.
        LoadHelper.apply(config);
        boolean isEnableRefresh = config.isRefreshEnabled();
        contentBinding.refreshLayout.setEnableRefresh(isEnableRefresh);
        // One combined listener serves both refresh and load-more, so when refresh is disabled
        // neither callback of this class is registered here.
        if (isEnableRefresh) {
            contentBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    public void showEmptyView(int res, String hint) {
        // Makes the empty layout's root visible; hideEmptyView undoes it.
        View emptyView = contentBinding.emptyLayout.content;
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public T createBinding(LayoutInflater inflater, ViewGroup container) {
        // contentBinding looks up its views inside the root the subclass inflates. That layout must
        // contain the content layout's views, or bind throws.
        binding = inflateBinding(inflater, container);
        // 在 createBinding 中获取 ContentBinding 实例
        contentBinding = ContentBinding.bind(binding.getRoot());
        return binding;
    }

    /**
     * Called from createBinding; its result is stored in the inherited binding field before
     * ContentBinding is bound to its root.
     */
    public abstract T inflateBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity, not the fragment, is the adapter's context and is passed on to its
        // type registry.
        adapter = new MultiTypeAdapter(getActivity());
        // The fragment is both load listener and item-click listener; onItemClick below is the
        // empty default that subclasses override.
        adapter.setLoadListener(this);
        adapter.setItemClickListener(this);
    }

    public void applyConfig(AdapterBuilder builder) {
        // Each item class maps to one holder class; registration order sets the view-type numbers,
        // so they follow whatever order this map iterates in.
        Map<Class<?>, Class<?>> typeMap = builder.getTypeMap();
        if (!typeMap.isEmpty()) {
            for (Map.Entry<Class<?>, Class<?>> entry : typeMap.entrySet()) {
                adapter.register(entry.getKey(), entry.getValue());
            }
        }
        // The adapter keeps earlier registrations, so a second call adds to them rather than
        // replacing them, while config is overwritten.
        this.config = builder;
    }

    /**
     * Empty hook; it is only reached when setupRefresh attached this fragment as listener.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    public void finishRefresh() {
        if (contentBinding.refreshLayout != null) {
            contentBinding.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    public void finishLoadMore() {
        if (contentBinding.refreshLayout != null) {
            contentBinding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(int position, View view) {
    }

    /**
     * Final, so setupRecyclerView and setupRefresh always see the field that applyConfig set.
     */
    public final AdapterBuilder getConfig() {
        return config;
    }

    public void setLoadMoreEnabled(Boolean isEnable) {
        // The Boolean is auto-unboxed here, so passing null throws NullPointerException.
        contentBinding.refreshLayout.setEnableLoadMore(isEnable);
    }

    public void showDefaultEmptyView() {
        // Passes fixed drawable and string resources as the default empty state.
        showEmptyView(R.mipmap.C0, getString(R.string.y));
    }

}
