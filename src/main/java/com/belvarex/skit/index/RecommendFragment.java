/*
 * Runs a vertical feed of recommended short-video episodes. Pages of episodes come from the index
 * service and are shown in a vertical ViewPager2, and a single IjkVideoView is moved into
 * whichever page is selected. While a video plays, the current episode id and position are posted
 * on EventBus every five seconds, and again whenever playback leaves the playing state. Like,
 * favorite and follow actions call the API, then repaint the page. Follow changes are also
 * broadcast, so this fragment and other screens listening for the same events update every
 * matching episode. The player and preloader must exist before initViewPager builds the adapter,
 * and the shared fields playingIndex, paused and autoPlay tie the pager callbacks, the player
 * listener and the progress loop together.
 */
package com.belvarex.skit.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.base.BaseFragment;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.BaseRecordModel;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.DefStateModel;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.widget.video.IjkVideoView;
import com.belvarex.skit.widget.video.cache.TikTokController;

import app.adapter.EpisodeListAdapter;

import observer.ApiSubscriber;

import app.databinding.PagerHomeBinding;

import event.MessageEvent;

import lifecycle.FragmentEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import manager.UserManager;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import player.VideoPreloader;
import player.RenderViewFactoryProvider;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.util.L;

public class RecommendFragment extends BaseFragment<PagerHomeBinding> implements OnRefreshLoadMoreListener {

    /**
     * Next page to request from the server. It is reset to 1 by refresh and lazy load, raised by
     * load-more, and lowered again if that request fails, so the next attempt asks for the same
     * page.
     */
    public int page = 1;

    public VideoPreloader proxyCache; // 缓存代理
    public TikTokController tikTokController; // 视频控制器
    /**
     * Holds each index that has already been retried with the original address, so a failing
     * episode falls back at most once instead of looping.
     */
    public List<Integer> failedPositions = new ArrayList<>(); // 播放失败的位置
    /**
     * Set false when the player reports state 3 and true for any other state; the progress handler
     * stops rescheduling itself while this is true.
     */
    public boolean paused = false; // 是否已暂停
    /**
     * Index of the page the single player view is attached to; it only changes inside startPlayAt
     * once a visible holder with a non-empty URL is found.
     */
    public int playingIndex; // 播放的索引
    /**
     * Mirrors fragment visibility; startPlayAt only starts playback when it is true, and the state
     * listener pauses at once if playback begins while it is false.
     */
    public boolean autoPlay; // 自动播放
    public IjkVideoView videoView; // 抖音短视频播放器
    public RecyclerView recyclerView; // 实现翻页播放
    public EpisodeListAdapter adapter; // 剧集列表适配器
    public List<EpisodeDetailModel> episodes; // 视频集列表

    /**
     * 刷新
     *
     * @param l
     */
    @Override
    public void onRefresh(RefreshLayout l) {
        // Page 1 makes the success callback replace the whole list and restart playback at
        // position 0.
        page = 1;
        loadRecommendList();
    }

    /**
     * 加载数据
     */
    public final void loadRecommendList() {
        // Each request asks for 12 records of the current page.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 12);
        ApiService.createIndexService().getRecommendDramaList(map)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {

                    /**
                     * 错误时
                     *
                     * @param throwable
                     */
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Hides the icon shown by onLazyLoad; both the success and error paths end
                        // both refresh and load-more, because either gesture may have started this
                        // request.
                        binding.rightIcon.setVisibility(View.GONE);
                        refreshVisibleItem(playingIndex, true, false);
                        binding.refreshLayout.finishLoadMore();
                        binding.refreshLayout.finishRefresh();
                        // Undoes the increment made in onLoadMore so that a retry requests the
                        // same page; page 1 is never lowered below 1.
                        if (page > 1) page--;
                    }

                    /**
                     * 请求成功时
                     *
                     * @param object
                     */
                    @Override
                    public void onNext(Object object) {
                        binding.rightIcon.setVisibility(View.GONE);
                        binding.refreshLayout.finishLoadMore();
                        binding.refreshLayout.finishRefresh();
                        refreshVisibleItem(playingIndex, true, false);
                        // The response body is round-tripped through JSON to map the untyped
                        // result onto BaseRecordModel, and its records are round-tripped again
                        // into a typed episode list.
                        BaseRecordModel model = new Gson().fromJson(new Gson().toJson(object), BaseRecordModel.class);
                        List<EpisodeDetailModel> list = new Gson().fromJson(new Gson().toJson(model.getRecords()), new TypeToken<List<EpisodeDetailModel>>() {
                        }.getType());
                        if (page == 1) {
                            // Replacing the list also drops the placeholder episode added in
                            // initView.
                            episodes = list;
                            adapter.setEpisodes(episodes);
                            // Posting defers startPlayAt until after the current message, giving
                            // the pager a chance to lay out the new pages, because startPlayAt
                            // only searches attached child views.
                            binding.viewPager.post(new Runnable() {
                                @Override
                                public void run() {
                                    startPlayAt(0, false);
                                }
                            });
                        } else {
                            // For later pages the old size is the insert start; for example 12
                            // existing items plus 12 new ones notify the range 12 to 23, leaving
                            // the playing page untouched.
                            int k = episodes.size();
                            episodes.addAll(list);
                            adapter.notifyItemRangeInserted(k, list.size());
                        }
                    }
                });
    }

    /**
     * 加载更多
     *
     * @param l
     */
    @Override
    public void onLoadMore(RefreshLayout l) {
        // Updates the visible state of the playing page before the next page is requested.
        refreshVisibleItem(playingIndex, true, true);
        page++;
        loadRecommendList();
    }

    /**
     * Drives a five-second progress report loop on message 1; state 3 removes any pending message
     * 1 before sending a new one, so at most one loop runs.
     */
    public Handler progressHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            // The loop ends when paused is true or playingIndex is past the list end, because the
            // message is then not resent; it restarts on the next state 3.
            if (!paused)
                if (message.what == 1 && playingIndex < episodes.size()) {
                    EpisodeDetailModel episode = episodes.get(playingIndex);
                    long episodeId = episode.getEpisodeId(); // 剧集Id
                    long currentPosition = videoView.getCurrentPosition(); // 当前播放位置
                    Bundle bundle = new Bundle();
                    bundle.putLong("episodeId", episodeId);
                    bundle.putLong("currentPosition", currentPosition);
                    EventBus.getDefault().post(new MessageEvent(bundle, "video_play"));
                    progressHandler.sendEmptyMessageDelayed(1, 5000); // 循环延迟5秒写入一次
                }
            // Returning false lets the Handler's own handleMessage run as well, as
            // Handler.Callback defines.
            return false;
        }
    });

    /**
     * 创建视图绑定器
     */
    @Override
    public PagerHomeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return PagerHomeBinding.inflate(inflater, container, false);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        // Guarded so that a second initView on the same instance does not register twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); // 注册订阅者
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(this); // 设置刷新回调
        // Player and preloader are created before initViewPager, since the pager's scroll callback
        // and startPlayAt use both.
        proxyCache = VideoPreloader.getInstance(getContext()); // 视频预加载器
        initVideoPlayer(); // 初始化视频播放
        episodes = new ArrayList<>(); // 实例化剧集视频列表
        episodes.add(new EpisodeDetailModel()); // 添加假数据默认显示第一页
        initViewPager(); // 初始化翻页控件
        binding.leftIcon.setVisibility(View.GONE); // 设置其他页面左侧图标
        binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(SignActivity.class);
            }
        });
        // The animated icon stays hidden until onLazyLoad shows it while the first page is
        // loading.
        Glide.with(this).asGif().load(R.drawable.d).into(binding.rightIcon);
    }

    /**
     * 页面懒加载
     */
    @Override
    public void onLazyLoad() {
        // First display triggers the initial load of page 1, which will replace the placeholder
        // list.
        page = 1;
        binding.rightIcon.setVisibility(View.VISIBLE);
        loadRecommendList();
    }

    /**
     * 可见状态改变
     *
     * @param isVisibleToUser
     */
    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        autoPlay = isVisibleToUser;
        if (isVisibleToUser) {
            // Only becoming visible triggers a user refresh; hiding just clears autoPlay.
            UserManager.getInstance().refresh();
        }
    }

    /**
     * 销毁的生命周期
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player and preloader are released and the progress loop is cancelled before
        // unregistering, so no further progress events are posted after destroy.
        videoView.release();
        proxyCache.release();
        progressHandler.removeMessages(1);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 订阅总线
     *
     * @param event
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // All four follow actions are handled alike, including recommend_focus, which toggleFocus
        // in this class posts itself after a successful follow change.
        if ("author_focus".equals(event.getAction())
                || "my_focus".equals(event.getAction())
                || "fragment_focus".equals(event.getAction())
                || "recommend_focus".equals(event.getAction())
        ) {
            BaseBundle bundle = event.getBundle();
            if (bundle != null) {
                long accountId = bundle.getLong("accountId");
                int isFocus = bundle.getInt("isFocus");
                // Every episode from the same account is updated, since one author can appear on
                // several pages.
                if (!AppUtils.isEmpty(episodes)) {
                    for (int i = 0; i < episodes.size(); i++) {
                        EpisodeDetailModel episode = episodes.get(i);
                        if (episode.getAccountId() == accountId) {
                            episode.setIsFocusOn(isFocus);
                            // The playing page is repainted in place through refreshItemState,
                            // while other pages are rebound with notifyItemChanged.
                            if (i == playingIndex) {
                                refreshItemState(1, episode);
                            } else {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        }
        // Like updates match by episode id, and the new count arrives in the bundle rather than
        // being adjusted here.
        if ("recommend_like".equals(event.getAction())) {
            BaseBundle bundle = event.getBundle();
            if (bundle != null) {
                long episodeId = bundle.getLong("episodeId");
                int isLike = bundle.getInt("isLike");
                long likes = bundle.getLong("likes");
                if (!AppUtils.isEmpty(episodes)) {
                    for (int i = 0; i < episodes.size(); i++) {
                        EpisodeDetailModel episode = episodes.get(i);
                        if (episode.getEpisodeId() == episodeId) {
                            episode.setIsLike(isLike);
                            episode.setLikes(likes);
                            if (i == playingIndex) {
                                refreshItemState(2, episode);
                            } else {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        }
        // Favorite updates follow the same pattern as likes, using the bundle's isCollect flag and
        // favorite count.
        if ("recommend_collect".equals(event.getAction())) {
            BaseBundle bundle = event.getBundle();
            if (bundle != null) {
                long episodeId = bundle.getLong("episodeId");
                int isCollect = bundle.getInt("isCollect");
                long favorite = bundle.getLong("favorite");
                if (!AppUtils.isEmpty(episodes)) {
                    for (int i = 0; i < episodes.size(); i++) {
                        EpisodeDetailModel episode = episodes.get(i);
                        if (episode.getEpisodeId() == episodeId) {
                            episode.setIsFavorite(isCollect);
                            episode.setFavorite(favorite);
                            if (i == playingIndex) {
                                refreshItemState(3, episode);
                            } else {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        }
        if ("check_sign".equals(event.getAction())) {
        }
    }

    /**
     * 暂停时
     */
    @Override
    public void onPause() {
        super.onPause();
        // The pause triggers the state listener, which marks paused and posts a video_paused event
        // with the current position.
        videoView.pause();
    }

    /**
     * 恢复时
     */
    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    /**
     * 初始化视频播放器
     */
    public final void initVideoPlayer() {
        // One player view is shared by every page; startPlayAt detaches it from the previous page
        // and attaches it to the selected one.
        videoView = new IjkVideoView(getContext());
        videoView.setEnableMediaCodec(true); // 硬件解码
        videoView.setEnableAccurateSeek(true); // 精准定位
        videoView.setLooping(true); // 循环播放
        videoView.setRenderViewFactory(RenderViewFactoryProvider.create()); // 视频处理
        tikTokController = new TikTokController(getContext()); // 视频控制器
        videoView.setVideoController(tikTokController); // 视频控制器
        // The listener keeps the progress loop and the pause reports in step with the player.
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {

            /**
             * 播放器状态改变
             *
             * @param playerState
             */
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            /**
             * 播放状态改变
             *
             * @param playState
             */
            @Override
            public void onPlayStateChanged(final int playState) {
                if (playState == 3) { // 正在播放
                    paused = false;
                    // Clearing pending messages first keeps repeated state 3 callbacks from
                    // starting parallel report loops.
                    progressHandler.removeMessages(1);
                    progressHandler.sendEmptyMessage(1);
                    if (!autoPlay) {
                        videoView.pause(); // 隐藏页面时暂停播放
                    }
                } else {
                    paused = true;
                    // After a reload shrinks the list, playingIndex may point past its end, so no
                    // pause event is sent in that case.
                    if (playingIndex >= episodes.size()) return;
                    EpisodeDetailModel episode = episodes.get(playingIndex);
                    long currentPosition = videoView.getCurrentPosition(); // 当前播放位置
                    long episodeId = episode.getEpisodeId(); // 剧集Id
                    Bundle bundle = new Bundle();
                    bundle.putLong("episodeId", episodeId);
                    bundle.putLong("currentPosition", currentPosition);
                    EventBus.getDefault().post(new MessageEvent(bundle, "video_paused"));
                }
                // State -1 also passes through the else branch above, so a pause event is posted
                // before the fallback retry.
                if (playState == -1) { // 播放失败
                    binding.viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            // The first failure at an index retries with the original URL instead
                            // of the proxy address; a second failure at the same index is left as
                            // is.
                            if (!failedPositions.contains(playingIndex)) {
                                failedPositions.add(playingIndex);
                                startPlayAt(playingIndex, true); // 原始地址播放
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 初始化翻页控件
     */
    public final void initViewPager() {
        // 设置预加载页面数
        binding.viewPager.setOffscreenPageLimit(4);
        // The adapter receives the same list object that episodes refers to, so later additions to
        // episodes are visible to it until page 1 replaces the list through setEpisodes.
        adapter = new EpisodeListAdapter(getContext(), episodes, 0); // 初始化适配器
        adapter.setListener(itemEventListener);
        binding.viewPager.setAdapter(adapter); // 将适配器绑定到ViewPager2
        binding.viewPager.setOverScrollMode(ViewPager2.OVER_SCROLL_NEVER); // 禁止滑动过头与滑动到尽头皆不显示阴影或高亮区域。
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL); // 设置页面的滚动方向是否垂直。 默认为水平。
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            /** 所在位置 */
            public int lastPosition;

            /** 后退运动 */
            public boolean movingBackward;

            /**
             * 页面选中时
             * @param position
             */
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Skipping the already playing index keeps reselection of the current page from
                // restarting its video.
                if (position == playingIndex) return;
                // Deferred so the selected page's holder is attached before startPlayAt looks for
                // it among the child views.
                binding.viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlayAt(position, false);
                    }
                });
            }

            /**
             * 页面滚动状态改变
             * @param state
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Preloading is paused while the user drags or the pager settles, and resumed
                // around playingIndex once scrolling stops, with the direction passed along.
                if (state == ViewPager2.SCROLL_STATE_IDLE) { // 滚动停止时
                    proxyCache.resumePreload(playingIndex, movingBackward); // movingBackward 【true：代表是上一页滑动回来的】
                } else {
                    proxyCache.pausePreload(playingIndex, movingBackward);
                }
            }

            /**
             * 页面滚动时
             * @param position
             * @param positionOffset
             * @param positionOffsetPixels
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The callback fires many times per frame for the same position, so only a change
                // of position updates the direction.
                if (position == lastPosition) {
                    return;
                }
                // For example, swiping from page 3 back to page 2 reports position 2, and 2 < 3
                // sets movingBackward to true.
                movingBackward = position < lastPosition;
                lastPosition = position;
            }
        });
        // 获取ViewPager2内部的RecyclerView
        recyclerView = (RecyclerView) binding.viewPager.getChildAt(0);
    }

    /**
     * 播放指定索引位置
     *
     * @param position
     */
    public final void startPlayAt(int position, boolean isOriginCdn) {
        // Nothing happens when the list is empty, when no attached holder sits at the position, or
        // when the episode has no URL, and playingIndex keeps its old value in each case.
        if (AppUtils.isEmpty(episodes)) return;
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = recyclerView.getChildAt(i);
            EpisodeListAdapter.EpisodeViewHolder holder = (EpisodeListAdapter.EpisodeViewHolder) view.getTag();
            if (holder.getLayoutPosition() != position) continue;
            EpisodeDetailModel episode = episodes.get(position);
            if (TextUtils.isEmpty(episode.getUrl())) return;
            // Releasing and detaching the player first ensures it belongs to only one page at a
            // time before it is added to the new page's container.
            videoView.release();
            DensityUtil.removeFromParent(videoView);
            String defCdn = episode.getUrl(); // 默认地址
            // The preloader maps the original address to its proxy address; isOriginCdn bypasses
            // it, which is used for the retry after a playback failure.
            String url = proxyCache.getPlayUrl(defCdn); // 获取代理地址
            L.i("startPlay: position: " + position + "  url: " + url + "  defUrl: " + defCdn);
            if (isOriginCdn) {
                videoView.setUrl(defCdn); // 原始地址
            } else {
                videoView.setUrl(url); // 缓存地址
            }
            tikTokController.addControlComponent(holder.video, true);
            // 放到列表视频的内容详情中（保证始终在第一个位置，让其在其他组件之下）
            holder.container.addView(videoView, 0);
            // Playback starts only while the fragment is visible; otherwise the URL is set and
            // startPlayAt leaves the player stopped.
            if (autoPlay) videoView.start(); // 自动播放视频
            playingIndex = position; // 重置播放索引
            break;
        }
    }

    /**
     * 切换喜好状态
     */
    public final void toggleLike(
            EpisodeDetailModel episode,
            EpisodeListAdapter.EpisodeViewHolder holder
    ) {
        // The server decides the new state; the local like count is then adjusted by one in the
        // matching direction instead of being reloaded.
        Map<String, Object> map = new HashMap<>();
        map.put("episodeId", episode.getEpisodeId());
        ApiService.createIndexService().toLike(map)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {

                    /**
                     * 请求成功
                     * @param object
                     */
                    @Override
                    public void onNext(Object object) {
                        DefStateModel model = new Gson().fromJson(new Gson().toJson(object), DefStateModel.class);
                        episode.setIsLike(model.getState());
                        holder.likeIcon.setImageResource(episode.getIsLike() == 1 ? R.mipmap.P : R.mipmap.Q);
                        long likes = episode.getLikes();
                        if (episode.getIsLike() == 1) {
                            episode.setLikes(likes + 1L);
                        } else {
                            episode.setLikes(likes - 1L);
                        }
                        // Counts above 10000 are shown in units of 10000, truncated to one
                        // decimal: 12345 becomes 1.2 and then "1.2万", 20000 becomes 2.0 and then
                        // "2万", and exactly 10000 is shown as the plain number.
                        if (episode.getLikes() > 10000) {
                            BigDecimal bigDecimal = new BigDecimal(episode.getLikes());
                            BigDecimal divide = bigDecimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            holder.likeCount.setText(divide.stripTrailingZeros().toPlainString() + "万");
                        } else if (episode.getLikes() > 0) {
                            holder.likeCount.setText(String.valueOf(episode.getLikes()));
                        } else {
                            holder.likeCount.setText("喜欢");
                        }
                    }

                    /**
                     * 错误时
                     * @param throwable
                     */
                    @Override
                    public void onError(Throwable throwable) {
                        // The model is unchanged on failure, so repainting from it restores the
                        // icon and count to the state before the tap.
                        holder.likeIcon.setImageResource(episode.getIsLike() == 1 ? R.mipmap.P : R.mipmap.Q);
                        if (episode.getLikes() > 10000) {
                            BigDecimal bigDecimal = new BigDecimal(episode.getLikes());
                            BigDecimal divide = bigDecimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            holder.likeCount.setText(divide.stripTrailingZeros().toPlainString() + "万");
                        } else if (episode.getLikes() > 0) {
                            holder.likeCount.setText(String.valueOf(episode.getLikes()));
                        } else {
                            holder.likeCount.setText("喜欢");
                        }
                    }
                });
    }

    /**
     * 切换收藏状态
     */
    public final void toggleFavorite(
            EpisodeDetailModel episode,
            EpisodeListAdapter.EpisodeViewHolder holder
    ) {
        // Same flow as toggleLike, applied to the favorite flag and favorite count.
        Map<String, Object> map = new HashMap<>();
        map.put("episodeId", episode.getEpisodeId());
        ApiService.createIndexService().toCollect(map)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {

                    /**
                     * 请求成功
                     * @param object
                     */
                    @Override
                    public void onNext(Object object) {
                        DefStateModel model = new Gson().fromJson(new Gson().toJson(object), DefStateModel.class);
                        episode.setIsFavorite(model.getState());
                        holder.favoriteIcon.setImageResource(episode.getIsFavorite() == 1 ? R.mipmap.s : R.mipmap.t);
                        long favorite = episode.getFavorite();
                        if (episode.getIsFavorite() == 1) {
                            episode.setFavorite(favorite + 1L);
                        } else {
                            episode.setFavorite(favorite - 1L);
                        }
                        if (episode.getFavorite() > 10000) {
                            BigDecimal bigDecimal = new BigDecimal(episode.getFavorite());
                            BigDecimal divide = bigDecimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            holder.favoriteCount.setText(divide.stripTrailingZeros().toPlainString() + "万");
                        } else if (episode.getFavorite() > 0) {
                            holder.favoriteCount.setText(String.valueOf(episode.getFavorite()));
                        } else {
                            holder.favoriteCount.setText("收藏");
                        }
                    }

                    /**
                     * 错误时
                     * @param throwable
                     */
                    @Override
                    public void onError(Throwable throwable) {
                        holder.favoriteIcon.setImageResource(episode.getIsFavorite() == 1 ? R.mipmap.s : R.mipmap.t);
                        if (episode.getFavorite() > 10000) {
                            BigDecimal bigDecimal = new BigDecimal(episode.getFavorite());
                            BigDecimal divide = bigDecimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            holder.favoriteCount.setText(divide.stripTrailingZeros().toPlainString() + "万");
                        } else if (episode.getFavorite() > 0) {
                            holder.favoriteCount.setText(String.valueOf(episode.getFavorite()));
                        } else {
                            holder.favoriteCount.setText("收藏");
                        }
                    }
                });
    }

    /**
     * 切换关注状态
     */
    public final void toggleFocus(
            EpisodeDetailModel episode,
            EpisodeListAdapter.EpisodeViewHolder holder
    ) {
        // Follow is toggled per author account rather than per episode.
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", episode.getAccountId());
        ApiService.createIndexService().toFocusOn(map)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {

                    /**
                     * 请求成功
                     * @param object
                     */
                    @Override
                    public void onNext(Object object) {
                        DefStateModel model = new Gson().fromJson(new Gson().toJson(object), DefStateModel.class);
                        episode.setIsFocusOn(model.getState());
                        // The follow button is hidden once the author is followed and shown again
                        // when not.
                        holder.followButton.setVisibility(episode.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);
                        Bundle bundle = new Bundle();
                        bundle.putLong("accountId", episode.getAccountId());
                        bundle.putInt("isFocus", model.getState());
                        // This broadcast reaches onEventMainThread here as well, which updates the
                        // other episodes from the same account.
                        EventBus.getDefault().post(new MessageEvent(bundle, "recommend_focus"));
                    }

                    /**
                     * 错误时
                     * @param throwable
                     */
                    @Override
                    public void onError(Throwable throwable) {
                        holder.followButton.setVisibility(episode.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);
                    }
                });
    }

    /**
     * 刷新可视Item的视频状态
     *
     * @param index
     */
    public void refreshVisibleItem(final int index, final boolean isPlay, final boolean current) {
        // Posted so the holder lookup runs after pending layout work; if the index is not attached
        // when the task runs, nothing is changed.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                int count = recyclerView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = recyclerView.getChildAt(i);
                    EpisodeListAdapter.EpisodeViewHolder holder = (EpisodeListAdapter.EpisodeViewHolder) view.getTag();
                    int position = holder.getLayoutPosition();
                    if (position == index) {
                        holder.setVideoState(position, isPlay, current);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 刷新Item的状态
     */
    public void refreshItemState(final int action, final EpisodeDetailModel episode) {
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                int count = recyclerView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = recyclerView.getChildAt(i);
                    EpisodeListAdapter.EpisodeViewHolder holder = (EpisodeListAdapter.EpisodeViewHolder) view.getTag();
                    int position = holder.getLayoutPosition();
                    // The holder is matched against playingIndex as read when the posted task
                    // runs, not against where the episode sits in the list.
                    if (position == playingIndex) {
                        if (action == 1) {
                            holder.followButton.setVisibility(episode.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);
                        } else if (action == 2) {
                            holder.likeIcon.setImageResource(episode.getIsLike() == 1 ? R.mipmap.P : R.mipmap.Q);
                            if (episode.getLikes() > 10000) {
                                BigDecimal bigDecimal = new BigDecimal(episode.getLikes());
                                BigDecimal divide = bigDecimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                                holder.likeCount.setText(divide.stripTrailingZeros().toPlainString() + "万");
                            } else if (episode.getLikes() > 0) {
                                holder.likeCount.setText(String.valueOf(episode.getLikes()));
                            } else {
                                holder.likeCount.setText("喜欢");
                            }
                        } else if (action == 3) {
                            holder.favoriteIcon.setImageResource(episode.getIsFavorite() == 1 ? R.mipmap.s : R.mipmap.t);
                            if (episode.getFavorite() > 10000) {
                                BigDecimal bigDecimal = new BigDecimal(episode.getFavorite());
                                BigDecimal divide = bigDecimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                                holder.favoriteCount.setText(divide.stripTrailingZeros().toPlainString() + "万");
                            } else if (episode.getFavorite() > 0) {
                                holder.favoriteCount.setText(String.valueOf(episode.getFavorite()));
                            } else {
                                holder.favoriteCount.setText("收藏");
                            }
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * 分享封面
     */
    public final void shareCover() {
        showLoadingDialog(false);
        // With no configured posters the loading dialog is closed and nothing is shared.
        List<String> posterList = UserManager.getInstance().getConfig().getPosterList();
        if (AppUtils.isEmpty(posterList)) {
            dismissLoading();
            return;
        }
        // nextInt(size) returns a value from 0 to size - 1, so the chosen poster index is always
        // in range.
        int randomIndex = new Random().nextInt(posterList.size());
        String defPoster = posterList.get(randomIndex <= posterList.size() ? randomIndex : 0);
        if (!TextUtils.isEmpty(defPoster)) {
            Glide.with(this).asBitmap()
                    .load(defPoster)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable drawable) {
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // Every branch closes the loading dialog opened at the start, whether
                            // the image loads, fails, or the poster string is empty.
                            dismissLoading();
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            dismissLoading();
                            // The poster is saved to the media store so that it can be shared by
                            // content URI; insertImage returns null when saving fails.
                            String savedImage = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), resource, null, null);
                            Uri uri = savedImage == null ? null : Uri.parse(savedImage);
                            if (uri != null) {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("image/jpeg");
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                // The read-permission flag lets the app picked in the chooser open
                                // the content URI.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intent, getString(R.string.O)));
                            } else {
                                // If the image could not be saved, the configured Android download
                                // link is shared as plain text instead, and nothing is shared when
                                // that link is empty.
                                String defUrl = UserManager.getInstance().getConfig().getAndroidDownload();
                                if (!TextUtils.isEmpty(defUrl)) {
                                    Intent share_intent = new Intent();
                                    share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                                    share_intent.setType("text/plain");//设置分享内容的类型
                                    share_intent.putExtra(Intent.EXTRA_TEXT, defUrl);//添加分享内容
                                    share_intent = Intent.createChooser(share_intent, getString(R.string.O));
                                    startActivity(share_intent);
                                }
                            }
                        }
                    });
        } else {
            dismissLoading();
        }
    }

    /**
     * 剧集项事件监听器
     */
    public EpisodeListAdapter.EpisodeActionListener itemEventListener = new EpisodeListAdapter.EpisodeActionListener() {

        @Override
        public void onAction(View view, EpisodeListAdapter.EpisodeViewHolder holder, int position, EpisodeDetailModel item) {
            // A single listener handles every clickable view of a page and dispatches on the view
            // id.
            if (view.getId() == R.id.Y7) {             // 分享封面
                shareCover();
            } else if (view.getId() == R.id.A2) {      // 喜欢
                toggleLike(item, holder);
            } else if (view.getId() == R.id.j2) {      // 收藏
                toggleFavorite(item, holder);
            } else if (view.getId() == R.id.m0) {      // 关注
                toggleFocus(item, holder);
            } else if (view.getId() == R.id.W5) {      // 跳转剧集播放页
                Bundle bundle = new Bundle();
                // The episode object and its ids and cover are passed separately in the bundle for
                // the play screen.
                bundle.putSerializable("episode", item);
                bundle.putLong("dramaId", item.getDramaId());
                bundle.putLong("episodeId", item.getEpisodeId());
                bundle.putString("frontCover", item.getFrontCover());
                navigateToWithBundle(EpisodePlayActivity.class, bundle);
            } else if (view.getId() == R.id.y4) {      // 播放
                // Playing pauses, state 4 resumes, and state 5 replays from the start. Any other
                // state, such as a page whose video was never started, attaches the player to this
                // page through startPlayAt.
                int playState = videoView.getCurrentPlayState(); // 获取视频播放状态
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else if (playState == 4) { // 暂停播放
                    videoView.resume();
                } else if (playState == 5 && !videoView.isPlaying()) { // 播放完成
                    videoView.replay(true);
                } else { // 开始播放
                    startPlayAt(position, false);
                }
            }
        }
    };
}
