/*
 * Runs a vertical ViewPager2 feed in which one video view is moved into whichever page is
 * selected, so only one episode plays at a time. onLazyLoad reads every stored episode, hands the
 * list to the adapter and plays page 0; later page selections go through startPlayAt, which also
 * records playingIndex. The same index drives the preloader, which is paused while the pager
 * scrolls and resumed when it settles. Visibility changes set autoPlay, and a state listener
 * pauses any playback that starts while it is false. Taps on page controls arrive in
 * itemEventListener, which updates stored episode rows and may navigate or post an event.
 */
package com.belvarex.skit.short_play;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belvarex.common.base.BaseFragment;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.db.greendao.EpisodeDetailModelDao;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.login.LoginActivity;
import com.belvarex.skit.widget.video.IjkVideoView;
import com.belvarex.skit.widget.video.cache.TikTokController;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.adapter.EpisodeListAdapter;
import app.databinding.PagerHomeBinding;
import event.MessageEvent;
import manager.UserManager;
import player.RenderViewFactoryProvider;
import player.VideoPreloader;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * The local (1.0.2) short-video tab: a vertical feed of the episodes stored in the local drama
 * table sharing one IjkVideoView, like the recommend feed; likes, favourites and follows are
 * written to the table, and the "全N集" label opens the local player.
 */
public class ShortPlayFragment extends BaseFragment<PagerHomeBinding> {

    /**
     * Shared preloader; startPlayAt asks it for the play URL, and the page callback pauses or
     * resumes its preloading around playingIndex.
     */
    public VideoPreloader proxyCache;
    public TikTokController tikTokController;
    /**
     * Created once in initView and re-parented into each selected page's container, rather than
     * one player per page.
     */
    public IjkVideoView videoView;
    public RecyclerView recyclerView;
    public EpisodeListAdapter adapter;
    /**
     * Replaced by the query result in onLazyLoad; pager positions index straight into this list.
     */
    public List<EpisodeDetailModel> episodes = new ArrayList<>();
    /** Index of the page hosting the video view. */
    public int playingIndex;
    /** Mirrors fragment visibility; playback only starts while it is true. */
    public boolean autoPlay;

    @Override
    public PagerHomeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return PagerHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.leftIcon.setVisibility(View.GONE);
        binding.rightIcon.setVisibility(View.GONE);
        proxyCache = VideoPreloader.getInstance(getContext());
        videoView = new IjkVideoView(getContext());
        videoView.setEnableMediaCodec(true);
        videoView.setEnableAccurateSeek(true);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(RenderViewFactoryProvider.create());
        tikTokController = new TikTokController(getContext());
        videoView.setVideoController(tikTokController);
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {}

            @Override
            public void onPlayStateChanged(int playState) {
                // Playback that begins while the tab is hidden is paused at once.
                if (playState == BaseVideoView.STATE_PLAYING && !autoPlay) {
                    videoView.pause();
                }
            }
        });
        adapter = new EpisodeListAdapter(getContext(), episodes, 0);
        adapter.setListener(itemEventListener);
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOverScrollMode(ViewPager2.OVER_SCROLL_NEVER);
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                // Page 0 is started by onLazyLoad itself, and reselecting the playing page would
                // only restart it.
                if (position == playingIndex) return;
                // Posted so it runs after the pager's current pass, when the selected page can be
                // among the RecyclerView's attached children that startPlayAt searches.
                binding.viewPager.post(() -> startPlayAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Preloading around playingIndex is held back while a drag or settle is in
                // progress and resumed once the pager is idle.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    proxyCache.resumePreload(playingIndex, false);
                } else {
                    proxyCache.pausePreload(playingIndex, false);
                }
            }
        });
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; startPlayAt
        // walks that view's children.
        recyclerView = (RecyclerView) binding.viewPager.getChildAt(0);
    }

    @Override
    public void onLazyLoad() {
        episodes = DBUtil.getShortPlayService().queryAll();
        adapter.setEpisodes(episodes);
        playingIndex = 0;
        // Plays the first page directly, since onPageSelected ignores positions equal to
        // playingIndex, which is 0 here.
        binding.viewPager.post(() -> startPlayAt(0));
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        autoPlay = isVisibleToUser;
        if (isVisibleToUser) {
            videoView.resume();
        } else {
            videoView.pause();
        }
    }

    /**
     * Finds the attached page whose holder sits at position, then releases the player, detaches it
     * from its old page, points it at the preloader's URL for the episode and inserts it at index
     * 0 of that page's container, so the page's other children draw over it. Nothing happens when
     * the list is empty, when no attached page is at position or when the episode has no URL, and
     * playingIndex then keeps its old value. The video starts only when autoPlay is true;
     * otherwise it waits for onVisibilityChanged.
     */
    public final void startPlayAt(int position) {
        if (AppUtils.isEmpty(episodes)) return;
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each page's root view carries its holder as the tag; the cast expects every child to
            // be an EpisodeViewHolder page.
            EpisodeListAdapter.EpisodeViewHolder holder = (EpisodeListAdapter.EpisodeViewHolder) recyclerView.getChildAt(i).getTag();
            if (holder.getLayoutPosition() != position) continue;
            EpisodeDetailModel episode = episodes.get(position);
            if (TextUtils.isEmpty(episode.getUrl())) return;
            videoView.release();
            DensityUtil.removeFromParent(videoView);
            videoView.setUrl(proxyCache.getPlayUrl(episode.getUrl()));
            // Hands the page's own video component to the shared controller.
            tikTokController.addControlComponent(holder.video, true);
            holder.container.addView(videoView, 0);
            if (autoPlay) videoView.start();
            playingIndex = position;
            break;
        }
    }

    /** Like, favourite and follow are stored in the local table; the page already shows the change. */
    public EpisodeListAdapter.EpisodeActionListener itemEventListener = new EpisodeListAdapter.EpisodeActionListener() {
        @Override
        public void onAction(View view, EpisodeListAdapter.EpisodeViewHolder holder, int position, EpisodeDetailModel item) {
            // A2 flips isLike and moves likes with it: isLike 0 and likes 10 become 1 and 11, and
            // a second tap gives 0 and 10 again.
            if (view.getId() == R.id.A2) {
                item.setIsLike(item.getIsLike() == 1 ? 0 : 1);
                item.setLikes(item.getLikes() + (item.getIsLike() == 1 ? 1 : -1));
                DBUtil.getShortPlayService().insertOrUpdate(item);
            } else if (view.getId() == R.id.j2) {
                item.setIsFavorite(item.getIsFavorite() == 1 ? 0 : 1);
                item.setFavorite(item.getFavorite() + (item.getIsFavorite() == 1 ? 1 : -1));
                DBUtil.getShortPlayService().insertOrUpdate(item);
            } else if (view.getId() == R.id.m0) {
                // Without login the follow button stays visible and the login screen opens; no row
                // changes.
                if (!UserManager.getInstance().isLogin()) {
                    holder.followButton.setVisibility(View.VISIBLE);
                    navigateTo(LoginActivity.class);
                    return;
                }
                // The new state is the opposite of the tapped item's and is written to every
                // stored row with the same AccountId, since one author can own many episodes in
                // the table.
                int isFocus = item.getIsFocusOn() == 0 ? 1 : 0;
                List<EpisodeDetailModel> rows = DBUtil.getShortPlayService().queryBuilder()
                        .where(EpisodeDetailModelDao.Properties.AccountId.eq(item.getAccountId())).list();
                for (EpisodeDetailModel row : rows) {
                    row.setIsFocusOn(isFocus);
                    row.setShares(row.getShares() + (isFocus == 1 ? 1 : -1));
                }
                DBUtil.getShortPlayService().insertOrUpdate(rows);
                // The tapped item may be a different object from the queried rows, so it is
                // updated as well.
                item.setIsFocusOn(isFocus);
                Bundle bundle = new Bundle();
                bundle.putLong("accountId", item.getAccountId());
                bundle.putInt("isFocus", isFocus);
                // Listeners for author_focus receive the account and its new follow state.
                EventBus.getDefault().post(new MessageEvent(bundle, "author_focus"));
            } else if (view.getId() == R.id.W5) {
                Bundle bundle = new Bundle();
                bundle.putLong("dramaId", item.getDramaId());
                bundle.putLong("episodeId", item.getEpisodeId());
                bundle.putString("frontCover", item.getFrontCover());
                // Opens the local player at this episode with its drama id, episode id and cover.
                navigateToWithBundle(LocalEpisodePlayActivity.class, bundle);
            } else if (view.getId() == R.id.y4) {
                // y4 toggles the shared player; when it is neither playing nor paused, for example
                // after a release or before any start, the page is loaded afresh through
                // startPlayAt.
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else if (videoView.getCurrentPlayState() == BaseVideoView.STATE_PAUSED) {
                    videoView.resume();
                } else {
                    startPlayAt(position);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player outlives individual pages, so it is released here together with the fragment.
        if (videoView != null) videoView.release();
    }
}
