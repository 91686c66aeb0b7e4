/*
 * Shows incoming friend requests page by page and lets the user accept one or open the requester's
 * profile. loadFriendRequests fetches the page held in page, 12 rows at a time. Refresh resets
 * page to 1 and load-more increments it before the call, and each response decides whether more
 * pages may load. Accepting calls the accept endpoint, then updates the clicked button, posts an
 * ADD_FRIEND EventBus event and sends the new friend a contact notification through Rong IM.
 */
package com.belvarex.skit.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AddressBookModel;
import com.belvarex.skit.dao.FriendModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

import event.MessageEvent;

import observer.ApiObserver;

import manager.UserManager;

import lifecycle.LifecycleEvent;

import app.databinding.SwitchContainerBinding;

/**
 * 新的好友
 */
public class NewFriendActivity extends BaseLoadActivity<SwitchContainerBinding> {
    /**
     * 1-based page number shared by refresh, load-more and the rollback on error.
     */
    public int page = 1;

    /**
     * 请求好友
     */
    public final void loadFriendRequests() {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("page", page);
        paramMap.put("size", 12);

        ApiService.createUserService().applyList(paramMap)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        finishLoadMore();
                        finishRefresh();
                        AddressBookModel addressBookModel = new Gson().fromJson(new Gson().toJson(o), AddressBookModel.class);
                        adapter.addItems(addressBookModel.getList(), page == 1);
                        // The empty view shows only when the first page leaves the adapter empty;
                        // an empty later page keeps the rows already shown.
                        if (page == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showDefaultEmpty();
                        } else {
                            hideEmptyView();
                        }
                        if (!AppUtils.isEmpty(addressBookModel.getList())) {
                            // A short page means the end. For example, page 1 with 12 rows enables
                            // load-more and page 2 with 5 rows disables it. An exactly full last
                            // page allows one more request, which comes back empty and then
                            // disables it.
                            if (addressBookModel.getList().size() < 12) {
                                completeRefresh(true);
                                setLoadMoreEnabled(Boolean.FALSE);
                            } else {
                                completeRefresh(false);
                                setLoadMoreEnabled(Boolean.TRUE);
                            }
                        } else {
                            completeRefresh(true);
                            setLoadMoreEnabled(Boolean.FALSE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        finishLoadMore();
                        finishRefresh();
                        super.onError(t);
                        // Rolling back means the failed page is requested again next time: failing
                        // on page 3 leaves page 2, so the next load-more asks for 3 again. Page 1
                        // never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        if (page == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showDefaultEmpty();
                        } else {
                            hideEmptyView();
                        }
                        // Load-more stays off after any error; pull-to-refresh starts again from
                        // page 1.
                        setLoadMoreEnabled(Boolean.FALSE);
                    }
                });
    }


    /**
     * 下拉刷新的处理
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadFriendRequests();
    }

    @Override
    public void onItemClick(int position, View view) {
        Object itemData = adapter.getItem(position);
        if (itemData instanceof FriendModel) {
            FriendModel friendModel = (FriendModel) itemData;
            // F4 is handled as the accept control and must be a TextView, because acceptFriend
            // casts the clicked view.
            if (view.getId() == R.id.F4) {
                //接受好友申请
                if ("1".equals(friendModel.getState())) {
                    acceptFriend(view, friendModel.getUid());
                }
            } else if (view.getId() == R.id.Q0) {
                Bundle bundle = new Bundle();
                bundle.putString("nick", friendModel.getNick());
                bundle.putString("uid", friendModel.getUid());
                // The profile screen receives the requester's nick and uid.
                navigateToWithBundle(ChatPersonalInfoActivity.class, bundle);
            }
        }
    }


    /**
     * 上拉加载的处理
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadFriendRequests();
    }

    @Override
    public SwitchContainerBinding createContentBinding(LayoutInflater l) {
        return SwitchContainerBinding.inflate(l);
    }

    public final void initTitleBarListeners() {
        binding.titleBar.backButton.setOnClickListener(v -> finish());


    }

    @Override
    public void initView2() {
        binding.titleBar.titleBar.setBackgroundResource(R.color.title_bar_background);

        binding.titleBar.titleText.setText("新的好友");

        initTitleBarListeners();

        AdapterBuilder builder = new AdapterBuilder.Builder()
                .register(FriendModel.class, NewFriendViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setLoadMoreEnabled(true)
                .build();
        setPageConfig(builder);

        setupRecyclerView();
        //设置看下拉刷新
        setupRefresh();
        // Enabled up front; the first response turns it off when the page is short or empty.
        setLoadMoreEnabled(true);
        page = 1;
        loadFriendRequests();
    }

    public final void sendRongMessage(Message message) {
        // Push content and push data are passed as null.
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * 接受好友申请
     */
    public final void acceptFriend(View view, String loginId) {
        TextView textView = ((TextView) view);
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("uid", loginId);
        ApiService.createUserService().acceptFriend(paramMap)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver<Object>(activity, true) {

                    @Override
                    public void onNext(Object o) {
                        textView.setText("已添加");
                        // Disabling the button keeps this row from sending the same accept twice.
                        textView.setEnabled(false);
                        // Posted only after the server has accepted the request.
                        EventBus.getDefault().post(new MessageEvent("ADD_FRIEND"));
                        // The notification carries operation "AcceptResponse", the signed-in
                        // user's uid as sender, the requester's uid as target, and a fixed
                        // greeting text.
                        ContactNotificationMessage contactNotificationMessage = ContactNotificationMessage.obtain("AcceptResponse", UserManager.getInstance().getUser().getUid(),
                                loginId, "你们已经是好友了，现在可以开始聊天了");
                        // loginId with PRIVATE as the type targets the one-to-one conversation
                        // with the requester.
                        Message message = Message.obtain(loginId, Conversation.ConversationType.PRIVATE, contactNotificationMessage);
                        sendRongMessage(message);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);


                    }
                });

    }
}
