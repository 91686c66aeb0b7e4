/*
 * Opens from extras naming a drama, an episode and a resume second, shows a one-page placeholder,
 * then loads the drama's stored episodes into a vertical pager and plays the chosen one.
 * Programmatic moves go through switchToEpisode, which sets currentIndex before paging, while
 * swipes arrive through onPageSelected; both end in playEpisodeAt, which moves the single shared
 * player into that page's view holder. Play state changes drive a 5000 ms progress recorder and
 * the advance on completion, and onPause and onResume gate playback through the resumed flag.
 */
package com.belvarex.skit.short_play;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belvarex.common.base.BaseActivity;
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
import java.util.Locale;

import app.adapter.EpisodeListAdapter;
import app.databinding.HomeHeaderBinding2;
import event.MessageEvent;
import manager.UserManager;
import player.PlayerHelper;
import player.RenderViewFactoryProvider;
import player.VideoPreloader;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * The local (1.0.2) episode player: the drama's episodes come from the local drama table, one
 * IjkVideoView moves into the page that plays, playback advances on completion, and the play
 * position, likes, favourites and follows are written back to the table.
 */
public class LocalEpisodePlayActivity extends BaseActivity<HomeHeaderBinding2> {
    /**
     * Set from the extras; dramaId selects the rows that are loaded, and episodeId picks the
     * opening page among them.
     */
    public long dramaId;
    public long episodeId;
    /** Resume position of the opening episode in seconds ("second" extra from watch history). */
    public long startSecond;

    /** Index into episodes of the page the shared player belongs to. */
    public int currentIndex;
    /**
     * Holds only the placeholder built from the extras until loadEpisodeList replaces it with the
     * stored rows.
     */
    public List<EpisodeDetailModel> episodes = new ArrayList<>();
    /**
     * The pager's inner list (child 0), searched for the attached view holder of a position.
     */
    public RecyclerView recyclerView;
    public EpisodeListAdapter adapter;
    public EpisodeDetailModel currentEpisode;

    /**
     * One player for all pages; playEpisodeAt detaches it from the previous page before adding it
     * to the new one.
     */
    public IjkVideoView videoView;
    public TikTokController videoController;
    /**
     * Supplies the play URL for an episode URL and pauses or resumes preloading around
     * currentIndex as the pager scrolls.
     */
    public VideoPreloader playRecordManager;
    /**
     * False between onPause and onResume; a STATE_PLAYING reached then is paused at once and posts
     * no recorder.
     */
    public boolean resumed = true;
    public Handler handler = new Handler();

    /** While playing, writes the position of the playing episode every 5000 ms. */
    public Runnable progressRecorder = new Runnable() {
        @Override
        public void run() {
            // Once the activity is destroyed, the runnable stops rescheduling itself.
            if (isDestroyed()) {
                return;
            }
            recordProgress();
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Stores the playing episode's position in whole seconds in its row's isChasingDrama, which
     * watch history reads in this mode.
     */
    public final void recordProgress() {
        // Nothing is recorded when the list is empty or currentIndex is past its end.
        if (AppUtils.isEmpty(episodes) || currentIndex >= episodes.size()) {
            return;
        }
        EpisodeDetailModel episode = episodes.get(currentIndex);
        // The cast binds before the division: 65432 ms becomes 65432 / 1000 = 65 seconds.
        episode.setIsChasingDrama((int) videoView.getCurrentPosition() / 1000);
        DBUtil.getShortPlayService().insertOrUpdate(episode);
    }

    public final void loadEpisodeList() {
        // Rows of this drama, ordered by Part and then by EpisodeId.
        episodes = DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.DramaId.eq(dramaId))
                .orderAsc(EpisodeDetailModelDao.Properties.Part, EpisodeDetailModelDao.Properties.EpisodeId)
                .list();
        if (AppUtils.isEmpty(episodes)) {
            // Nothing stored for the drama: the page built from the extras stays.
            episodes = new ArrayList<>();
            episodes.add(currentEpisode);
            return;
        }
        // If episodeId is not among the rows, the first episode opens.
        int index = 0;
        for (int i = 0; i < episodes.size(); i++) {
            if (episodes.get(i).getEpisodeId() == episodeId) {
                index = i;
                break;
            }
        }
        currentEpisode = episodes.get(index);
        adapter.setEpisodes(episodes);
        bindDramaInfo();
        // currentIndex is set before the page change so that onPageSelected returns early for it.
        currentIndex = index;
        binding.viewPager.setCurrentItem(index, false);
        // The resume second is turned into milliseconds and applied when play starts: 90 becomes
        // 90000.
        if (startSecond > 0) {
            videoView.skipPositionWhenPlay((int) (startSecond * 1000));
        }
        switchToEpisode(index, false);
    }

    public final void bindDramaInfo() {
        binding.rightTitle.setText(currentEpisode.getName());
        // The left title shows the episode count through a fixed format string.
        binding.leftTitle.setText(String.format(Locale.getDefault(), "共%s集", String.valueOf(episodes.size())));
    }

    /** Sets currentIndex first so onPageSelected ignores the page change this causes. */
    public final void switchToEpisode(int position, boolean smoothScroll) {
        currentIndex = position;
        binding.viewPager.setCurrentItem(position, smoothScroll);
        // Posted so that the page for position is laid out and its view holder attached before
        // playEpisodeAt searches the children.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                playEpisodeAt(position);
            }
        });
    }

    public final void playEpisodeAt(int position) {
        // Only attached children are searched; if the position has no attached view holder,
        // nothing plays.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            EpisodeListAdapter.EpisodeViewHolder listItem = (EpisodeListAdapter.EpisodeViewHolder) recyclerView.getChildAt(i).getTag();
            if (listItem.getLayoutPosition() != position) {
                continue;
            }
            currentEpisode = episodes.get(position);
            // An episode without a URL returns before the player is touched, though currentEpisode
            // already points at it.
            if (TextUtils.isEmpty(currentEpisode.getUrl())) {
                return;
            }
            bindDramaInfo();
            // Release, detach, set the new URL, then attach: the player can have only one parent,
            // and the page's own video view is added to the controller as a component.
            videoView.release();
            DensityUtil.removeFromParent(videoView);
            videoView.setUrl(playRecordManager.getPlayUrl(currentEpisode.getUrl()));
            videoController.addControlComponent(listItem.video, true);
            // Index 0 places the player below the other views in the container.
            listItem.container.addView(videoView, 0);
            currentIndex = position;
            videoView.start();
            break;
        }
    }

    public final void initPlayer() {
        videoView = new IjkVideoView(this);
        videoView.setEnableMediaCodec(true);
        videoView.setEnableAccurateSeek(true);
        // Looping stays off so that PLAYBACK_COMPLETED drives the advance to the next episode.
        videoView.setLooping(false);
        videoView.setRenderViewFactory(RenderViewFactoryProvider.create());
        videoController = new TikTokController(this);
        videoView.setVideoController(videoController);
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                if (state == BaseVideoView.STATE_PLAYING) {
                    if (!resumed) {
                        videoView.pause();
                    }
                    // Removing before posting keeps at most one recorder pending.
                    handler.removeCallbacks(progressRecorder);
                    if (resumed) handler.postDelayed(progressRecorder, 5000);
                } else {
                    handler.removeCallbacks(progressRecorder);
                    // Buffering that ends while still playing restarts the recorder; any other
                    // state stops it.
                    if (state == BaseVideoView.STATE_BUFFERED && videoView.isPlaying()) handler.postDelayed(progressRecorder, 5000);
                    // A pause writes the position at once rather than waiting for the next tick.
                    if (state == BaseVideoView.STATE_PAUSED) {
                        recordProgress();
                    }
                }
                // Completion moves to the next page with animation; after the last episode,
                // playback simply stops.
                if (state == BaseVideoView.STATE_PLAYBACK_COMPLETED && currentIndex < episodes.size() - 1) {
                    switchToEpisode(currentIndex + 1, true);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {}
        });
    }

    public final void initPager() {
        // Keeps four pages on each side attached, so neighbouring view holders stay among the
        // children.
        binding.viewPager.setOffscreenPageLimit(4);
        adapter = new EpisodeListAdapter(this, episodes, 1);
        adapter.setListener(itemListener);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Tracks scroll direction: moving from page 3 to 2 sets scrollBackward, and moving
            // from 3 to 4 clears it.
            public int lastPosition;
            public boolean scrollBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                // Preloading pauses while the pager is dragging or settling and resumes when it
                // comes to rest.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    playRecordManager.resumePreload(currentIndex, scrollBackward);
                } else {
                    playRecordManager.pausePreload(currentIndex, scrollBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position != lastPosition) {
                    scrollBackward = position < lastPosition;
                    lastPosition = position;
                }
            }

            @Override
            public void onPageSelected(final int position) {
                // Pages set through switchToEpisode already match currentIndex, so only swipes
                // reach the post.
                if (position == currentIndex) return;
                binding.viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        playEpisodeAt(position);
                    }
                });
            }
        });
        recyclerView = (RecyclerView) binding.viewPager.getChildAt(0);
        // Runs last because it uses the adapter, recyclerView and the registered callback.
        loadEpisodeList();
    }

    /**
     * Like, favourite and follow are stored in the local table; the page already shows the new
     * state (the adapter flips it on tap).
     */
    public EpisodeListAdapter.EpisodeActionListener itemListener = new EpisodeListAdapter.EpisodeActionListener() {
        @Override
        public void onAction(View child, EpisodeListAdapter.EpisodeViewHolder listItem, int position, EpisodeDetailModel episode) {
            // Flips the flag and moves the count with it: isLike 0 and likes 10 become 1 and 11.
            if (child.getId() == R.id.A2) {
                episode.setIsLike(episode.getIsLike() == 1 ? 0 : 1);
                episode.setLikes(episode.getLikes() + (episode.getIsLike() == 1 ? 1 : -1));
                DBUtil.getShortPlayService().insertOrUpdate(episode);
            } else if (child.getId() == R.id.j2) {
                // Same flip for favourites, on isFavorite and favorite.
                episode.setIsFavorite(episode.getIsFavorite() == 1 ? 0 : 1);
                episode.setFavorite(episode.getFavorite() + (episode.getIsFavorite() == 1 ? 1 : -1));
                DBUtil.getShortPlayService().insertOrUpdate(episode);
            } else if (child.getId() == R.id.m0) {
                // A guest is sent to login and the follow button is shown again, so no follow is
                // stored.
                if (!UserManager.getInstance().isLogin()) {
                    listItem.followButton.setVisibility(View.VISIBLE);
                    navigateTo(LoginActivity.class);
                    return;
                }
                toggleFocus(episode);
            } else if (child.getId() == R.id.y4) {
                // A tap on the video pauses while playing, resumes when paused, replays after
                // completion, and otherwise starts this page afresh.
                int playState = videoView.getCurrentPlayState();
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else if (playState == BaseVideoView.STATE_PAUSED) {
                    videoView.resume();
                } else if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    videoView.replay(true);
                } else {
                    switchToEpisode(position, false);
                }
            }
        }
    };

    /** Flips the follow state and the follower count on every row of the episode's author. */
    public final void toggleFocus(EpisodeDetailModel episode) {
        // The new state comes from the tapped episode: isFocusOn 0 gives 1, and anything else
        // gives 0.
        int isFocus = episode.getIsFocusOn() == 0 ? 1 : 0;
        List<EpisodeDetailModel> list = DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.AccountId.eq(episode.getAccountId())).list();
        for (EpisodeDetailModel model : list) {
            model.setIsFocusOn(isFocus);
            // Each row's shares value moves by one in the direction of the new state.
            model.setShares(model.getShares() + (isFocus == 1 ? 1 : -1));
        }
        // One batch write covers all rows of the author.
        DBUtil.getShortPlayService().insertOrUpdate(list);
        // The loaded pages get the flag too, so other pages of the same author show it without
        // reloading.
        for (EpisodeDetailModel model : episodes) {
            if (model.getAccountId() == episode.getAccountId()) {
                model.setIsFocusOn(isFocus);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putLong("accountId", episode.getAccountId());
        bundle.putInt("isFocus", isFocus);
        // Other screens learn of the change through the "author_focus" event carrying accountId
        // and isFocus.
        EventBus.getDefault().post(new MessageEvent(bundle, "author_focus"));
    }

    @Override
    public void initView2() {
        setStatusBarMode(true);
        binding.titleBar.backButton.setImageResource(R.mipmap.B0);
        binding.titleBar.backButton.setOnClickListener(v -> finish());
        // The player comes first because loadEpisodeList, reached from initPager, calls into it.
        initPlayer();
        playRecordManager = VideoPreloader.getInstance(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, no pager is set up and the screen stays empty.
        if (bundle != null) {
            dramaId = bundle.getLong("dramaId");
            episodeId = bundle.getLong("episodeId");
            startSecond = bundle.getLong("second");
            // The placeholder page carries only the ids and the cover image until the rows load.
            currentEpisode = new EpisodeDetailModel(dramaId, episodeId, bundle.getString("frontCover"));
            episodes.add(currentEpisode);
            initPager();
        }
    }

    @Override
    public HomeHeaderBinding2 createBinding(LayoutInflater inflater) {
        return HomeHeaderBinding2.inflate(inflater);
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed is cleared before pausing, so a playing state that arrives later is paused
        // again.
        resumed = false;
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        videoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the recorder first so that no write runs after teardown.
        handler.removeCallbacks(progressRecorder);
        if (videoView != null) videoView.release();
        PlayerHelper.release(this);
        // adapter is null only when no extras arrived.
        if (adapter != null) adapter.cancelTimers();
    }
}
