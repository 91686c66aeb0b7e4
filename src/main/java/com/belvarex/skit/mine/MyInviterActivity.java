/*
 * Pages through the user service's invite-friend records twelve at a time and shows them with
 * MyInviterViewHolder. initView2 and onRefresh load page 1, and onLoadMore requests the next page.
 * The shared loadInviters callbacks use pageNumber to tell a first page from an appended one and
 * to decide whether load-more stays enabled. Rows get no click handling here.
 */
package com.belvarex.skit.mine;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.BaseRecordModel;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.skit.bean.InviteFriendModel;

import app.databinding.ToolbarHostBinding;

import lifecycle.LifecycleEvent;

import observer.ApiObserver;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInviterActivity extends BaseLoadActivity<ToolbarHostBinding> {

    /**
     * Page last requested, starting at 1. A failed later page is rolled back by one so that the
     * same page is retried.
     */
    public int pageNumber = 1;

    @Override
    public void initView2() {
        binding.titleBar.titleText.setText("我的邀请人");
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 配置RecyclerView
        setPageConfig(new AdapterBuilder.Builder()
                .register(InviteFriendModel.class, MyInviterViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setHasFixedSize(true)
                .build());

        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(true);

        // 加载数据
        pageNumber = 1;
        loadInviters();
    }

    /**
     * Sends page and size 12; both callbacks first stop the refresh and load-more spinners.
     */
    public final void loadInviters() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNumber);
        params.put("size", 12);

        ApiService.createUserService()
                .getInviteFriend(params)
                .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                .compose(this.getSchedulerTransformer())
                .compose(this.handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        finishRefresh();
                        finishLoadMore();

                        // Example: if page 2 fails, pageNumber returns to 1. If nothing has been
                        // listed yet, the empty view appears, and load-more stays off until a
                        // later success.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }

                        if (pageNumber == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showDefaultEmpty();
                        } else {
                            hideEmptyView();
                        }
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object data) {
                        finishRefresh();
                        finishLoadMore();

                        Gson gson = new Gson();
                        // The untyped response is re-serialized to JSON and parsed into
                        // BaseRecordModel, and its records are then parsed into an
                        // InviteFriendModel list.
                        BaseRecordModel model = gson.fromJson(gson.toJson(data), BaseRecordModel.class);
                        List<InviteFriendModel> inviters = gson.fromJson(gson.toJson(model.getRecords()),
                                new TypeToken<List<InviteFriendModel>>() {
                                }.getType());

                        // True only for page 1 responses, that is, after initView2 or onRefresh.
                        adapter.addItems(inviters, pageNumber == 1);

                        if (pageNumber == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showDefaultEmpty();
                        } else {
                            hideEmptyView();
                        }

                        // With a total of 15, page 1 brings 12 < 15, so load-more stays on; page 2
                        // brings 3 to reach 15, and it turns off. An empty page always turns it
                        // off.
                        if (!AppUtils.isEmpty(inviters)) {
                            if (adapter.getItemCount() < model.getTotal()) {
                                completeRefresh(false);
                                setLoadMoreEnabled(true);
                            } else {
                                completeRefresh(true);
                                setLoadMoreEnabled(false);
                            }
                        } else {
                            completeRefresh(true);
                            setLoadMoreEnabled(false);
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNumber = 1;
        loadInviters();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNumber++;
        loadInviters();
    }

    @Override
    public ToolbarHostBinding createContentBinding(LayoutInflater inflater) {
        return ToolbarHostBinding.inflate(inflater);
    }
}
