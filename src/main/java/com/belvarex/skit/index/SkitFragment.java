/*
 * Drives the short-drama home tab: a banner carousel, a horizontal category strip, a paged
 * three-column drama grid, a rotating notice line and server-driven popup ads. initView registers
 * for EventBus, fires the config, message and popup requests and builds both lists. onLazyLoad and
 * onRefresh call loadHomeInfo, which fills the banner and categories and then reloads the grid
 * from page 1 through loadSkitList, on success and on error alike; onLoadMore advances page
 * instead. The page field, the two adapters and the ad state are shared across these callbacks,
 * and onDestroyView and onDestroy stop the marquee loop, unregister EventBus and release the
 * banner ad.
 */
package com.belvarex.skit.index;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fn.adsdk.common.listener.BannerListener;
import com.fn.adsdk.parallel.Ads;
import com.fn.adsdk.parallel.preload.FNPreBannerAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.base.BaseLoadOtherFragment;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.BaseRecordModel;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.benefit.AdPopupManager;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.BannerModel;
import com.belvarex.skit.bean.ConfigModel;
import com.belvarex.skit.bean.DramaCategoryModel;
import com.belvarex.skit.bean.LocalAdModel;
import com.belvarex.skit.bean.MessageModel;
import com.belvarex.skit.bean.SkitHomeInfoModel;
import com.belvarex.skit.main.CaptureActivity;
import com.belvarex.skit.mine.VideoHistoryActivity;
import com.belvarex.skit.short_play.LocalSearchVideoActivity;
import com.belvarex.skit.widget.CenterLayoutManager;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.adapter.DramaCategoryAdapter;
import app.chat.rong.GridSpacingItemDecoration;
import app.databinding.HomeBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import manager.UserManager;

import lifecycle.FragmentEvent;

import event.MessageEvent;

import observer.ApiSubscriber;

import base.BaseListAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkitFragment extends BaseLoadOtherFragment<HomeBinding> {

    /**
     * Category strip adapter for recyclerTwo. It hides the base class's adapter field, so the
     * drama grid is reached through super.adapter and the categories through this field. Its
     * selected category id drives the categoryId filter in loadSkitList.
     */
    public DramaCategoryAdapter adapter;
    /**
     * One-based page of the drama grid. It is reset to 1 on home reload or category change, raised
     * by onLoadMore, and lowered again when a load past page 1 fails. loadMessages also sends this
     * value as its page.
     */
    public int page = 1;
    /**
     * Registered as a field initializer because the Activity Result API needs registration during
     * initialization, before the fragment is created; the scanner button launches it and every
     * result goes to onScanResult.
     */
    public ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                onScanResult(result);
            });
    public FNPreBannerAd bannerAd;
    /**
     * Set true only in the banner listener's onLoadSuccess and false in onCancel; loadHomeInfo
     * shows the ad container only while this is true and bannerAd is non-null.
     */
    public boolean adShown;

    /**
     * Reads the qr_scan_result string only when the result code is 161 and the result carries an
     * extras bundle, returning early when that string is empty.
     */
    public static void onScanResult(ActivityResult result) {
        if (result.getResultCode() == 161) {
            Bundle bundle = result.getData().getExtras();
            if (bundle != null) {
                String scanResult = bundle.getString("qr_scan_result");
                if (TextUtils.isEmpty(scanResult)) {
                    return;
                }
            }
        }
    }

    /**
     * Set by loadHomepagePopup to each ad whose status is 1; reportLocalAdClick reads its id, so
     * it needs this to be non-null before a home_ad_click event arrives.
     */
    public LocalAdModel localAd;     //首页弹窗广告


    /**
     * Raw list parsed from the popup response; its elements are LocalAdModel and are cast one at a
     * time while iterating.
     */
    public List localAds;

    /**
     * Kept so onDestroyView can remove the repeating marquee callbacks; each startMarquee call
     * replaces it with a new Handler.
     */
    private Handler marqueeHandler;

    /**
     * 上报点击广告数据
     */
    public final void reportLocalAdClick() {
        // The body pairs the current popup ad's id with this device's number; the response body is
        // ignored and only errors reach the base subscriber's handling.
        Map<String, Object> body = new HashMap<>();
        String deviceNo = AppUtils.getDeviceNo();

        body.put("localAdId", localAd.getAdId());
        body.put("deviceNo", deviceNo);

        // Each request here is bound to the fragment's DESTROY event, so its callbacks stop once
        // the fragment is destroyed.
        ApiService.createUserService()
                .statisticsLocalAdClick(body)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>(getContext()) {

                    @Override
                    public void onNext(Object adModel) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                });
    }


    /**
     * 在后台线程加载弹窗数据
     */
    public final void runLoadInBackground() {
        // A fresh single-thread executor per call; calling shutdown right after execute still lets
        // the queued task run, then lets the thread end, so nothing has to be kept or closed
        // later.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this::loadPopupSafely);
        executor.shutdown();
    }

    /**
     * 安全加载弹窗数据
     */
    private void loadPopupSafely() {
        // Any exception thrown while building or subscribing to the popup request stops here and
        // never reaches the executor thread.
        try {
            loadHomepagePopup();
        } catch (Exception e) {

        }
    }

    @Override
    public void onLazyLoad() {
        // 加载主页数据
        loadHomeInfo();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadHomeInfo();
    }


    /**
     * 初始化轮播图
     */
    public void setupBanner(List<BannerModel> data) {
        // Each call installs a new adapter over the given list, so a refresh replaces the carousel
        // contents rather than adding to them.
        binding.banner.setAdapter(new BannerImageAdapter<BannerModel>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerModel data, int position, int size) {
                // Images get corners rounded by 6 pixels, and the same mipmap shows both while
                // loading and when loading fails.
                Glide.with(holder.itemView)
                        .load(data.getImageUrl()) // 使用 imageUrl 字段
                        .placeholder(R.mipmap.e) // 占位图
                        .error(R.mipmap.e) // 错误时显示的图片
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(6)))
                        .into(holder.imageView);
            }
        }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Only banners whose isAdd is not 1 open the player, passing the drama id and the
                // banner image as the front cover; entries with isAdd 1 do nothing when clicked.
                if (data != null && data instanceof BannerModel) {
                    BannerModel bannerModel = (BannerModel) data;
                    if (bannerModel.getIsAdd() != 1) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("dramaId", bannerModel.getDramaId());
                        bundle.putString("frontCover", bannerModel.getImageUrl());
                        SkitFragment.this.navigateToWithBundle(EpisodePlayActivity.class, bundle);
                    }
                }
            }
        }).addBannerLifecycleObserver(SkitFragment.this)
                .setIndicator(new RectangleIndicator(getContext()));
    }

    @Override
    public void initView() {
        // The scanner button starts hidden, although setupClickListeners still attaches its click
        // handler.
        binding.imageRight.setVisibility(View.GONE);
        // The guard keeps EventBus from throwing on a second register if initView runs again for
        // the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadInitConfig();
        setupClickListeners();
        // Grid setup: three columns, AuthorDramaModel items bound by DefVideoViewHolder, spacing
        // of 6 with a color resource, nested scrolling on. The built config is applied before the
        // refresh and recycler setup calls.
        AdapterBuilder.Builder builder = new AdapterBuilder.Builder()
                .register(AuthorDramaModel.class, DefVideoViewHolder.class)
                .setLayoutManager(new GridLayoutManager(getContext(), 3))
                .setItemDecoration(new GridSpacingItemDecoration(getContext(), 6, R.color.g))
                .setNestedScrolling(true);
        applyConfig(builder.build());
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(Boolean.TRUE);

        // The category strip lies horizontally and uses CenterLayoutManager.
        CenterLayoutManager layoutManager = new CenterLayoutManager(getContext());

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        binding.recyclerTwo.setLayoutManager(layoutManager);
        adapter = new DramaCategoryAdapter();
        binding.recyclerTwo.setAdapter(adapter);
        // Picking a category stores its id, resets to page 1 and reloads the grid; the stored id
        // then filters every later page request, including load-more pages.
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseListAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (item instanceof DramaCategoryModel) {
                    DramaCategoryModel category = (DramaCategoryModel) item;
                    SkitFragment.this.adapter.setSelectedCategoryId(category.getCategoryId());
                    page = 1;
                    loadSkitList();
                }
            }
        });

        int randomNumber = new Random().nextInt(2) + 1;

        if (randomNumber == 10) {
            // The listener hides the container and destroys the ad on cancel and marks it shown on
            // success; the ad is attached to the container later, in loadHomeInfo.
            bannerAd = Ads.preloadBannerAd(getContext(), "YOUR_BANNER_AD_ID", new BannerListener() {
                @Override
                public void onCancel() {
                    adShown = false;
                    binding.frameContainer.setVisibility(View.GONE);
                    if (bannerAd != null) {
                        bannerAd.destroy();
                    }
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onLoadError(String msg, int error) {
                    new StringBuilder().append("广告加载失败 msg:").append(msg).append(" ,code:").append(error);
                }

                @Override
                public void onLoadSuccess() {
                    adShown = true;

                }
            });
            bannerAd.load();
        }
        // The notice line and the homepage popup load only after the views are set up, because
        // their callbacks write to binding.
        loadMessages();
        runLoadInBackground();
    }

    public final void loadInitConfig() {
        HashMap<String, Object> params = new HashMap<>();
        // The empty parameter map means the config request carries no filters.
        ApiService.createUserService().getInitConfig(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>(getContext()) {
                    @Override
                    public void onNext(Object resp) {
                        Gson gson = new Gson();
                        // The untyped response is round-tripped through JSON to map it onto
                        // ConfigModel before being stored in UserManager; onError does not call
                        // super.onError, unlike the other requests here.
                        ConfigModel config = gson.fromJson(gson.toJson(resp), ConfigModel.class);
                        UserManager.getInstance().setConfig(config);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    public final void setupClickListeners() {
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 1);
                // A build whose version name equals that one fixed value opens the local search
                // screen; every other version opens SearchVideoActivity. Both receive search_type
                // 1.
                if (AppUtils.getVersionName(SkitFragment.this.getContext()).equals("1.0.2")) {
                    SkitFragment.this.navigateToWithBundle(LocalSearchVideoActivity.class, bundle);
                } else {
                    SkitFragment.this.navigateToWithBundle(SearchVideoActivity.class, bundle);
                }
            }
        });
        binding.imageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launched through scanLauncher rather than startActivity so the scanner's result
                // comes back to onScanResult.
                Intent intent = new Intent(SkitFragment.this.getContext(), CaptureActivity.class);
                scanLauncher.launch(intent);
            }
        });
        binding.imageCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkitFragment.this.navigateTo(VideoHistoryActivity.class);
            }
        });
    }

    /**
     * Runs on the main thread. Only the home_ad_click action is handled, by reporting a click on
     * the current popup ad; any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if ("home_ad_click".equals(event.getAction())) {
            reportLocalAdClick();

        }
    }

    @Override
    public HomeBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return HomeBinding.inflate(inflater, container, false);
    }


    /**
     * Requests messages of type 6, 12 per page. Only the first record's content is shown, and an
     * empty or missing list hides the title view.
     */
    public final void loadMessages() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 12);
        params.put("type", 6);
        ApiService.createUserService().getMessageList(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>(getContext()) {
                    @Override
                    public void onNext(Object data) {
                        Gson gson = new Gson();
                        // Records are re-serialized and parsed with a TypeToken because the
                        // element type of a generic List is erased at runtime; a plain Class
                        // argument would not give MessageModel elements.
                        BaseRecordModel record = gson.fromJson(gson.toJson(data), BaseRecordModel.class);
                        List<MessageModel> responses = gson.fromJson(gson.toJson(record.getRecords()), new TypeToken<List<MessageModel>>() {
                        }.getType());
                        if (responses != null && !responses.isEmpty()) {
                            binding.title.setVisibility(View.VISIBLE);
                            MessageModel first = responses.get(0); // 获取第一个对象
                            startMarquee(first);

                        } else {
                            binding.title.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                });
    }

    /**
     * Posts a runnable that sets the text and selected state and then reposts itself every 10000
     * ms, so it keeps repeating until onDestroyView clears marqueeHandler.
     */
    public final void startMarquee(MessageModel first) {
        Handler handler = new Handler();
        marqueeHandler = handler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                binding.title.setText(first.getContent());
                binding.title.setSelected(true);
                handler.postDelayed(this, 10000);  // 每10秒重新设置一次
            }
        };
        handler.post(runnable);
    }

    /**
     * categoryId is added only when a category is selected, so an id of 0 means no filter.
     * Example: after choosing category 5 and loading two more pages, the body is page 3,
     * categoryId 5, size 12.
     */
    public final void loadSkitList() {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        if (adapter.getSelectedCategoryId() != 0L) {
            body.put("categoryId", adapter.getSelectedCategoryId()); // 动态设置分类 ID
        }
        body.put("size", 12);
        ApiService.createIndexService().getSkitCategoryList(body)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>(getContext()) {
                    @Override
                    public void onNext(Object resp) {

                        // The refresh and load-more indicators are finished before parsing, so
                        // they stop on every successful response.
                        refreshLayout.setNoMoreData(false);
                        finishRefresh();
                        finishLoadMore();
                        Gson gson = new Gson();
                        BaseRecordModel record = gson.fromJson(gson.toJson(resp), BaseRecordModel.class);
                        List<AuthorDramaModel> records = gson.fromJson(gson.toJson(record.getRecords()), new TypeToken<List<AuthorDramaModel>>() {
                        }.getType());
                        // The flag is true only for page 1, which lets the adapter tell a fresh
                        // list from an appended page.
                        SkitFragment.super.adapter.addItems(records, page == 1);
                        if (page == 1 && AppUtils.isEmpty(SkitFragment.super.adapter.getItems())) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                        }


                        // Load-more stays on while the adapter holds fewer items than the server
                        // total. Example: with a total of 30, itemCount after page 2 is 24, below
                        // 30, so paging continues; page 3 adds 6, making 30, which is not below
                        // 30, so paging ends. An empty page also ends paging.
                        int itemCount = SkitFragment.super.adapter.getItemCount(); // 当前已加载的项目数
                        if (!AppUtils.isEmpty(records)) {

                            if (itemCount < record.getTotal()) {
                                finishLoad(false);
                                setLoadMoreEnabled(Boolean.TRUE);

                            } else {
                                finishLoad(true);
                                setLoadMoreEnabled(Boolean.FALSE);
                            }
                        } else {
                            finishLoad(true);
                            setLoadMoreEnabled(Boolean.FALSE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        refreshLayout.setNoMoreData(false);
                        finishRefresh();
                        finishLoadMore();
                        // A failed page past the first lowers page again, so the next load-more
                        // asks for the same page. Load-more is disabled after any failure, and the
                        // empty view shows only when page 1 has no items.
                        if (page > 1) {
                            page--;
                        }
                        if (page == 1 && AppUtils.isEmpty(SkitFragment.super.adapter.getItems())) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                        }
                        setLoadMoreEnabled(Boolean.FALSE);
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // page is raised before the request; the error path in loadSkitList lowers it again.
        page++;
        loadSkitList();
    }


    /**
     * On success it fills the banner and categories, shows the preloaded banner ad if it is ready
     * and sets the parent's search hint before loading grid page 1; on error only the grid reload
     * runs.
     */
    public final void loadHomeInfo() {
        ApiService.createIndexService().getSkitHomeInfo()
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<SkitHomeInfoModel>(getContext()) {
                    @Override
                    public void onNext(SkitHomeInfoModel config) {
                        setupBanner(config.getBanner());
                        refreshLayout.setNoMoreData(false);
                        adapter.submitCategories(config.getDramaCategory());
                        if (adShown && bannerAd != null) {
                            binding.frameContainer.setVisibility(View.VISIBLE);
                            bannerAd.show(binding.frameContainer);
                        } else {
                            binding.frameContainer.setVisibility(View.GONE);
                        }
                        // The hint is set only when this fragment sits inside IndexFragment and
                        // the keyword list is non-empty; one keyword is picked at random each time
                        // the home data loads.
                        Fragment parentFragment = getParentFragment();
                        if (parentFragment instanceof IndexFragment) {
                            IndexFragment homeFragment = (IndexFragment) parentFragment;
                            if (!AppUtils.isEmpty(config.getKeywordList())) {
                                // nextInt(size) picks an index from 0 to size - 1.
                                int randomNumber = new Random().nextInt(config.getKeywordList().size());

                                if (randomNumber > config.getKeywordList().size()) {
                                    randomNumber = 0;
                                }

                                String s = config.getKeywordList().get(randomNumber);

                                homeFragment.setSearchHint(s);
                            }
                        }
                        page = 1;
                        loadSkitList();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        refreshLayout.setNoMoreData(false);
                        page = 1;
                        loadSkitList();
                    }
                });
    }

    /**
     * Sends the device number and receives a list of local ads. Each ad whose status is 1 becomes
     * localAd and gets its own popup, so with two such ads two popups are shown and localAd ends
     * as the second one.
     */
    public final void loadHomepagePopup() {
        Map<String, Object> body = new HashMap<>();
        String deviceNo = AppUtils.getDeviceNo();
        body.put("deviceNo", deviceNo);
        ApiService.createUserService()
                .LocalAdHomepagePopupClick(body)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>(getContext()) {

                    @Override
                    public void onNext(Object adResponse) {
                        Gson gson = new Gson();
                        String json = gson.toJson(adResponse);
                        Type listType = new TypeToken<List<LocalAdModel>>() {
                        }.getType();
                        localAds = gson.fromJson(json, listType);
                        // An empty list shows no popup and leaves localAd unchanged.
                        if (!localAds.isEmpty()) {
                            for (Object localAd : localAds) {

                                LocalAdModel currentAd = (LocalAdModel) localAd;
                                long currentAdId = currentAd.getstatus();
                                if (currentAdId == 1) {
                                    SkitFragment.this.localAd = currentAd;
                                    // 创建并显示广告弹窗
                                    AdPopupManager popupManager = new AdPopupManager(SkitFragment.this.getContext());
                                    popupManager.show(SkitFragment.this.getActivity(), currentAd);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                });
    }

    /**
     * Stops the marquee loop, whose runnable writes to binding, once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (marqueeHandler != null) {
            marqueeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Unregisters EventBus and releases the banner ad on fragment destruction, the counterpart of
     * the registration and preload in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }


    /**
     * Grid clicks go through super.adapter, the drama grid rather than the category strip, and
     * open the player with the drama id and its front cover; items of other types are ignored.
     */
    @Override
    public void onItemClick(int position, View view) {
        Object item = super.adapter.getItem(position);
        if (item instanceof AuthorDramaModel) {
            AuthorDramaModel bannerModel = (AuthorDramaModel) item;

            Bundle bundle = new Bundle();

            bundle.putLong("dramaId", bannerModel.getDramaId());
            bundle.putString("frontCover", bannerModel.getFrontCover());
            navigateToWithBundle(EpisodePlayActivity.class, bundle);

        }
    }
}
