/*
 * Shows a paged list of recharge order records for one tab, with three tappable sort columns above
 * it. onLazyLoad reads the tab index, clears the sort and calls refreshFilters. refreshFilters
 * redraws the sort icons, returns to page 1 and calls loadRecords. Pull-to-refresh resets the page
 * and load-more advances it, and both then call loadRecords. The shared fields tabPosition,
 * orderType and page are read when a request is built and again in its callbacks, so page names
 * the page that was requested. Loaded rows are drawn by OrderRechargeViewHolder.
 */
package com.belvarex.skit.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.base.BaseLoadFragment;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.BaseRecordModel;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.OrderRecordModel;

import app.databinding.PlayerControlsBinding;

import lifecycle.FragmentEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import observer.ApiObserver;

public class OrderRechargeFragment extends BaseLoadFragment<PlayerControlsBinding> {
    /**
     * Tab index taken from the arguments. Tab 0 requests kind 2 and uses sort codes 3 and 4 for
     * the third column. Any other tab requests kind 1 and uses codes 5 and 6.
     */
    public int tabPosition;
    /**
     * Active sort code, where 0 means no sort. Every column writes this one field, so only one
     * column sorts at a time. For example, tapping the first column while this is 2 sets it to 7.
     */
    public int orderType;
    /**
     * 1-based page number sent to the server. onLoadMore raises it before a request, and onError
     * lowers it again if that request fails.
     */
    public int page = 1;

    public final void loadRecords() {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("size", 12);
        // Tab 0 asks for kind 2 and every other tab asks for kind 1. The view holder uses the kind
        // to choose between showing the vip type and the quantity.
        param.put("kind", tabPosition == 0 ? 2 : 1);
        // Sort code 0 means unsorted, so the orderType key is left out of the request.
        if(orderType > 0){
            param.put("orderType", orderType);
        }
        // The request is tied to the fragment's DESTROY event. Its result passes through the base
        // class's scheduler and result transformers before it reaches the observer.
        ApiService.createUserService()
                .getOrderRecord(param)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(getContext()) {

                    // Both the refresh and the load-more indicators are finished, because either
                    // gesture may have started this request.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        finishLoadMore();

                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again. Page 1 is never lowered to 0.
                        if (page > 1) {
                            page--;
                        }

                        if (page == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showDefaultEmptyView();
                        } else {
                            hideEmptyView();
                        }
                        // After any failure, load-more stays off until a later successful page
                        // turns it back on.
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object resp) {
                        finishRefresh();
                        finishLoadMore();

                        // The response arrives untyped, so it is written to JSON and parsed back
                        // as a BaseRecordModel. Its records are then round-tripped again with a
                        // TypeToken to get a typed List<OrderRecordModel>.
                        Gson gson = new Gson();
                        String jsonList = gson.toJson(resp);
                        BaseRecordModel baseRecordModel = gson.fromJson(jsonList, BaseRecordModel.class);
                        String jsonStr = gson.toJson(baseRecordModel.getRecords());

                        Type listType = new TypeToken<List<OrderRecordModel>>() {
                        }.getType();
                        List<OrderRecordModel> list = gson.fromJson(jsonStr, listType);

                        // The second argument is true only for page 1, which is the case where a
                        // refresh or a filter change starts the list over.
                        adapter.addItems(list, page == 1);

                        if (page == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showDefaultEmptyView();
                        } else {
                            hideEmptyView();
                        }

                        // An empty page ends paging at once.
                        if (AppUtils.isEmpty(list)) {
                            finishLoad(true);
                            setLoadMoreEnabled(false);
                        } else {
                            // More pages remain while the shown rows are fewer than the server's
                            // total. With a total of 30 and a size of 12, pages 1 and 2 leave 12
                            // and 24 rows and keep load-more on. Page 3 reaches 30 rows and turns
                            // it off.
                            if (adapter.getItemCount() < baseRecordModel.getTotal()) {
                                finishLoad(false);
                                setLoadMoreEnabled(true);
                            } else {
                                finishLoad(true);
                                setLoadMoreEnabled(false);
                            }
                        }
                    }
                });
    }

    public final void refreshFilters() {
        // Each column shows the first icon for its odd code, the second icon for its even code,
        // and the default icon otherwise. Because orderType holds one code, at most one column is
        // highlighted.
        binding.secondImage.setImageResource(orderType == 1 ? R.mipmap.ic_sort_first : orderType == 2 ? R.mipmap.ic_sort_second : R.mipmap.ic_sort_default);
        if (tabPosition == 0) {
            binding.thirdImage.setImageResource(orderType == 3 ? R.mipmap.ic_sort_first : orderType == 4 ? R.mipmap.ic_sort_second : R.mipmap.ic_sort_default);
        } else {
            binding.thirdImage.setImageResource(orderType == 5 ? R.mipmap.ic_sort_first : orderType == 6 ? R.mipmap.ic_sort_second : R.mipmap.ic_sort_default);
        }
        binding.firstImage.setImageResource(orderType == 7 ? R.mipmap.ic_sort_first : orderType == 8 ? R.mipmap.ic_sort_second : R.mipmap.ic_sort_default);
        // Any filter change restarts from page 1, so the new sort replaces the old rows instead of
        // adding to them.
        page = 1;
        loadRecords();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadRecords();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadRecords();
    }

    @Override
    public void onLazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabPosition = bundle.getInt("position");
            binding.titleText.setText(tabPosition == 0 ? "类型" : "数量");
        }
        // The sort is cleared each time the tab lazily loads, and refreshFilters then sends the
        // first request.
        orderType = 0;
        refreshFilters();
    }

    @Override
    public void initView() {
        // Rows of OrderRecordModel are bound by OrderRechargeViewHolder in a vertical list.
        applyConfig(new AdapterBuilder.Builder()
                .register(OrderRecordModel.class, OrderRechargeViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(getContext()))
                .setLoadMoreEnabled(true)
                .build());

        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(true);

        // Each header tap moves its own column from its first code to its second code and then
        // back to 0. If orderType holds any other column's code, the tap starts at this column's
        // first code.
        binding.secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderType == 1) {
                    orderType = 2;
                } else if (orderType == 2) {
                    orderType = 0;
                } else {
                    orderType = 1;
                }
                refreshFilters();
            }
        });
        // The pair of codes the third column cycles through depends on the tab, which matches the
        // icon choice in refreshFilters.
        binding.thirdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabPosition == 0) {
                    if (orderType == 3) {
                        orderType = 4;
                    } else if (orderType == 4) {
                        orderType = 0;
                    } else {
                        orderType = 3;
                    }
                } else {
                    if (orderType == 5) {
                        orderType = 6;
                    } else if (orderType == 6) {
                        orderType = 0;
                    } else {
                        orderType = 5;
                    }
                }
                refreshFilters();
            }
        });
        binding.firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderType == 7) {
                    orderType = 8;
                } else if (orderType == 8) {
                    orderType = 0;
                } else {
                    orderType = 7;
                }
                refreshFilters();
            }
        });
    }

    @Override
    public PlayerControlsBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return PlayerControlsBinding.inflate(inflater, container, false);
    }
}
