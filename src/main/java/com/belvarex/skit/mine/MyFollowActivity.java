/*
 * Lists the accounts the user follows and lets each one be unfollowed or refollowed in place. When
 * the app's version name is "1.0.2", it builds the list from locally stored EpisodeDetailModel
 * rows and flips follow state in that table. Otherwise it pages through the user service's focus
 * list twelve at a time and calls the index service to toggle. Either way, toggleFollow updates
 * the row model, redraws it and posts a "my_focus" event carrying accountId and isFocus. The
 * activity is registered with EventBus from initView2 until onDestroy, and an "author_focus" event
 * reloads the list from page 1.
 */
package com.belvarex.skit.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.BaseRecordModel;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.db.greendao.EpisodeDetailModelDao;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorInfoModel;
import com.belvarex.skit.bean.DefStateModel;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.index.AuthorActivity;
import com.belvarex.skit.short_play.LocalAuthorActivity;

import app.databinding.ToolbarContainerBinding;

import event.MessageEvent;

import lifecycle.LifecycleEvent;

import observer.ApiObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFollowActivity extends BaseLoadActivity<ToolbarContainerBinding> {

    /**
     * One-based page index that only the network request reads. In the local path each load
     * rebuilds the whole list regardless of page.
     */
    public int pageNumber = 1;

    @Override
    public void initView2() {
        // Registered first so that an "author_focus" event posted while the screen is open reaches
        // onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        binding.titleBar.titleText.setText("我的关注");
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 配置RecyclerView
        setPageConfig(new AdapterBuilder.Builder()
                .register(AuthorInfoModel.class, MyFollowViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setHasFixedSize(true)
                .build());

        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(true);

        // 加载数据
        pageNumber = 1;
        loadFollowList();
    }

    public final void loadFollowList() {

        // 1.0.2 版本读取本地数据库
        if(AppUtils.getVersionName(this).equals("1.0.2")){
            // No request is made in this branch, so the spinners are stopped at once.
            finishRefresh();
            finishLoadMore();

            // Fetches every drama row marked IsFocusOn = 1; one author can own several such rows.
            List<EpisodeDetailModel> dramaList = DBUtil.getShortPlayService().queryBuilder()
                    .where(EpisodeDetailModelDao.Properties.IsFocusOn.eq(1)).list();
            List<AuthorInfoModel> authorList = new ArrayList<>();
            List<Long> accountIdList = new ArrayList<>();
            // 按作者去重
            if(!AppUtils.isEmpty(dramaList)){
                for (EpisodeDetailModel drama : dramaList){
                    if(!accountIdList.contains(drama.getAccountId())){
                        AuthorInfoModel authorInfo = new AuthorInfoModel();
                        authorInfo.setAccountId(drama.getAccountId());
                        authorInfo.setAccountName(drama.getAccountName());
                        authorInfo.setIsFocus(drama.getIsFocusOn());
                        authorInfo.setFocus(drama.getShares());
                        authorInfo.setAvatar(drama.getAvatar());
                        authorInfo.setLikes(drama.getLikes());
                        authorList.add(authorInfo);
                        accountIdList.add(drama.getAccountId());
                    }
                }
            }

            // Replaces the adapter's items outright rather than appending, so refresh, load-more
            // and "author_focus" reloads all show the same full list.
            adapter.setItems(authorList);

            // 无数据检测
            if (AppUtils.isEmpty(adapter.getItems())) {
                showDefaultEmpty();
            } else {
                hideEmptyView();
            }

        }else{
            Map<String, Object> params = new HashMap<>();
            params.put("page", pageNumber);
            params.put("size", 12);

            ApiService.createUserService()
                    .getFocusList(params)
                    .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                    .compose(this.getSchedulerTransformer())
                    .compose(this.handleResult(false))
                    .subscribe(new ApiObserver(this) {
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            finishRefresh();
                            finishLoadMore();

                            // Undoes onLoadMore's increment (a failing page 3 returns pageNumber
                            // to 2). The empty view is shown only when nothing is listed on page
                            // 1, and load-more then stays off until a successful response
                            // re-enables it.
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
                            // Round-trips the untyped response through JSON to get a
                            // BaseRecordModel, then parses its records into an AuthorInfoModel
                            // list.
                            BaseRecordModel model = gson.fromJson(gson.toJson(data), BaseRecordModel.class);
                            List<AuthorInfoModel> follows = gson.fromJson(gson.toJson(model.getRecords()),
                                    new TypeToken<List<AuthorInfoModel>>() {
                                    }.getType());

                            // The flag is true only for page 1, that is, after initView2,
                            // onRefresh or an "author_focus" event.
                            adapter.addItems(follows, pageNumber == 1);

                            if (pageNumber == 1 && AppUtils.isEmpty(adapter.getItems())) {
                                showDefaultEmpty();
                            } else {
                                hideEmptyView();
                            }

                            // Load-more stays on only when this page had rows and the adapter
                            // still holds fewer than the total. With a total of 20, page 1 gives
                            // 12 < 20, so it stays on; page 2 adds 8, and 20 is not less than 20,
                            // so it turns off.
                            if (!AppUtils.isEmpty(follows)) {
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
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNumber = 1;
        loadFollowList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNumber++;
        loadFollowList();
    }

    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        if (item instanceof AuthorInfoModel) {
            AuthorInfoModel author = (AuthorInfoModel) item;
            // A click on the view with id R.id.o6 toggles follow in place; a click anywhere else
            // on the row opens the author's page.
            if (view.getId() == R.id.o6) {
                // 切换关注状态
                toggleFollow(author, position);
            } else {
                // 跳转作者主页
                Bundle bundle = new Bundle();
                // Passes the author's id, avatar, name and current focus flag. The "1.0.2" build
                // opens LocalAuthorActivity and any other version opens AuthorActivity.
                bundle.putLong("accountId", author.getAccountId());
                bundle.putString("avatar", author.getAvatar());
                bundle.putString("accountName", author.getAccountName());
                bundle.putInt("isFocusOn", author.getIsFocus());
                // 本地版
                if(AppUtils.getVersionName(this).equals("1.0.2")){
                    navigateToWithBundle(LocalAuthorActivity.class, bundle);
                }
                // 网络版
                else {
                    navigateToWithBundle(AuthorActivity.class, bundle);
                }

            }
        }
    }

    /**
     * Flips the follow state of author and broadcasts the result as "my_focus" with the author's
     * accountId and new isFocus value. The row stays in the list either way; only its badge is
     * redrawn.
     */
    public final void toggleFollow(AuthorInfoModel author, int position) {
        // 本地版
        if(AppUtils.getVersionName(this).equals("1.0.2")) {
            // Only 0 becomes 1; 1, or any other value, becomes 0.
            int isFocusOn = author.getIsFocus() == 0 ? 1 : 0;
            // 查询短剧
            List<EpisodeDetailModel> dramaList = DBUtil.getShortPlayService().queryBuilder()
                    .where(EpisodeDetailModelDao.Properties.AccountId.eq(author.getAccountId())).list();
            // 更新短剧表
            if (!AppUtils.isEmpty(dramaList)) {
                // Every drama row of this account gets the new flag, and its shares value is
                // adjusted by one: a row with shares 10 becomes 11 on follow and 9 on unfollow.
                for (EpisodeDetailModel drama : dramaList) {
                    drama.setIsFocusOn(isFocusOn);
                    long shares = drama.getShares();
                    if (isFocusOn == 1) {
                        drama.setShares(shares + 1);
                    } else {
                        drama.setShares(shares - 1);
                    }
                }
            }
            // Writes the changed rows back so later loadFollowList calls see the new IsFocusOn
            // values; an unfollowed author then drops out of the next rebuilt list.
            DBUtil.getShortPlayService().insertOrUpdate(dramaList);

            // 刷新列表并通知关注状态变化
            author.setIsFocus(isFocusOn);
            adapter.notifyItemChanged(position);
            Bundle bundle = new Bundle();
            bundle.putLong("accountId", author.getAccountId());
            bundle.putInt("isFocus", isFocusOn);
            EventBus.getDefault().post(new MessageEvent(bundle, "my_focus"));
        }else {
            Map<String, Object> params = new HashMap<>();
            params.put("accountId", author.getAccountId());

            ApiService.createIndexService()
                    .toFocusOn(params)
                    .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                    .compose(this.getSchedulerTransformer())
                    .compose(this.handleResult(true))
                    .subscribe(new ApiObserver(this) {
                        @Override
                        public void onNext(Object data) {
                            Gson gson = new Gson();
                            DefStateModel model = gson.fromJson(gson.toJson(data), DefStateModel.class);
                            // The state returned by the server, not a local flip, becomes the
                            // author's isFocus, so the badge and the "my_focus" event carry
                            // whatever the server reports.
                            author.setIsFocus(model.getState());
                            adapter.notifyItemChanged(position);
                            Bundle bundle = new Bundle();
                            bundle.putLong("accountId", author.getAccountId());
                            bundle.putInt("isFocus", model.getState());
                            EventBus.getDefault().post(new MessageEvent(bundle, "my_focus"));
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ToolbarContainerBinding createContentBinding(LayoutInflater inflater) {
        return ToolbarContainerBinding.inflate(inflater);
    }

    /**
     * Runs on the main thread. Only the "author_focus" action is handled, by reloading from page
     * 1; any other MessageEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String key = event.getAction();
        if ("author_focus".equals(key)) {
            pageNumber = 1;
            loadFollowList();
        }
    }
}
