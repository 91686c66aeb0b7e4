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

/**
 * Base for list fragments whose layout includes the shared content layout. Call order is onCreate
 * (creates the adapter), then applyConfig, then setupRecyclerView and setupRefresh. The two setup
 * methods read config, which stays null until applyConfig runs.
 */
public abstract class BaseLoadFragment<T extends ViewBinding> extends BaseFragment<T> implements
        BaseViewHolder.RefreshListener, LoadListener, OnRefreshLoadMoreListener {

    /**
     * Created in onCreate, so it already exists when createBinding runs and before any holder is
     * made.
     */
    public MultiTypeAdapter adapter;
    public AdapterBuilder config;
    // 列表布局的 ContentBinding 实例
    public ContentBinding binding2;

    public void hideEmptyView() {
        View emptyView = binding2.emptyLayout.content;
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs binding2.refreshLayout to be present. Only finishRefresh and finishLoadMore check it
     * for null.
     */
    public void finishLoad(boolean noMoreData) {
        finishRefresh(); // 先调用 finishRefresh 来完成刷新动画
        binding2.refreshLayout.setNoMoreData(noMoreData);
    }

    public void setupRecyclerView() {
        binding2.recyclerView.setAdapter(adapter);
        AdapterBuilder config = getConfig();
        RecyclerView.LayoutManager layoutManager = config.getLayoutManager();
        if (layoutManager != null) {
            binding2.recyclerView.setLayoutManager(layoutManager);
        } else {
            // When the config gives no layout manager, the list falls back to a vertical linear
            // layout.
            binding2.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        RecyclerView.ItemAnimator itemAnimator = config.getItemAnimator();
        if (itemAnimator != null) {
            binding2.recyclerView.setItemAnimator(itemAnimator);
        }
        RecyclerView.ItemDecoration itemDecoration = config.getItemDecoration();
        if (itemDecoration != null) {
            // addItemDecoration appends, so calling setupRecyclerView twice on the same list draws
            // the decoration twice.
            binding2.recyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setupRefresh() {
        AdapterBuilder config = getConfig();
        LoadHelper.apply(config);
        boolean isEnableRefresh = config.isRefreshEnabled();
        binding2.refreshLayout.setEnableRefresh(isEnableRefresh);
        if (isEnableRefresh) {
            binding2.refreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    public void showEmptyView(int res, String hint) {
        View emptyView = binding2.emptyLayout.content;
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public T createBinding(LayoutInflater inflater, ViewGroup container) {
        // binding2 looks up its views inside the root the subclass inflates. That layout must
        // contain the content layout's views, or bind throws.
        binding = inflateBinding(inflater, container);
        // 在 createBinding 中获取 ContentBinding 实例
        binding2 = ContentBinding.bind(binding.getRoot());
        return binding;
    }

    public abstract T inflateBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are set here, before any holder exists, because each holder copies the click
        // listener when it is created.
        adapter = new MultiTypeAdapter(getActivity());
        adapter.setLoadListener(this);
        adapter.setItemClickListener(this);
    }

    public void applyConfig(AdapterBuilder builder) {
        Map<Class<?>, Class<?>> typeMap = builder.getTypeMap();
        // Each entry maps an item class to its holder class. Calling this again adds to the types
        // already on the adapter and keeps the earlier ones.
        if (!typeMap.isEmpty()) {
            for (Map.Entry<Class<?>, Class<?>> entry : typeMap.entrySet()) {
                adapter.register(entry.getKey(), entry.getValue());
            }
        }
        this.config = builder;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    public void finishRefresh() {
        if (binding2.refreshLayout != null) {
            binding2.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    public void finishLoadMore() {
        if (binding2.refreshLayout != null) {
            binding2.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(int position, View view) {
    }

    public final AdapterBuilder getConfig() {
        return config;
    }

    public void setLoadMoreEnabled(Boolean isEnable) {
        binding2.refreshLayout.setEnableLoadMore(isEnable);
    }

    public void showDefaultEmptyView() {
        showEmptyView(R.mipmap.C0, getString(R.string.y));
    }

}
