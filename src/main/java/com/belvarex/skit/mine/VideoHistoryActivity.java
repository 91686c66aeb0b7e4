/*
 * Shows the user's watch history in a three-column grid with pull-to-refresh and paging, plus a
 * banner ad that can be dismissed. loadHistory chooses its source by the app version name. For
 * "1.0.2" it reads episodes with a positive IsChasingDrama from the local database and shows them
 * all at once. Otherwise it requests pages of 12 from the server, using pageNumber, which
 * onRefresh resets and onLoadMore increments before each call. Item clicks open a player chosen by
 * the same version check. loadLocalAd stores the ad data that bindAdListeners later uses to open
 * the ad page and report the click.
 */
package com.belvarex.skit.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.chat.rong.GridSpacingItemDecoration;

import app.databinding.ImageCardBinding;

import com.bumptech.glide.Glide;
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
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.bean.LocalAdModel;
import com.belvarex.skit.index.EpisodePlayActivity;
import com.belvarex.skit.main.BillWebActivity;
import com.belvarex.skit.short_play.LocalEpisodePlayActivity;

import lifecycle.LifecycleEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import observer.ApiObserver;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 观看历史页面
 * <p>
 * 职责：显示用户观看过的视频历史记录
 * 特点：Grid布局，3列，支持刷新和加载更多
 */
public class VideoHistoryActivity extends BaseLoadActivity<ImageCardBinding> {
    /**
     * Shared by onRefresh, onLoadMore and loadHistory's callbacks. It is incremented before a
     * load-more request and stepped back if that request fails.
     */
    public int pageNumber = 1; // 当前页码（从1开始）
    /**
     * Assigned on every successful ad response, whatever its status. reportAdClick reads its id.
     */
    public LocalAdModel adModel;
    public String adJumpUrl = "";
    public String adTitle = "";

    @Override
    public ImageCardBinding createContentBinding(LayoutInflater inflater) {
        // 创建内容布局
        return ImageCardBinding.inflate(inflater);
    }

    @Override
    public void initView2() {
        // 设置标题为"观看历史"
        binding.includedBar.titleText.setText("观看历史");

        // 返回按钮，点击返回上一页
        binding.includedBar.backButton.setOnClickListener(view -> finish());

        // 配置列表并传递给基类
        setPageConfig(new AdapterBuilder.Builder()
                .register(AuthorDramaModel.class, VideoHistoryViewHolder.class) // 注册数据模型和 ViewHolder 的映射
                .setLayoutManager(new GridLayoutManager(this, 3)) // 使用 GridLayout，每行显示 3 个 item
                .setItemDecoration(new GridSpacingItemDecoration(this, 6, R.color.g)) // 设置网格间距装饰
                .setItemClickEnabled(true)
                .build());

        // 设置刷新和加载更多监听器
        setupRefresh();

        // 初始化 RecyclerView（使用 BaseLoadActivity 的方法）
        setupRecyclerView();

        // 启用上拉加载更多
        setLoadMoreEnabled(Boolean.TRUE);

        // 页码重置为 1
        pageNumber = 1;
        // 加载数据
        loadHistory();

        // The banner stays hidden until an ad response arrives with status 1.
        binding.frameContainer.setVisibility(View.GONE);
        loadLocalAd();
        bindAdListeners();

    }

    /**
     * 加载历史数据
     * <p>
     * 版本为 1.0.2 时从本地数据库读取，否则分页请求接口：
     * 1. 构建请求参数（分页信息）
     * 2. 调用 API 获取历史记录列表
     * 3. 解析响应数据
     * 4. 更新列表和 UI
     */
    public final void loadHistory() {

        // Local path: the query runs synchronously, so the refresh and load-more indicators are
        // stopped before it. pageNumber has no effect here, and every refresh or load-more
        // replaces the list with the full query result.
        if (AppUtils.getVersionName(VideoHistoryActivity.this).equals("1.0.2")){
            finishRefresh();
            finishLoadMore();
            // IsChasingDrama is treated as a playback position in seconds: only rows above 0 are
            // shown, and the same value feeds the progress text and the resume offset.
            List<EpisodeDetailModel> episodeDetailModels = DBUtil.getShortPlayService()
                    .queryBuilder()
                    .where(EpisodeDetailModelDao.Properties.IsChasingDrama.gt(0))
                    .list();
            List<AuthorDramaModel> list = new ArrayList<>();
            if (!AppUtils.isEmpty(episodeDetailModels)){
                for (EpisodeDetailModel episodeDetailModel:episodeDetailModels){
                    AuthorDramaModel item = new AuthorDramaModel();
                    item.setDramaId(episodeDetailModel.getDramaId());
                    item.setAccountId(episodeDetailModel.getAccountId());
                    item.setAvatar(episodeDetailModel.getAvatar());
                    item.setName(episodeDetailModel.getName());
                    item.setPart(episodeDetailModel.getPart());
                    item.setAccountName(episodeDetailModel.getAccountName());
                    item.setEpisodeId(episodeDetailModel.getEpisodeId());
                    // The value is converted through BigDecimal, and longValue drops any fraction,
                    // so 12.9 would become 12.
                    BigDecimal bigDecimal = new BigDecimal(episodeDetailModel.getAdvertiseApi());
                    item.setPlayQuantity(bigDecimal.longValue());
                    item.setTotalEpisodes(episodeDetailModel.getTotalEpisodes());
                    item.setFrontCover(episodeDetailModel.getFrontSnap());
                    // Minutes and seconds come from integer division and remainder; for example
                    // 125 seconds gives 2 and 5, producing "播放至2分5秒" with no zero padding.
                    String  str =  String.format(Locale.getDefault(), "播放至%s分%s秒", episodeDetailModel.getIsChasingDrama()/60,episodeDetailModel.getIsChasingDrama()%60);
                    item.setPlayTime(str);
                    item.setSecond(episodeDetailModel.getIsChasingDrama());
                    list.add(item);
                }
            }

            // 设置列表数据
            adapter.setItems(list);
            // 检查空状态
            if (AppUtils.isEmpty(adapter.getItems())) {
                showDefaultEmpty();
            } else {
                hideEmptyView();
            }

        }else {
        // Server path: each request asks for 12 records of page pageNumber.
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNumber); // 当前页码
        params.put("size", 12); // 每页显示数量

        ApiService.createUserService().getRecentlyViewed(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object data) {
                        // 使用基类方法完成刷新
                        finishRefresh();
                        finishLoadMore();

                        // 解析响应数据
                        Gson gson = new Gson();
                        // The response object is serialized back to JSON and parsed again, so it
                        // can be read as a BaseRecordModel and its records as a typed
                        // AuthorDramaModel list.
                        BaseRecordModel recordModel = gson.fromJson(gson.toJson(data), BaseRecordModel.class);
                        Type type = new TypeToken<List<AuthorDramaModel>>() {
                        }.getType();
                        List list = gson.fromJson(gson.toJson(recordModel.getRecords()), type);

                        // 更新列表（新页时替换，后续页追加）
                        adapter.addItems(list, pageNumber == 1);

                        // 检查空状态
                        if (pageNumber == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showDefaultEmpty();
                        } else {
                            hideEmptyView();
                        }


                        // 判断是否有更多数据
                        if (!AppUtils.isEmpty(list)) {
                            // More pages remain while the adapter holds fewer items than the
                            // server total. For example, with a total of 30, pages 1 and 2 reach
                            // 24 and keep load-more on, while page 3 reaches 30 and turns it off.
                            if (adapter.getItemCount() < recordModel.getTotal()) {
                                // 还有更多数据，启用加载更多
                                completeRefresh(false);
                                setLoadMoreEnabled(Boolean.TRUE);
                            } else {
                                // 已加载全部数据
                                completeRefresh(true);
                                setLoadMoreEnabled(Boolean.FALSE);
                            }
                        } else {
                            // 没有数据，停止加载
                            completeRefresh(true);
                            setLoadMoreEnabled(Boolean.FALSE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 加载失败，回退页码并检查空状态
                        finishRefresh();
                        finishLoadMore();
                        // Stepping back means the next load-more requests the failed page again;
                        // page 1 is never decremented.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        // 检查空状态
                        if (pageNumber == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showDefaultEmpty();
                        } else {
                            hideEmptyView();
                        }
                        // Load-more stays off after any failure until a successful load turns it
                        // back on.
                        setLoadMoreEnabled(Boolean.FALSE);

                    }
                });


    }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 刷新时重置页码并重新加载
        pageNumber = 1;
        loadHistory();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // 加载更多时递增页码并加载下一页
        pageNumber++;
        loadHistory();

    }

    /**
     * 处理 RecyclerView item 点击事件
     *
     * @param position RecyclerView 中的位置索引
     * @param view 被点击的 View
     */
    @Override
    public void onItemClick(int position, View view) {
        // 获取数据
        Object data = adapter.getItem(position);
        // Only AuthorDramaModel items react to clicks; any other item type is ignored.
        if (data instanceof AuthorDramaModel) {
            AuthorDramaModel model = (AuthorDramaModel) data;
            Bundle bundle = new Bundle();
            bundle.putLong("dramaId", model.getDramaId());
            bundle.putLong("episodeId", model.getEpisodeId());
            bundle.putString("frontCover", model.getFrontCover());
            // "second" carries the resume position, which the local path fills from
            // IsChasingDrama.
            bundle.putLong("second",model.getSecond());

            // The player is chosen with the same version check as loadHistory, so locally read
            // items open the local player.
            if (AppUtils.getVersionName(this).equals("1.0.2")){
                navigateToWithBundle(LocalEpisodePlayActivity.class, bundle);
            }else {
                navigateToWithBundle(EpisodePlayActivity.class, bundle);
            }

        }
    }

    public final void loadLocalAd() {

        Map<String, Object> params = new HashMap<>();
        params.put("position", "5"); // 广告位置
        params.put("deviceNo", AppUtils.getDeviceNo()); // 设备号

        ApiService.createUserService().localAdGetLocalAd(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object data) {

                        finishLoadMore();
                        Gson gson = new Gson();
                        LocalAdModel model = gson.fromJson(gson.toJson(data), LocalAdModel.class);
                        adModel = model;
                        // Status 1 shows the banner, keeps its jump URL and name for the click
                        // handler, and loads its image. Any other status hides the banner.
                        if (model.getstatus() == 1){
                            binding.frameContainer.setVisibility(View.VISIBLE);

                                adJumpUrl = model.getjumpUrl();
                                adTitle = model.getAdname();
                                Glide.with(getBaseContext()).load(model.getAdimage()).into(binding.imageSecond);


                        }else {
                            binding.frameContainer.setVisibility(View.GONE);
                        }





                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishLoadMore();
                    }
                });
    }

    public final void bindAdListeners() {

        // imageFirst acts as the close control and only hides the banner container.
        binding.imageFirst.setOnClickListener(view -> binding.frameContainer.setVisibility(View.GONE));
        // Opens BillWebActivity with the URL and title stored by loadLocalAd, then reports the
        // click. Before a successful ad load these are still empty strings.
        binding.imageSecond.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", adJumpUrl);
            bundle.putString("title", adTitle);
            navigateToWithBundle(BillWebActivity.class, bundle);
            reportAdClick();
        });
    }

    public final void reportAdClick() {

        Map<String, Object> params = new HashMap<>();
        String deviceNo = AppUtils.getDeviceNo();
        // Reads adModel, so this relies on loadLocalAd having succeeded before the banner was
        // tapped.
        params.put("localAdId", adModel.getAdId());
        params.put("deviceNo", deviceNo);

        // The response is not used. Failures only get ApiObserver's default error handling, and
        // navigation has already happened.
        ApiService.createUserService().statisticsLocalAdClick(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object data) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
