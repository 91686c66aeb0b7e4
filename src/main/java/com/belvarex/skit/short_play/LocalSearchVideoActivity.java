/*
 * Searches episodes stored in the local database and shows the matches in a three-column grid.
 * Tapping a match opens LocalEpisodePlayActivity. Above the grid, a word list combines past
 * searches, saved in SpUtils as a comma-joined string, with keywords fetched from the server. A
 * search can start from the keyboard, from the cancel text or from tapping a listed word, and each
 * of these runs search, which updates the history and then queries the database. Refresh repeats
 * the last search, or reloads the recommendations when no keyword is set.
 */
package com.belvarex.skit.short_play;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.SearchBinding2;
import app.chat.rong.GridSpacingItemDecoration;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseLoadOtherActivity;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.SpUtils;
import com.belvarex.db.greendao.EpisodeDetailModelDao;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.bean.SearchRecommendationModel;
import com.belvarex.skit.index.DefVideoViewHolder;

import lifecycle.LifecycleEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import observer.ApiSubscriber;

public class LocalSearchVideoActivity extends BaseLoadOtherActivity<SearchBinding2> {
    /**
     * Last keyword passed to search; an empty value makes refresh reload recommendations instead
     * of querying the database.
     */
    private String searchKeyword;
    /**
     * Past searches, newest first, loaded from preferences at start.
     */
    private List historyList = new ArrayList();
    /**
     * Server keywords, replaced on each successful recommendation load; a search word already in
     * this list is not added to history.
     */
    private List recommendList = new ArrayList();
    

    @Override
    public SearchBinding2 inflateBinding(LayoutInflater layoutInflater) {
        return SearchBinding2.inflate(layoutInflater);
    }

    @Override
    public void initView2() {
        setStatusBarMode(false);
        bindListeners();
        historyList = AppUtils.splitToList(SpUtils.getString("historical_search"),",");
        // Only history is shown until the recommendation request returns and redraws the list with
        // both groups.
        renderHotWords(historyList, false);

        AdapterBuilder builder = new AdapterBuilder.Builder()
                .register(AuthorDramaModel.class, DefVideoViewHolder.class)
                .setLayoutManager(new GridLayoutManager(this, 3))
                .setItemDecoration(new GridSpacingItemDecoration(this, 6, R.color.grid_spacing))
                .setHasFixedSize(true)
                .build();
        applyConfig(builder);
        setupRefresh();
        setupRecyclerView();
        // Results come from one local query, so paging is turned off and onLoadMore just ends the
        // refresh state.
        setLoadMoreEnabled(false);
        loadRecommendations(true);
        binding.clearButton.setVisibility(View.INVISIBLE);
    }

    private void bindListeners() {
        binding.backButton.setOnClickListener(v -> {
            AppUtils.hideKeyboard(LocalSearchVideoActivity.this,binding.searchInput);
            finish();
        });

        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppUtils.hideKeyboard(LocalSearchVideoActivity.this,binding.searchInput);
                String text = binding.searchInput.getText().toString().trim();
                search(text);
            }
            // Returns true for every editor action, so the action is consumed even when it is not
            // a search.
            return true;
        });

        // The cancel text runs a search with the current input rather than clearing it.
        binding.cancelText.setOnClickListener(v -> {
            String text = binding.searchInput.getText().toString().trim();
            search(text);
        });

        // Tapping the empty view reloads recommendations without the loading indicator.
        binding.emptyText.setOnClickListener(v -> loadRecommendations(false));
    }

    private void search(String keyword) {
        searchKeyword = keyword;
        if (!TextUtils.isEmpty(keyword)) {
            // A word already in history or recommendations is neither re-added nor moved to the
            // front.
            if(!historyList.contains(searchKeyword)&&!recommendList.contains(searchKeyword)){
                historyList.add(0,searchKeyword);
                // Only the oldest entry is dropped, e.g. history [a,b,c,d,e] plus "f" becomes
                // [f,a,b,c,d,e], and then e is removed.
                if(historyList.size()>5){
                    historyList.remove(historyList.size()-1);
                }
                SpUtils.putString("historical_search", AppUtils.join(historyList,","));
            }
            // History comes first and server keywords follow, matching the order built after
            // recommendations load.
            List words = new ArrayList();
            words.addAll(historyList);
            words.addAll(recommendList);
            renderHotWords(words, false);
            loadLocalDramas();
        } else {
            // An empty keyword leaves the current results in place and only reveals the empty
            // container.
            binding.emptyContainer.setVisibility(View.VISIBLE);
        }
    }

    private void renderHotWords(List words, boolean isHistory) {
        // Tapping a word puts it in the input and searches again, which also updates history and
        // results.
        binding.hotList.setData(words, isHistory, word -> {
            binding.searchInput.setText(word);
            search(word);
        });
    }

    @Override
    public void onItemClick(int position, View view) {
        // Only AuthorDramaModel items, the one type registered with the adapter, lead to playback.
        Object item = adapter.getItem(position);
        if (item instanceof AuthorDramaModel) {
            AuthorDramaModel drama = (AuthorDramaModel) item;
            Bundle bundle = new Bundle();
            bundle.putLong("dramaId", drama.getDramaId());
            bundle.putLong("episodeId", drama.getEpisodeId());
            bundle.putString("frontCover", drama.getFrontCover());
            navigateToWithBundle(LocalEpisodePlayActivity.class, bundle);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if(TextUtils.isEmpty(searchKeyword)){
            loadRecommendations(true);
        }else{
            loadLocalDramas();
        }
    }

    private void loadRecommendations(boolean showLoading) {
        if (showLoading) {
            showDefaultLoading();
        }
        // The subscription is bound to DESTROY, so no result is delivered after the activity is
        // destroyed.
        ApiService.createIndexService().getSearchRecommendations()
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Hides the indicator on failure as well, since showLoading may have
                        // displayed it.
                        dismissLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        // The untyped response is serialized back to JSON and parsed into the
                        // model so its fields can be read.
                        SearchRecommendationModel model = gson.fromJson(gson.toJson(o), SearchRecommendationModel.class);
                        recommendList =  model.getKeywordList();
                        List hots = new ArrayList();
                        hots.addAll(historyList);
                        hots.addAll(recommendList);
                        renderHotWords(hots, false);
                        dismissLoading();
                    }
                });
    }

    // Searches the locally stored episodes whose name contains the keyword
    private void loadLocalDramas() {
        // Wrapping the keyword in % matches names that contain it anywhere.
        List<EpisodeDetailModel> list = DBUtil.getShortPlayService().queryBuilder().where(EpisodeDetailModelDao.Properties.Name.like("%" + searchKeyword + "%")).list();
        List values = new ArrayList();
        if(!AppUtils.isEmpty(list)){
            for (EpisodeDetailModel detailModel : list) {
                AuthorDramaModel drama  = new AuthorDramaModel();
                drama.setDramaId(detailModel.getDramaId());
                drama.setAccountId(detailModel.getAccountId());
                drama.setAvatar(detailModel.getAvatar());
                drama.setName(detailModel.getName());
                drama.setPart(detailModel.getPart());
                drama.setAccountName(detailModel.getAccountName());
                drama.setEpisodeId(detailModel.getEpisodeId());
                // The value passes through BigDecimal and longValue, which truncates any fraction,
                // e.g. 12.7 becomes 12.
                drama.setPlayQuantity(new BigDecimal(detailModel.getAdvertiseApi()).longValue());
                drama.setTotalEpisodes(detailModel.getTotalEpisodes());
                drama.setFrontCover(detailModel.getFrontSnap());
                // The stored value is treated as seconds and split into minutes and remaining
                // seconds, e.g. 125 gives 2 and 5.
                drama.setPlayTime(String.format(Locale.getDefault(), "播放至%s分%s秒", detailModel.getIsChasingDrama() / 60, detailModel.getIsChasingDrama() % 60));
                values.add(drama);
            }
        }
        // Replaces the previous results entirely, and the empty view follows what the adapter now
        // holds.
        adapter.setItems(values);
        if(AppUtils.isEmpty(adapter.getItems())){
            showEmptyView();
        }else{
            hideEmptyView();
        }
    }

}
