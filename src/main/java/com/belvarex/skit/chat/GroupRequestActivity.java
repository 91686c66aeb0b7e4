/*
 * Lists pending group join requests and lets the user approve one or open the requester's profile.
 * initView2 sets up the list with GroupRequestViewHolder rows and calls loadJoinRequests;
 * pull-to-refresh calls the same method. Approving calls submitJoinRequest, which on success
 * reloads the list and posts a "JOIN_GROUP" EventBus event. Load-more is disabled, so each load
 * replaces the whole list.
 */
package com.belvarex.skit.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.JoinGroupModel;

import lifecycle.LifecycleEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

import observer.ApiObserver;

import event.MessageEvent;

import app.databinding.EmptyBinding;

public class GroupRequestActivity extends BaseLoadActivity<EmptyBinding> {

    /**
     * The id of the tapped view picks the action: R.id.I4 sends the approval for this row, and
     * R.id.s4 opens ChatPersonalInfoActivity with the requester's nick and uid.
     */
    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        if (item instanceof JoinGroupModel) {
            JoinGroupModel model = (JoinGroupModel) item;
            // 处理按钮点击事件
            if (view.getId() == R.id.I4) {
                submitJoinRequest(model);
            } else if(view.getId() == R.id.s4) {
                Bundle extras = new Bundle();
                extras.putString("nick", model.getNick());
                extras.putString("uid", model.getUid());
                navigateToWithBundle(ChatPersonalInfoActivity.class, extras);
            }
        }
    }

    @Override
    public void initView2() {
        binding.includedFooter.titleBar.setBackgroundResource(R.color.i);
        binding.includedFooter.titleText.setText("群邀请");
        binding.includedFooter.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only JoinGroupModel items get a row type, drawn by GroupRequestViewHolder.
        setPageConfig(new AdapterBuilder.Builder()
                .register(JoinGroupModel.class, GroupRequestViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(activity))
                .setRefreshEnabled(true).build());
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(false);
        loadJoinRequests();
    }

    public final void loadJoinRequests() {
        Map<String, Object> params = new HashMap<>();
        // Sends an empty parameter map. Binding to LifecycleEvent.DESTROY ties the request to the
        // activity's lifetime.
        ApiService.createUserService().joinList(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(activity ,true) {

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are stopped on failure so a pull-to-refresh spinner does
                        // not stay on screen.
                        finishLoadMore();
                        finishRefresh();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        // Clears the list before adding rows, so a refresh replaces the old rows
                        // instead of appending to them.
                        adapter.clear();
                        finishLoadMore();
                        finishRefresh();
                        Gson gson = new Gson();
                        // Converts the generic response to JSON and parses it back as a
                        // JoinGroupModel; the rows come from its getList.
                        JoinGroupModel data = gson.fromJson(gson.toJson(result), JoinGroupModel.class);

                        // An empty result shows the default empty view instead of the list.
                        if(AppUtils.isEmpty(data.getList())) {
                            showDefaultEmpty();
                        }else{
                            hideEmptyView();
                            adapter.addItems(data.getList(), false);
                        }
                    }
                });
    }

    /**
     * Posts the row's groupId and requester uid. On success the list is reloaded, which clears it
     * and refills it from the server. The "JOIN_GROUP" event tells any EventBus subscriber that
     * the membership changed.
     */
    public final void submitJoinRequest(JoinGroupModel model) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", model.getGroupId());
        params.put("uid", model.getUid());
        ApiService.createUserService().joinSubmit(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(activity ,true) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                    @Override
                    public void onNext(Object result) {
                        loadJoinRequests();
                        EventBus.getDefault().post(new MessageEvent("JOIN_GROUP"));
                    }
                });
    }

    @Override
    public EmptyBinding createContentBinding(LayoutInflater inflater) {
        return EmptyBinding.inflate(inflater);
    }

    /**
     * Pull-to-refresh reruns the full load.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadJoinRequests();
    }
}
