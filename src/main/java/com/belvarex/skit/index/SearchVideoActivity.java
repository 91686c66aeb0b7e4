/*
 * Runs a search screen that keeps up to five past keywords in shared preferences and shows them,
 * followed by server-recommended keywords, in a tappable keyword list. Below it, a three-column
 * grid pages through either a hot-drama feed or the search results. The shared field keyword picks
 * the feed: onRefresh and onLoadMore call loadHotDrama when it is empty and searchVideos
 * otherwise. hotPage and searchPage track each feed's page. Start-up reads the saved history,
 * configures the adapter and calls loadRecommendations(true), which goes on to load hot-drama page
 * 1 whether or not the recommendation request succeeds.
 */
package com.belvarex.skit.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.base.BaseLoadOtherActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.BaseRecordModel;
import com.belvarex.common.util.CommonUtil;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.SearchRecommendationModel;

import app.databinding.SearchBinding2;
import app.chat.rong.GridSpacingItemDecoration;
import lifecycle.LifecycleEvent;
import observer.ApiObserver;
import observer.ApiObserver;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVideoActivity extends BaseLoadOtherActivity<SearchBinding2> {

    /**
     * Kept newest first and capped at five entries by submitSearch; stored as one comma-joined
     * string under "historical_search".
     */
    public List<String> historyList = new ArrayList();
    /**
     * Replaced on each successful recommendation fetch and always listed after the history
     * entries.
     */
    public List<String> recommendList = new ArrayList();
    /**
     * Empty or null selects the hot-drama feed in refresh and load-more; any other value selects
     * the search feed.
     */
    public String keyword;
    /**
     * 1-based page of the hot-drama feed; a failed request steps it back by one, but never below
     * 1.
     */
    public int hotPage = 1;
    /**
     * 1-based page of the search feed, stepped back by one on a failed request just as hotPage is.
     */
    public int searchPage = 1;

    
    @Override
    public void initView2() {
        setStatusBarMode(false);
        bindListeners();

        // Restores the saved history by splitting the stored string on commas; recommendations are
        // not loaded yet, so the list shows history alone.
        String saved = SpUtils.getString("historical_search");
        historyList = CommonUtil.split(saved, ",");
        showKeywords(historyList, false);

        // Each AuthorDramaModel is bound to DefVideoViewHolder in a grid of three columns with
        // spacing 6.
        applyConfig(
                new AdapterBuilder.Builder()
                        .register(AuthorDramaModel.class, DefVideoViewHolder.class)
                        .setLayoutManager(new GridLayoutManager(this, 3))
                        .setItemDecoration(new GridSpacingItemDecoration(this, 6, R.color.item_divider))
                        .setLoadMoreEnabled(true)
                        .build()
        );
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(true);
        // true makes the recommendation fetch continue to hot-drama page 1, filling the grid on
        // first open.
        loadRecommendations(true);
    }

    /**
     * Stores the trimmed text as the keyword and decides the feed; empty text falls back to the
     * hot-drama feed.
     */
    public final void submitSearch(String text) {
        keyword = text;
        if (!TextUtils.isEmpty(keyword)) {
            // A keyword already in the history or the recommendations is not added again and keeps
            // its place. Example: with history [a,b,c,d,e], searching f gives [f,a,b,c,d,e], which
            // has 6 entries, so e is dropped to give [f,a,b,c,d].
            if (!historyList.contains(keyword) && !recommendList.contains(keyword)) {
                historyList.add(0, keyword);
                // keep at most five history entries
                if (historyList.size() > 5) {
                    historyList.remove(historyList.size() - 1);
                }
                String joined = CommonUtil.join(historyList, ",");
                SpUtils.putString("historical_search", joined);
            }
            // Rebuilt so the new history entry appears ahead of the recommendations.
            List<String> display = new ArrayList<>();
            display.addAll(historyList);
            display.addAll(recommendList);
            showKeywords(display, false);

            // Page 1 makes the results replace the grid rather than append to it.
            searchPage = 1;
            searchVideos();
        } else {
            // Hot page 1 replaces any search results in the grid; the empty container, hidden by
            // searchVideos, is shown again.
            showDefaultLoading();
            hotPage = 1;
            loadHotDrama();
            binding.emptyContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void bindListeners() {
        binding.backButton.setOnClickListener(v -> {
            CommonUtil.hideKeyboard(this, binding.searchInput);
            finish();
        });

        // Returning true consumes every editor action, but only the IME search action submits.
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CommonUtil.hideKeyboard(this, binding.searchInput);
                String text = binding.searchInput.getText().toString().trim();
                submitSearch(text);
            }
            return true;
        });

        // Submits the current text rather than closing the screen; empty text returns to the hot
        // feed.
        binding.cancelText.setOnClickListener(v -> {
            String text = binding.searchInput.getText().toString().trim();
            submitSearch(text);
        });

        // false reloads only the keyword list, without reloading the hot-drama grid.
        binding.emptyText.setOnClickListener(v -> loadRecommendations(false));
    }

    /**
     * Tapping a keyword copies it into the input and runs the same path as a typed search.
     */
    public final void showKeywords(List<String> keywords, boolean showInit) {
        binding.hotList.setData(keywords, showInit, text -> {
            binding.searchInput.setText(text);
            submitSearch(text);
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no keyword, refreshing fetches the recommendations again, which then reload hot
        // page 1.
        if (TextUtils.isEmpty(keyword)) {
            loadRecommendations(true);
        } else {
            searchPage = 1;
            searchVideos();
        }
    }

    @Override
    public SearchBinding2 inflateBinding(LayoutInflater inflate) {
        return SearchBinding2.inflate(inflate);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request; the error callbacks lower it again, so a
        // failed page is retried next time.
        if (TextUtils.isEmpty(keyword)) {
            showDefaultLoading();
            hotPage = hotPage + 1;
            loadHotDrama();
        } else {
            searchPage = searchPage + 1;
            searchVideos();
        }
    }

    @Override
    public void onItemClick(int layoutPosition, View view) {
        // Only drama items open the player, which receives the drama id and the cover.
        Object obj = adapter.getItem(layoutPosition);
        if (obj instanceof AuthorDramaModel) {
            AuthorDramaModel item = (AuthorDramaModel) obj;
            Bundle bundle = new Bundle();
            bundle.putLong("dramaId", item.getDramaId());
            bundle.putString("frontCover", item.getFrontCover());
            navigateToWithBundle(EpisodePlayActivity.class, bundle);
        }
    }

    /**
     * refresh decides what follows the keyword fetch: true loads hot page 1 and false only
     * dismisses loading. Both callbacks do this, so a failed fetch still fills the grid.
     */
    public final void loadRecommendations(boolean refresh) {
        showDefaultLoading();
        ApiService.createIndexService()
                .getSearchRecommendations()
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refresh) {
                            hotPage = 1;
                            loadHotDrama();
                        } else {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        // Converts the generic response object to JSON and back to map it onto the
                        // model type.
                        SearchRecommendationModel model = gson.fromJson(gson.toJson(o), SearchRecommendationModel.class);
                        // Only the recommendations are replaced; the history is left as it is.
                        recommendList = model.getKeywordList();

                        List<String> all = new ArrayList<>();
                        all.addAll(historyList);
                        all.addAll(recommendList);
                        showKeywords(all, false);

                        if (refresh) {
                            hotPage = 1;
                            loadHotDrama();
                        } else {
                            dismissLoading();
                        }
                    }
                });
    }

    public final void loadHotDrama() {
        // Pages hold 12 items; the server total decides when paging stops.
        Map<String, Object> params = new HashMap<>();
        params.put("page", hotPage);
        params.put("size", 12);
        ApiService.createIndexService()
                .getHotDrama(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        finishRefresh();
                        finishLoadMore();
                        // The failed page is not counted: if page 3 fails, hotPage returns to 2,
                        // and the next load-more asks for 3 again.
                        if (hotPage > 1) {
                            hotPage = hotPage - 1;
                        }
                        // The empty view appears only when the first page failed with nothing
                        // shown; load-more is switched off after any error.
                        if (hotPage == 1 && CommonUtil.isEmpty(adapter.getItems())) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                        }
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        dismissLoading();
                        finishRefresh();
                        finishLoadMore();

                        Gson gson = new Gson();
                        BaseRecordModel model = gson.fromJson(gson.toJson(o), BaseRecordModel.class);
                        List<AuthorDramaModel> list = gson.fromJson(
                                gson.toJson(model.getRecords()),
                                new TypeToken<List<AuthorDramaModel>>() {
                                }.getType());

                        // Page 1 replaces the grid contents and later pages append.
                        adapter.addItems(list, hotPage == 1);

                        // Shown only when the first page came back empty.
                        if (hotPage == 1 && CommonUtil.isEmpty(adapter.getItems())) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                        }

                        // More pages remain while the grid holds fewer items than the total. With
                        // a total of 30, page 2 leaves 24 items, so load-more stays on; page 3
                        // reaches 30 and ends paging. An empty page also ends paging.
                        if (!CommonUtil.isEmpty(list)) {
                            if (adapter.getItemCount() < model.getTotal()) {
                                finishLoad(false);
                                setLoadMoreEnabled(true);
                            } else {
                                finishLoad(true);
                                setLoadMoreEnabled(false);
                            }
                        } else {
                            finishLoad(true);
                            setLoadMoreEnabled(false);
                        }
                    }
                });
    }

    /**
     * Works the same way as loadHotDrama but sends the keyword and uses searchPage; its callbacks
     * never call dismissLoading.
     */
    public final void searchVideos() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", searchPage);
        params.put("size", 12);
        params.put("keyword", keyword);

        ApiService.createIndexService()
                .getSearchVideo(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        finishLoadMore();
                        // Hides the empty container that the hot-drama path shows.
                        binding.emptyContainer.setVisibility(View.GONE);
                        // Lowering the page here lets the next load-more retry the failed page;
                        // page 1 stays at 1.
                        if (searchPage > 1) {
                            searchPage = searchPage - 1;
                        }
                        if (searchPage == 1 && CommonUtil.isEmpty(adapter.getItems())) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                        }
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        finishRefresh();
                        finishLoadMore();
                        binding.emptyContainer.setVisibility(View.GONE);

                        Gson gson = new Gson();
                        BaseRecordModel model = gson.fromJson(gson.toJson(o), BaseRecordModel.class);
                        List<AuthorDramaModel> list = gson.fromJson(
                                gson.toJson(model.getRecords()),
                                new TypeToken<List<AuthorDramaModel>>() {
                                }.getType());

                        // The first page of results replaces whatever the grid showed before,
                        // including hot dramas.
                        adapter.addItems(list, searchPage == 1);

                        if (searchPage == 1 && CommonUtil.isEmpty(adapter.getItems())) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                        }

                        // Ends paging once the grid count reaches the total or a page comes back
                        // empty; otherwise load-more stays on.
                        if (!CommonUtil.isEmpty(list)) {
                            if (adapter.getItemCount() < model.getTotal()) {
                                finishLoad(false);
                                setLoadMoreEnabled(true);
                            } else {
                                finishLoad(true);
                                setLoadMoreEnabled(false);
                            }
                        } else {
                            finishLoad(true);
                            setLoadMoreEnabled(false);
                        }
                    }
                });
    }
}
