/*
 * Lists the liked or favorited dramas for one tab in a three-column grid, with an optional banner
 * ad. tabType, read from the "position" argument in onLazyLoad, picks likes (0) or favorites (any
 * other value) for both the list and the ad slot. When the app's version name is 1.0.2, the list
 * comes from the local database in one pass. Otherwise it is fetched in pages of 12, with pageNo
 * shared by refresh, load-more and the response handlers. Tapping a row opens a play screen with
 * the drama, episode, cover and second values.
 */
package com.belvarex.skit.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import app.chat.rong.GridSpacingItemDecoration;

import app.databinding.FragmentFavoriteLikeBinding;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.base.BaseLoadFragment;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.BaseRecordModel;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.db.greendao.EpisodeDetailModelDao;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.bean.LocalAdModel;
import com.belvarex.skit.index.EpisodePlayActivity;
import com.belvarex.skit.main.BillWebActivity;
import com.belvarex.skit.short_play.LocalEpisodePlayActivity;

import lifecycle.FragmentEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import observer.ApiObserver;

public class FavoriteLikeFragment extends BaseLoadFragment<FragmentFavoriteLikeBinding> {


    /**
     * 1-based page for the network list; the local-database branch ignores it.
     */
    public int pageNo = 1;
    /**
     * 0 selects likes and any other value selects favorites. It stays 0 when the fragment has no
     * arguments.
     */
    public int tabType;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadFavorites();
    }

    @Override
    public void onItemClick(int position, View view) {
        Object o = adapter.getItem(position);
        if (o instanceof AuthorDramaModel) {
            AuthorDramaModel authorDramaModel = (AuthorDramaModel) o;
            Bundle bundle = new Bundle();
            bundle.putLong("dramaId", authorDramaModel.getDramaId());
            bundle.putLong("episodeId", authorDramaModel.getEpisodeId());
            bundle.putString("frontCover", authorDramaModel.getFrontCover());
            bundle.putLong("second", authorDramaModel.getSecond());
            // Version 1.0.2 opens LocalEpisodePlayActivity and other versions open
            // EpisodePlayActivity; both receive the same bundle keys.
            if(AppUtils.getVersionName(getContext()).equals("1.0.2")){
                navigateToWithBundle(LocalEpisodePlayActivity.class, bundle);
            }else{
                navigateToWithBundle(EpisodePlayActivity.class, bundle);
            }
        }
    }

    public final void loadFavorites() {
        // Version 1.0.2 reads likes and favorites from the local database
        if (AppUtils.getVersionName(getContext()).equals("1.0.2")) {
            // The local branch has no paging. It loads every matching row at once and replaces the
            // adapter items, so a load-more repeats the same full list.
            finishRefresh();
            finishLoadMore();
            List<EpisodeDetailModel> list;
            if (tabType == 0) {
                list=DBUtil.getShortPlayService().queryBuilder().where(EpisodeDetailModelDao.Properties.IsLike.eq(1)).list();
            } else {
                list= DBUtil.getShortPlayService().queryBuilder().where(EpisodeDetailModelDao.Properties.IsFavorite.eq(1)).list();
            }
            List<AuthorDramaModel> dramaList=new ArrayList<>();
            if(!AppUtils.isEmpty(list)){
                for (EpisodeDetailModel e : list) {
                    AuthorDramaModel dramaModel=new AuthorDramaModel();
                    dramaModel.setDramaId(e.getDramaId());
                    dramaModel.setAccountId(e.getAccountId());
                    dramaModel.setAvatar(e.getAvatar());
                    dramaModel.setName(e.getName());
                    dramaModel.setPart(e.getPart());
                    dramaModel.setAccountName(e.getAccountName());
                    dramaModel.setEpisodeId(e.getEpisodeId());
                    // The play count is parsed from the advertiseApi string through BigDecimal and
                    // truncated, so "12.9" becomes 12. A non-numeric string makes BigDecimal throw
                    // NumberFormatException.
                    dramaModel.setPlayQuantity(new BigDecimal(e.getAdvertiseApi()).longValue());
                    dramaModel.setTotalEpisodes(e.getTotalEpisodes());
                    dramaModel.setFrontCover(e.getFrontSnap());
                    dramaList.add(dramaModel);
                }
            }
            adapter.setItems(dramaList);
            if (AppUtils.isEmpty(adapter.getItems())) {
                showDefaultEmptyView();
            } else {
                hideEmptyView();
            }
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("page", pageNo);
            params.put("size", 12);
            // The server type is 1 for the likes tab (tabType 0) and 2 for every other tab.
            params.put("type", tabType == 0 ? 1 : 2);
            ApiService.createUserService().getFavoriteRecord(params)
                    .compose(bindLifecycle(FragmentEvent.DESTROY))
                    .compose(getSchedulerTransformer())
                    .compose(handleResult(false))
                    .subscribe(new ApiObserver(getContext()) {
                        @Override
                        public void onNext(Object o) {
                            finishRefresh();
                            finishLoadMore();
                            Gson gson = new Gson();
                            BaseRecordModel records = gson.fromJson(gson.toJson(o), BaseRecordModel.class);
                            List<AuthorDramaModel> recordModels = gson.fromJson(gson.toJson(records.getRecords()), new TypeToken<List<AuthorDramaModel>>() {
                            }.getType());
                            // Page 1 replaces the items and later pages append.
                            adapter.addItems(recordModels, pageNo == 1);
                            if (pageNo == 1 && AppUtils.isEmpty(adapter.getItems())) {
                                showDefaultEmptyView();
                            } else {
                                hideEmptyView();
                            }
                            if (!AppUtils.isEmpty(recordModels)) {
                                // Loading continues while shown items are fewer than the server
                                // total. With total 20 and size 12, the counts are 12 and then 20,
                                // and the second page ends paging. An empty page ends it too.
                                if (adapter.getItemCount() < records.getTotal()) {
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

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            finishRefresh();
                            finishLoadMore();
                            // Steps back onLoadMore's increment so the next load-more asks for the
                            // failed page again.
                            if (pageNo > 1) pageNo--;
                            if (pageNo == 1 && AppUtils.isEmpty(adapter.getItems())) {
                                showDefaultEmptyView();
                            } else {
                                hideEmptyView();
                            }
                            setLoadMoreEnabled(false);
                        }
                    });
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        loadFavorites();
    }

    /**
     * Holds the last ad response whatever its status; reportAdClick reads its id.
     */
    public LocalAdModel localAd;
    /**
     * Target and title for the web page opened on an ad tap. Both stay empty until an ad with
     * status 1 arrives.
     */
    public String adUrl = "";
    public String adTitle = "";

    public final void loadLocalAd() {
        Map<String, Object> params = new HashMap<>();
        String deviceNo = AppUtils.getDeviceNo();
        params.put("deviceNo", deviceNo);
        // The likes tab asks for ad slot "4", and any other tab for "2".
        params.put("position", tabType == 0 ? "4" : "2");
        ApiService.createUserService().localAdGetLocalAd(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        LocalAdModel adModel = gson.fromJson(gson.toJson(o), LocalAdModel.class);
                        localAd = adModel;
                        // Only status 1 shows and loads the banner image; any other status hides
                        // ivAd.
                        if (adModel.getstatus() == 1L) {
                            adUrl = adModel.getjumpUrl();
                            adTitle = adModel.getAdname();
                            binding.ivAd.setVisibility(View.VISIBLE);
                            Glide.with(getContext()).load(adModel.getAdimage()).into(binding.ivAd);
                        } else {
                            binding.ivAd.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public final void setupAdListeners() {
        binding.ivAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the whole layoutAd container, not just the image, and no code in
                // this class shows it again.
                binding.layoutAd.setVisibility(View.GONE);
            }
        });
        binding.ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", adUrl);
                bundle.putString("title", adTitle);
                // Opens the web page first, then reports the click using the stored localAd's id.
                navigateToWithBundle(BillWebActivity.class, bundle);
                reportAdClick();
            }
        });
    }

    public final void reportAdClick() {
        Map<String, Object> params = new HashMap<>();
        String deviceNo = AppUtils.getDeviceNo();
        params.put("localAdId", localAd.getAdId());
        params.put("deviceNo", deviceNo);
        ApiService.createUserService().statisticsLocalAdClick(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(getContext()) {
                    // The report's result is ignored; only the base observer's error handling
                    // runs.
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onLazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null)
            tabType = bundle.getInt("position");
        pageNo = 1;
        loadFavorites();
        loadLocalAd();
    }

    @Override
    public void initView() {
        applyConfig(new AdapterBuilder.Builder()
                .register(AuthorDramaModel.class, FavoriteLikeViewHolder.class)
                .setLayoutManager(new GridLayoutManager(getContext(), 3))
                .setItemDecoration(new GridSpacingItemDecoration(getContext(), 6, R.color.divider))
                .setLoadMoreEnabled(true)
                .build()
        );
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(true);
        setupAdListeners();
    }

    @Override
    public FragmentFavoriteLikeBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFavoriteLikeBinding.inflate(inflater, container, false);
    }

}
