/*
 * Author profile screen. It pre-fills the header from the launching intent, then loadAuthorInfo
 * fetches the full profile and, on success or failure, resets page to 1 and calls loadEpisodes.
 * Two lists share the screen: a horizontal strip of the author's dramas, filled in one go from the
 * profile, and a paged three-column grid of episodes held by the base class adapter.
 * Pull-to-refresh reruns the whole chain, load-more advances page, and the follow button sends the
 * request and then shows the state the server returns, also posting it on the EventBus.
 */
package com.belvarex.skit.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.fn.adsdk.common.listener.BannerListener;
import com.fn.adsdk.parallel.Ads;
import com.fn.adsdk.parallel.preload.FNPreBannerAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.base.BaseLoadOtherActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.BaseRecordModel;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.AuthorEpisodeModel;
import com.belvarex.skit.bean.AuthorInfoModel;
import com.belvarex.skit.bean.DefStateModel;
import com.belvarex.skit.widget.CenterLayoutManager;

import app.adapter.AuthorDramaAdapter;
import app.chat.rong.GridSpacingItemDecoration;
import databinding.AuthorActivityBinding;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import observer.ApiSubscriber;
import observer.ApiObserver;

import app.base.BaseRecyclerAdapter;

import event.MessageEvent;

import lifecycle.LifecycleEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 作者主页
 */
public class AuthorActivity extends BaseLoadOtherActivity<AuthorActivityBinding> {

    /**
     * Read from the intent extras and sent with every request on this screen; stays 0 when no
     * extras were passed.
     */
    public long accountId;

    /**
     * One-based index of the last requested episode page. It is reset to 1 before each first-page
     * load, increased by onLoadMore, and stepped back when a later page fails.
     */
    public int page = 1;
    /**
     * Adapter for the horizontal drama strip; it is separate from the base class adapter that
     * holds the episode grid.
     */
    public AuthorDramaAdapter episodeAdapter;

    // 横幅广告
    public FNPreBannerAd bannerAd;
    /**
     * Set true by the banner listener on load success and false on cancel; loadAuthorInfo checks
     * it before showing the banner.
     */
    public boolean adLoaded = false;

    @Override
    public AuthorActivityBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return AuthorActivityBinding.inflate(layoutInflater);
    }

    @Override
    public void initView2() {

        bindClickListeners();

        // The episode grid: AuthorEpisodeModel items bind through AuthorVideoViewHolder in three
        // columns, and item clicks are enabled so they reach onItemClick below.
        applyConfig(new AdapterBuilder.Builder()
                .register(AuthorEpisodeModel.class, AuthorVideoViewHolder.class)
                .setLayoutManager(new GridLayoutManager(this, 3))
                .setItemDecoration(new GridSpacingItemDecoration(this, 6, R.color.g))
                .setItemClickEnabled(true)
                .build());
        setupRefresh();
        setupRecyclerView();

        // Load-more starts enabled; loadEpisodes switches it off once the grid holds the reported
        // total or a request fails.
        setLoadMoreEnabled(true);

        // The drama strip scrolls horizontally and uses its own layout manager, independent of the
        // grid's.
        LinearLayoutManager layoutManager = new CenterLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        binding.dramaRecyclerView.setLayoutManager(layoutManager);
        episodeAdapter = new AuthorDramaAdapter();
        binding.dramaRecyclerView.setAdapter(episodeAdapter);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // These extras pre-fill the header straight away; loadAuthorInfo later overwrites the
            // same views with server data.
            accountId = extras.getLong("accountId");
            String avatar = extras.getString("avatar");
            String accountName = extras.getString("accountName");
            int isFocusOn = extras.getInt("isFocusOn");

            Glide.with(this).load(avatar).placeholder(R.mipmap.V).error(R.mipmap.V).into(binding.avatarImage);
            binding.nameText.setText(accountName);
            // A flag of 1 means followed; any other value, including a missing extra read as 0,
            // shows 关注.
            binding.focusButton.setText(isFocusOn == 1 ? "已关注" : "关注");
            binding.focusButton.setSelected(isFocusOn == 1);

            // 广告
            if (new Random().nextInt(2) + 1 == 10) {

                bannerAd = Ads.preloadBannerAd(this, "YOUR_BANNER_AD_ID", new BannerListener() {
                    @Override
                    public void onCancel() {
                        adLoaded = false;

                        binding.bannerContainer.setVisibility(View.GONE);
                        if (bannerAd != null) {
                            bannerAd.destroy();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onLoadError(String msg, int code) {
                        new StringBuilder()
                                .append("广告加载失败 msg:")
                                .append(msg).append(" ,code:").append(code);
                    }

                    @Override
                    public void onLoadSuccess() {
                        adLoaded = true;
                    }
                });

                bannerAd.load();
            }
            // The first network load runs only when extras were supplied, so a launch without
            // extras shows only the empty lists.
            loadAuthorInfo();
        }

        // Clicks on the drama strip open playback for the whole drama, while grid clicks go
        // through onItemClick and also pass an episode id.
        episodeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseRecyclerAdapter adapter, @NonNull View view, int position) {
                // The cast relies on AuthorDramaAdapter holding only AuthorDramaModel items.
                AuthorDramaModel model = (AuthorDramaModel) adapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putLong("dramaId", model.getDramaId());
                bundle.putString("frontCover", model.getFrontCover());

                navigateToWithBundle(EpisodePlayActivity.class, bundle);
            }
        });
    }

    public final void bindClickListeners() {

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.focusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFocus();
            }
        });
    }

    /**
     * 加载作者信息，随后加载第一页剧集
     */
    public final void loadAuthorInfo() {
        // The loading indicator shown here is dismissed by loadEpisodes, which both outcomes of
        // this request go on to call.
        showDefaultLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);

        ApiService.createIndexService().getAuthorInfo(params).compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(this) {
                    @Override
                    public void onNext(Object data) {
                        Gson gson = new Gson();
                        // Serialising the untyped payload back to JSON and parsing it again turns
                        // it into an AuthorInfoModel.
                        AuthorInfoModel model = gson.fromJson(gson.toJson(data), AuthorInfoModel.class);

                        // 更新 UI
                        binding.focusButton.setText(model.getIsFocus() == 1 ? "已关注" : "关注");
                        binding.focusButton.setSelected(model.getIsFocus() == 1);

                        Glide.with(AuthorActivity.this)
                                .load(model.getAvatar())
                                .placeholder(R.mipmap.V)
                                .error(R.mipmap.V)
                                .into(binding.avatarImage);

                        binding.nameText.setText(model.getAccountName());
                        binding.sloganText.setText(model.getSlogan());

                        // The banner is shown only after its load has succeeded; otherwise the
                        // container is hidden so it takes no space.
                        if (adLoaded && bannerAd != null) {
                            binding.bannerContainer.setVisibility(View.VISIBLE);
                            bannerAd.show(binding.bannerContainer);
                        } else {
                            binding.bannerContainer.setVisibility(View.GONE);
                        }

                        if (model.getLikes() > 10000) {
                            // Counts above 10000 are shown in units of 万, cut to one decimal:
                            // 123456 gives 12.3456, rounded down to 12.3, shown as 12.3万; 120000
                            // gives 12.0, stripped to 12万. Exactly 10000 is not above the limit
                            // and shows as 10000.
                            BigDecimal num = new BigDecimal(model.getLikes()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            BigDecimal trail = num.stripTrailingZeros();
                            binding.likesText.setText(trail.toPlainString() + "万");
                        } else {
                            binding.likesText.setText(String.valueOf(model.getLikes()));
                        }

                        // Fan count uses the same 万 formatting as the likes above.
                        if (model.getFocus() > 10000) {
                            BigDecimal num = new BigDecimal(model.getFocus()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            BigDecimal trail = num.stripTrailingZeros();
                            binding.fansText.setText(trail.toPlainString() + "万");
                        } else {
                            binding.fansText.setText(String.valueOf(model.getFocus()));
                        }

                        // The drama strip is replaced as a whole from the profile; it has no
                        // paging of its own.
                        episodeAdapter.submitList(model.getDramaList());

                        // Resetting page before loadEpisodes makes a refresh start the grid again
                        // from the first page.
                        page = 1;
                        // 初始加载第一页数据
                        loadEpisodes();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 降级：直接加载剧集列表
                        page = 1;
                        // Even without profile data the grid is still requested, so the screen can
                        // show episodes after a failed profile call.
                        loadEpisodes();
                    }
                });
    }

    /**
     * 加载剧集列表（支持分页）
     */
    public final void loadEpisodes() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The page size of 12 fixes how far each load-more step goes; the total check below
        // compares against the server's total, not against this size.
        params.put("size", 12);
        params.put("accountId", accountId);

        ApiService.createIndexService().getAuthorEpisodeList(params).compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(this) {
                    @Override
                    public void onNext(Object data) {
                        // Ends the loading indicator and the refresh or load-more animations from
                        // whichever action started this request.
                        dismissLoading();

                        finishRefresh();
                        finishLoadMore();

                        Gson gson = new Gson();
                        // The paged envelope is parsed first, and its records are then parsed
                        // again with a TypeToken so the list elements become AuthorEpisodeModel
                        // rather than maps.
                        BaseRecordModel baseRecordModel = gson.fromJson(gson.toJson(data), BaseRecordModel.class);

                        List<AuthorEpisodeModel> list = gson.fromJson(
                                gson.toJson(baseRecordModel.getRecords()),
                                new TypeToken<List<AuthorEpisodeModel>>() {
                                }.getType()
                        );

                        // The second argument is true only for the first page, which is the case
                        // for both the initial load and a refresh.
                        adapter.addItems(list, page == 1);

                        // The empty view depends only on the first page; a later page that comes
                        // back empty leaves the existing items visible.
                        if (page == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                        }

                        if (!AppUtils.isEmpty(list)) {

                            // More pages remain while the grid holds fewer items than the server
                            // total; with a total of 30 and pages of 12, the counts 12 and 24 keep
                            // load-more on and 30 ends it.
                            if (adapter.getItemCount() < baseRecordModel.getTotal()) {
                                finishLoad(false);
                                setLoadMoreEnabled(true);
                            } else {
                                finishLoad(true);
                                setLoadMoreEnabled(false);
                            }

                        } else {
                            // An empty page also ends paging, even if the reported total is
                            // larger.
                            finishLoad(true);
                            setLoadMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();

                        finishRefresh();
                        finishLoadMore();

                        // Steps back the increase made by onLoadMore so the page counter matches
                        // what the grid actually holds.
                        if (page > 1) {
                            page--;
                        }

                        if (page == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                        }
                        // Any failure turns load-more off; only a refresh, which calls
                        // loadEpisodes again, can turn it back on.
                        setLoadMoreEnabled(false);
                    }
                });
    }

    /**
     * 切换关注状态
     */
    public final void toggleFocus() {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);

        // The button is not changed before the request; it changes only from the state in the
        // server's reply.
        ApiService.createIndexService().toFocusOn(params).compose(bindLifecycle(LifecycleEvent.DESTROY)).compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object data) {
                        Gson gson = new Gson();
                        DefStateModel defStateModel = gson.fromJson(gson.toJson(data), DefStateModel.class);

                        // A state of 1 means followed; any other value shows the button as not
                        // followed.
                        binding.focusButton.setSelected(defStateModel.getState() == 1);
                        binding.focusButton.setText(defStateModel.getState() == 1 ? "已关注" : "关注");

                        // 通知关注状态变化
                        Bundle bundle = new Bundle();
                        bundle.putLong("accountId", accountId);
                        bundle.putInt("isFocus", defStateModel.getState());
                        // Other screens listening for "author_focus" get the author id and the new
                        // state under "isFocus".
                        EventBus.getDefault().post(new MessageEvent(bundle, "author_focus"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerAd stays null unless the preload branch ran, hence the check.
        if (bannerAd != null) bannerAd.destroy();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 刷新作者信息 + 第一页剧集
        loadAuthorInfo();
    }

    @Override
    public void onItemClick(int position, View view) {

        // Reads from the base class grid adapter; the type check skips any item that is not an
        // AuthorEpisodeModel.
        Object obj = adapter.getItem(position);

        if (obj instanceof AuthorEpisodeModel) {

            AuthorEpisodeModel model = (AuthorEpisodeModel) obj;

            Bundle bundle = new Bundle();
            bundle.putLong("dramaId", model.getDramaId());
            bundle.putLong("episodeId", model.getEpisodeId());
            // The cover passed on is the episode's title-page image, under the same "frontCover"
            // key the drama strip uses.
            bundle.putString("frontCover", model.getTitlePage());

            navigateToWithBundle(EpisodePlayActivity.class, bundle);
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Each load-more step shows the loading indicator, which loadEpisodes dismisses when it
        // succeeds or fails.
        showDefaultLoading();
        page++;
        loadEpisodes();
    }
}
