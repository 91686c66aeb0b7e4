/*
 * Collects a list page's set-up in a mutable Builder and freezes it into an AdapterBuilder through
 * build(), which copies each setting into final fields. BaseLoadActivity.setPageConfig hands the
 * result to the page's applyConfig, which reads it back through the getters. The type map pairs
 * each item class with the holder class for its rows, in the order they were registered.
 */
package com.belvarex.common.util;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A list page's set-up: item classes with their holders, layout manager, decoration and the
 * refresh and load-more switches.
 */
public class AdapterBuilder {

    private final Context context;
    /**
     * This is the same map object the Builder filled, not a copy, so a register call on the
     * Builder after build also appears here.
     */
    private final Map<Class<?>, Class<?>> typeMap;
    private final RecyclerView.LayoutManager layoutManager;
    private final RecyclerView.ItemAnimator itemAnimator;
    private final RecyclerView.ItemDecoration itemDecoration;
    private final boolean refreshEnabled;
    private final boolean loadMoreEnabled;
    private final boolean hasFixedSize;
    private final boolean nestedScrolling;

    private AdapterBuilder(Builder builder) {
        context = builder.context;
        typeMap = builder.typeMap;
        layoutManager = builder.layoutManager;
        itemAnimator = builder.itemAnimator;
        itemDecoration = builder.itemDecoration;
        refreshEnabled = builder.refreshEnabled;
        loadMoreEnabled = builder.loadMoreEnabled;
        hasFixedSize = builder.hasFixedSize;
        nestedScrolling = builder.nestedScrolling;
    }

    /**
     * Null when the Builder was made with the no-argument constructor.
     */
    public Context getContext() {
        return context;
    }

    public Map<Class<?>, Class<?>> getTypeMap() {
        return typeMap;
    }

    /**
     * Null unless setLayoutManager was called; the animator and the decoration behave the same
     * way.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean hasFixedSize() {
        return hasFixedSize;
    }

    public boolean isNestedScrolling() {
        return nestedScrolling;
    }

    public static class Builder {
        private Context context;
        /**
         * Keeps registration order. Registering an item class again replaces its holder class but
         * keeps its first position: register(A, H1), register(B, H2), register(A, H3) gives A to
         * H3, then B to H2.
         */
        private final Map<Class<?>, Class<?>> typeMap = new LinkedHashMap<>();
        private RecyclerView.LayoutManager layoutManager;
        private RecyclerView.ItemAnimator itemAnimator;
        private RecyclerView.ItemDecoration itemDecoration;
        /**
         * Refresh, load-more and nested scrolling start on and fixed size starts off, so a page
         * only sets what differs.
         */
        private boolean refreshEnabled = true;
        private boolean loadMoreEnabled = true;
        private boolean hasFixedSize;
        private boolean nestedScrolling = true;

        public Builder() {
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder register(Class<?> itemClass, Class<?> holderClass) {
            typeMap.put(itemClass, holderClass);
            return this;
        }

        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
            this.itemAnimator = itemAnimator;
            return this;
        }

        public Builder setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            this.itemDecoration = itemDecoration;
            return this;
        }

        public Builder setRefreshEnabled(boolean refreshEnabled) {
            this.refreshEnabled = refreshEnabled;
            return this;
        }

        public Builder setLoadMoreEnabled(boolean loadMoreEnabled) {
            this.loadMoreEnabled = loadMoreEnabled;
            return this;
        }

        public Builder setHasFixedSize(boolean hasFixedSize) {
            this.hasFixedSize = hasFixedSize;
            return this;
        }

        public Builder setNestedScrolling(boolean nestedScrolling) {
            this.nestedScrolling = nestedScrolling;
            return this;
        }

        public Builder setLoadOnInit(boolean loadOnInit) {
            return this;
        }

        public Builder setItemClickEnabled(boolean itemClickEnabled) {
            return this;
        }

        /**
         * Each call makes a new AdapterBuilder, but all of them share this Builder's type map.
         */
        public AdapterBuilder build() {
            return new AdapterBuilder(this);
        }
    }
}
