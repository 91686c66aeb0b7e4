/*
 * Shows a strip of recommended authors above a paged list of followed authors, with each followed
 * row bound by FocusVideoViewHolder. Loading is chained: loadRecommend with type 0 fills the strip
 * and then, whether it succeeded or failed, resets page to 1 and calls loadFocusList, while type 1
 * only refreshes the strip. The page field is shared by loadFocusList, onLoadMore and toggleFocus,
 * and it is rolled back when a later page fails. Follow toggles and EventBus messages from other
 * screens both trigger reloads, so the fragment registers on the bus in initView and unregisters
 * in onDestroy.
 */
package com.belvarex.skit.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.base.BaseLoadOtherFragment;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.BaseRecordModel;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorInfoModel;
import com.belvarex.skit.bean.DefStateModel;

import lifecycle.FragmentEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.adapter.AuthorFollowAdapter;

import databinding.FragmentFocusBinding;

import event.MessageEvent;

import observer.ApiSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists followed authors, with a recommended-authors strip above them. The strip uses recommendAdapter;
 * the followed list uses the base adapter.
 */
public class FocusFragment extends BaseLoadOtherFragment<FragmentFocusBinding> {

    /**
     * Page number sent to loadFocusList, starting at 1; it is raised before each load-more request
     * and lowered again if that request fails, so it stays at the last page that loaded.
     */
    public int page = 1;

    /**
     * Adapter for the recommended-authors strip, kept apart from the base adapter that holds the
     * followed list; toggleFocus updates rows in this one only.
     */
    public AuthorFollowAdapter recommendAdapter;

    @Override
    public FragmentFocusBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFocusBinding.inflate(inflater, container, false);
    }

    @Override
    public void onLazyLoad() {
        showDefaultLoading();
        // Type 0 makes loadRecommend chain into loadFocusList, so the first display loads both
        // lists one after the other.
        loadRecommend(0);
    }

    @Override
    public void initView() {
        // Guarded so that a repeat call does not register the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each AuthorInfoModel in the base adapter is bound through FocusVideoViewHolder in a
        // vertical list with load-more switched on.
        applyConfig(new AdapterBuilder.Builder()
                .register(AuthorInfoModel.class, FocusVideoViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(getContext()))
                .setLoadMoreEnabled(true)
                .build());
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(true);

        recommendAdapter = new AuthorFollowAdapter(getContext());
        binding.recommendList.setAdapter(recommendAdapter);

        recommendAdapter.setListener(new AuthorFollowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Object obj = recommendAdapter.getItem(position);
                if (obj instanceof AuthorInfoModel) {
                    AuthorInfoModel model = (AuthorInfoModel) obj;
                    // A click on the view with id G4 toggles follow for that author in place; any
                    // other click in the row opens AuthorActivity with the author's id, avatar,
                    // name and the model's current follow flag.
                    if (view.getId() == R.id.G4) {
                        toggleFocus(model, position);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putLong("accountId", model.getAccountId());
                        bundle.putString("avatar", model.getAvatar());
                        bundle.putString("accountName", model.getAccountName());
                        bundle.putInt("isFocusOn", model.getIsFocus());
                        navigateToWithBundle(AuthorActivity.class, bundle);
                    }
                }
            }
        });

        // Type 1 reloads only the strip and then dismisses the loading indicator, leaving the
        // followed list and page untouched.
        binding.refreshRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDefaultLoading();
                loadRecommend(1);
            }
        });
    }

    //推荐作者
    public final void loadRecommend(int type) {
        Map<String, Object> param = new HashMap<>();
        // Requests four recommended authors per call.
        param.put("size", 4);
        ApiService.createIndexService()
                .recommendFocus(param)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On type 0 a failed strip load still continues into the followed list, so
                        // a strip error does not leave the main list unloaded.
                        if (type == 0) {
                            page = 1;
                            loadFocusList();
                        } else {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        // The response arrives as an untyped object; a round trip through JSON
                        // turns it into a BaseRecordModel and then turns its records into a typed
                        // AuthorInfoModel list.
                        BaseRecordModel model = gson.fromJson(gson.toJson(o), BaseRecordModel.class);
                        List<AuthorInfoModel> list = gson.fromJson(gson.toJson(model.getRecords()), new TypeToken<List<AuthorInfoModel>>() {
                        }.getType());

                        recommendAdapter.setItems(list);
                        if (type == 0) {
                            page = 1;
                            loadFocusList();
                        } else {
                            dismissLoading();
                        }
                    }
                });
    }

    //关注列表
    public final void loadFocusList() {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        // Twelve followed authors per page.
        param.put("size", 12);
        ApiService.createIndexService()
                .getIndexFocusList(param)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        finishRefresh();
                        finishLoadMore();
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        if (page == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                        }
                        // Load-more stays off after any error until a later successful load turns
                        // it back on.
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        dismissLoading();
                        finishRefresh();
                        finishLoadMore();
                        Gson gson = new Gson();
                        BaseRecordModel model = gson.fromJson(gson.toJson(o), BaseRecordModel.class);
                        List<AuthorInfoModel> list = gson.fromJson(gson.toJson(model.getRecords()), new TypeToken<List<AuthorInfoModel>>() {
                        }.getType());

                        adapter.addItems(list, page == 1);
                        // The empty view shows only when page 1 leaves the adapter with no items;
                        // later pages never bring it up.
                        if (page == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                        }

                        // An empty page ends paging; otherwise paging continues only while the
                        // adapter holds fewer items than the server total, for example 12 loaded
                        // of 30 keeps load-more on, while 24 of 24 turns it off.
                        if (AppUtils.isEmpty(list)) {
                            finishLoad(true);
                            setLoadMoreEnabled(false);
                        } else {
                            if (adapter.getItemCount() < model.getTotal()) {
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

    //关注
    public final void toggleFocus(AuthorInfoModel item, int position) {
        showDefaultLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("accountId", item.getAccountId());
        ApiService.createIndexService()
                .toFocusOn(param)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        dismissLoading();
                        Gson gson = new Gson();
                        DefStateModel model = gson.fromJson(gson.toJson(o), DefStateModel.class);
                        // Only the strip row at this position gets the returned state. The state
                        // is then broadcast as fragment_focus and the followed list reloads from
                        // page 1, since it may have gained or lost this author. This fragment's
                        // own subscriber does not react to fragment_focus, so the post causes no
                        // second reload here.
                        recommendAdapter.updateFollowState(position, model.getState());
                        Bundle bundle = new Bundle();
                        bundle.putLong("accountId", item.getAccountId());
                        bundle.putInt("isFocus", model.getState());
                        EventBus.getDefault().post(new MessageEvent(bundle, "fragment_focus"));
                        page = 1;
                        loadFocusList();
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the strip and, through type 0, resets page to 1 and reloads the
        // followed list.
        showDefaultLoading();
        loadRecommend(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        showDefaultLoading();
        // Raised before the request; the error path of loadFocusList steps it back.
        page++;
        loadFocusList();
    }

    /**
     * Runs on the main thread; any of the three listed actions reloads both lists from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if ("author_focus".equals(event.getAction()) || "my_focus".equals(event.getAction()) || "recommend_focus".equals(event.getAction())) {
            loadRecommend(0);
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        Object obj = adapter.getItem(position);
        if (obj instanceof AuthorInfoModel) {
            AuthorInfoModel model = (AuthorInfoModel) obj;
            // Only clicks on the view with id X1 open the author page, and the follow flag is
            // fixed at 1 here rather than read from the model, unlike in the strip's click
            // handler.
            if (view.getId() == R.id.X1) {
                Bundle bundle = new Bundle();
                bundle.putLong("accountId", model.getAccountId());
                bundle.putString("avatar", model.getAvatar());
                bundle.putString("accountName", model.getAccountName());
                bundle.putInt("isFocusOn", 1);
                navigateToWithBundle(AuthorActivity.class, bundle);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the bus stops delivering events to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
