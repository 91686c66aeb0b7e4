/*
 * Shows the user's message notifications as a paged list of MessageModel rows, fetched from the
 * user service twelve at a time. initView2 sets up the adapter and refresh layout and then loads
 * page 1. onRefresh resets pageNumber to 1 and onLoadMore advances it, and both reuse
 * loadMessages, whose callbacks read pageNumber to tell a first page from an appended one. Tapping
 * a row opens its details in BillWebActivity and then reports the message read, after which the
 * row is redrawn without its unread dot.
 */
package com.belvarex.skit.mine;

import android.os.Bundle;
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
import com.belvarex.skit.bean.MessageModel;
import com.belvarex.skit.main.BillWebActivity;

import app.databinding.ContainerBinding2;

import event.MessageEvent;

import lifecycle.LifecycleEvent;

import observer.ApiObserver;
import observer.ApiSubscriber;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseLoadActivity<ContainerBinding2> {

    /**
     * One-based index of the page most recently requested. onError rolls it back when a later page
     * fails, so the next load-more asks for the same page again.
     */
    public int pageNumber = 1;

    @Override
    public void initView2() {
        binding.titleBar.titleText.setText("消息通知");
        setPageConfig(new AdapterBuilder.Builder()
                .register(MessageModel.class, MessageViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setHasFixedSize(true)
                .build());
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(true);
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Reset before the first request so loadMessages treats the response as page 1 and can
        // show the empty view if nothing comes back.
        pageNumber = 1;
        loadMessages();
    }

    /**
     * Requests page pageNumber with size 12 through the base class's lifecycle, scheduler and
     * result transformers. Both callbacks stop the refresh and load-more spinners before doing
     * anything else.
     */
    public final void loadMessages() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNumber);
        params.put("size", 12);

        ApiService.createUserService()
                .getMessageList(params)
                .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                .compose(this.getSchedulerTransformer())
                .compose(this.handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        finishRefresh();
                        finishLoadMore();

                        // Undoes the increment made by onLoadMore: if page 3 fails, pageNumber
                        // drops back to 2, so the next load-more retries page 3. Page 1 is never
                        // decremented.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        if (pageNumber == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showDefaultEmpty();
                        } else {
                            hideEmptyView();
                        }
                        // Load-more stays off after any failure until a later successful response
                        // turns it back on.
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object data) {
                        finishRefresh();
                        finishLoadMore();

                        Gson gson = new Gson();
                        // The response arrives as an untyped object, so it is serialized back to
                        // JSON and parsed into BaseRecordModel, and its records are parsed the
                        // same way into a typed MessageModel list.
                        BaseRecordModel model = gson.fromJson(gson.toJson(data), BaseRecordModel.class);
                        List<MessageModel> messages = gson.fromJson(gson.toJson(model.getRecords()),
                                new TypeToken<List<MessageModel>>() {
                                }.getType());

                        // The boolean is true only when this response is for page 1, that is,
                        // after initView2 or onRefresh.
                        adapter.addItems(messages, pageNumber == 1);

                        if (pageNumber == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showDefaultEmpty();
                        } else {
                            hideEmptyView();
                        }

                        // More pages remain only while this page was non-empty and the adapter
                        // holds fewer items than the server total. With a total of 30, page 2
                        // leaves 24 items, so load-more stays on; page 3 adds 6 to reach 30, and
                        // load-more is turned off.
                        if (!AppUtils.isEmpty(messages)) {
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
        loadMessages();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNumber++;
        loadMessages();
    }

    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        if (item instanceof MessageModel) {
            final MessageModel message = (MessageModel) item;
            Bundle bundle = new Bundle();
            bundle.putString("url", message.getDetailsUrl());
            bundle.putString("title", message.getTitle());
            navigateToWithBundle(BillWebActivity.class, bundle);
            markAsRead(message, position);
        }
    }

    /**
     * Reports message's newsId as read. On success it posts "refresh_user" on EventBus, sets
     * readFlag to 1 and redraws the row at position, which MessageViewHolder then draws with the
     * unread dot hidden.
     */
    public final void markAsRead(final MessageModel message, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", message.getNewsId());

        ApiService.createUserService()
                .readNews(params)
                .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                .compose(this.getSchedulerTransformer())
                .compose(this.handleResult(false))
                .subscribe(new ApiSubscriber(this) {
                    @Override
                    public void onNext(Object data) {
                        EventBus.getDefault().post(new MessageEvent("refresh_user"));
                        message.setReadFlag(1);
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    @Override
    public ContainerBinding2 createContentBinding(LayoutInflater inflater) {
        return ContainerBinding2.inflate(inflater);
    }
}
