/*
 * Shows a list of customer-service contacts and opens a private chat with the one that is tapped.
 * The list config registers FriendModel rows with CustomerViewHolder, turns pull-to-refresh on and
 * load-more off, so the whole list comes in one request. The first load and every refresh go
 * through loadCustomerServiceList, which ends the refresh indicator and then fills the list or
 * shows the empty view.
 */
package com.belvarex.skit.mine;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.SimpleIncludeBinding;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.bean.CustomerModel;
import com.belvarex.skit.dao.FriendModel;

import io.rong.imkit.RongIM;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import observer.ApiObserver;

public class CustomerServiceActivity extends BaseLoadActivity<SimpleIncludeBinding> {

    @Override
    public SimpleIncludeBinding createContentBinding(LayoutInflater inflater) {
        return SimpleIncludeBinding.inflate(inflater);
    }

    @Override
    public void initView2() {
        binding.titleBar.titleText.setText("在线客服");
        binding.titleBar.backButton.setOnClickListener(v -> finish());
        setPageConfig(new AdapterBuilder.Builder()
                .register(FriendModel.class, CustomerViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(activity))
                .setRefreshEnabled(true)
                .build());
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(Boolean.FALSE);
        loadCustomerServiceList();
    }

    /**
     * The response arrives as a plain Object, so it is turned into JSON with Gson and parsed back
     * as CustomerModel to get typed items.
     */
    public final void loadCustomerServiceList() {
        ApiService.createUserService()
                .getCustomerServiceList()
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(activity) {
                    @Override
                    public void onNext(Object data) {
                        // The refresh is finished on success and on error alike, so the
                        // pull-to-refresh indicator never stays spinning.
                        finishRefresh();
                        Gson gson = new Gson();
                        CustomerModel customerModel = gson.fromJson(gson.toJson(data), CustomerModel.class);
                        // A list that AppUtils.isEmpty reports as empty shows the default empty
                        // view and leaves the adapter's items as they were.
                        if (!AppUtils.isEmpty(customerModel.getList())) {
                            hideEmptyView();
                            adapter.setItems(customerModel.getList());
                        } else {
                            showDefaultEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        finishRefresh();
                        showDefaultEmpty();
                        super.onError(error);
                    }
                });
    }

    /**
     * Items that are not FriendModel are ignored. For a contact, RongIM opens a private chat with
     * the uid as the target and the nick as the title.
     */
    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        if (item instanceof FriendModel) {
            FriendModel friendModel = (FriendModel) item;
            RongIM.getInstance().startPrivateChat(activity, friendModel.getUid(), friendModel.getNick());
        }
    }

    /**
     * Pulling down reloads the whole list, because there is no paging.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadCustomerServiceList();
    }

}
