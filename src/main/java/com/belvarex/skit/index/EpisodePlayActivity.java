/*
 * Plays one drama's episodes as vertical pages in a ViewPager2, moving a single shared
 * IjkVideoView into whichever page is current. The server supplies the episode list by drama id. A
 * locked episode opens an unlock popup that leads to a reward ad, a single-episode purchase or a
 * whole-drama purchase, and a successful unlock marks the local models unlocked and switches
 * playback. Page changes, playback completion, popups and network callbacks all read and update
 * currentIndex, episodes and currentEpisode. Play progress, pauses and like, favorite and follow
 * changes are broadcast through EventBus as tagged MessageEvents. initView2 must create the player
 * and preloader before initPager, because the pager callbacks and the first load use both.
 */
package com.belvarex.skit.index;

import app.popup.listener.SimplePopupListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.EpisodeListAdapter;
import app.databinding.HomeHeaderBinding2;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fn.adsdk.common.listener.RewardVideoListener;
import com.fn.adsdk.parallel.Ads;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.noober.background.drawable.DrawableCreator;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.DefStateModel;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.dialog.EpisodeSelectPopup;
import com.belvarex.skit.dialog.PaymentStatusPopup;
import com.belvarex.skit.dialog.UnlockEpisodePopup;
import com.belvarex.skit.dialog.UnlockInfoPopup;
import com.belvarex.skit.login.LoginActivity;
import com.belvarex.skit.widget.video.IjkVideoView;
import com.belvarex.skit.widget.video.cache.TikTokController;

import manager.UserManager;

import player.PlayerHelper;
import player.RenderViewFactoryProvider;
import player.VideoPreloader;

import event.MessageEvent;

import observer.ApiObserver;
import observer.ApiSubscriber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.util.L;

public class EpisodePlayActivity extends BaseActivity<HomeHeaderBinding2> {
    /**
     * Drama whose episode list loadEpisodeList requests. It comes from the "dramaId" extra, but
     * the drama id of a serialized "episode" extra replaces it.
     */
    public long dramaId;
    /**
     * Episode to open once the list arrives. 0 selects the first episode. It also limits
     * startSecond to this one episode.
     */
    public long episodeId;
    /**
     * Resume point in seconds from the "second" extra. The first PLAYING state of the opened
     * episode seeks to it in milliseconds and then sets it to 0.
     */
    public long startSecond;

    /**
     * Pager position of the episode treated as current. Callers set it before moving the pager, so
     * onPageSelected ignores those moves and state callbacks read the right episode.
     */
    public int currentIndex;
    /**
     * Positions that have already been retried after a player error. Holding them here limits each
     * position to one retry.
     */
    public List<Integer> playedPositions = new ArrayList<>();
    /**
     * Starts as a one-item list built from the intent, then the server list replaces it. The
     * adapter is given the same list.
     */
    public List<EpisodeDetailModel> episodes;
    public RecyclerView recyclerView;

    /**
     * 0 while the list is loading, 1 once loaded, 2 after a failed request. The tab container uses
     * it to choose between opening the selector and retrying.
     */
    public int loadState = 0;

    public EpisodeListAdapter adapter;
    public EpisodeDetailModel currentEpisode;
    public EpisodeSelectPopup episodeSelectPopup;

    public IjkVideoView videoView;
    /**
     * Preloader singleton. It maps an episode URL to the URL to play and pauses or resumes
     * preloading around page scrolls.
     */
    public VideoPreloader playRecordManager;
    /**
     * Tracks onResume/onPause. While false, a PLAYING state is paused at once and no progress
     * reports are scheduled.
     */
    public boolean resumed = true;

    /**
     * Set to 999 before each share chooser launch. The first result after that flips it to 888 and
     * reports the share task, so each launch reports at most once.
     */
    public int shareState = 999;
    public Handler handler = new Handler();
    /**
     * Posts a "video_play" event with the current episode id and player position, then reschedules
     * itself every 5000 ms until callbacks are removed.
     */
    public Runnable progressReporter = new Runnable() {
        @Override
        public void run() {
            // Stops the chain once the activity is destroyed, because episodes and the player are
            // no longer usable.
            if (isDestroyed()) {
                return;
            }
            // Reads the episode at run time, so the reports follow episode switches without
            // restarting the runnable.
            String episodeId = String.valueOf(episodes.get(currentIndex).getEpisodeId());
            long currentPosition = videoView.getCurrentPosition();
            Bundle bundle = new Bundle();
            bundle.putLong("episodeId", Long.parseLong(episodeId));
            bundle.putLong("currentPosition", currentPosition);
            EventBus.getDefault().post(new MessageEvent(bundle, "video_play"));

            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Created in the constructor. It launches the share chooser and routes its result to
     * onShareResult.
     */
    public ActivityResultLauncher<Intent> shareLauncher;

    /** 在这里处理 ActivityResult 返回的数据 */
    private void onShareResult(ActivityResult result) {
        // A second result without a new launch finds 888 and reports nothing.
        if (shareState == 999) {
            shareState = 888;
            // 从分享页面返回后上报分享任务
            reportShareTask();
        }
    }

    /**
     * True after any player state other than PLAYING. Only the state listener sets it.
     */
    public boolean paused = false;
    /**
     * Controller attached to videoView. playEpisodeAt adds each page's control component to it.
     */
    public TikTokController videoController;

    /**
     * Moves the pager to position and plays there. The play is posted so the target page's view
     * holder is laid out before the player is attached. isForward only animates the scroll;
     * playback always uses the preloader URL because false is passed on.
     */
    public final void switchToEpisode(int position, boolean isForward) {
        currentIndex = position;
        binding.viewPager.setCurrentItem(position, isForward);
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                playEpisodeAt(position, false);
            }
        });
    }

    /**
     * unlockType is 1 for a single episode (from showUnlockDialog) and 2 for the whole drama (from
     * loadUnlockAllInfo, with index −1). Cancelling posts "to_member_center" and closes the
     * screen. Unlocking one episode buys it with the result shown in a popup; any other count buys
     * the whole drama.
     */
    public final void showUnlockInfoPopup(final EpisodeDetailModel episode, final int unlockType, final int currentIndex, final boolean isForward) {
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .shadowBgColor(AppUtils.getColor(this, R.color.i))
                .hasBlurBg(true)
                .hasStatusBar(false)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .asCustom(new UnlockInfoPopup(this, episode, unlockType)
                        .setCallback(new UnlockInfoPopup.UnlockInfoListener() {
                            @Override public void onCancel() { EventBus.getDefault().post(new MessageEvent("to_member_center")); finish(); }
                            @Override public void onUnlock(EpisodeDetailModel data, int unlockCount) {
                                if (unlockCount == 1) {
                                    // An empty loadId leaves adId out of the request. true sends
                                    // success or failure to showPaymentStatusPopup.
                                    unlockOneEpisode(data, "", currentIndex, isForward, true);
                                } else {
                                    unlockAllEpisodes(data);
                                }
                            }
                        }))
                .show();
    }

    /**
     * Requests every episode of dramaId. It then picks the starting episode, fills the adapter and
     * either plays that episode or asks to unlock it.
     */
    public final void loadEpisodeList() {
        // Marks the list as loading and starts the current page's loading animation; the flags are
        // passed to setVideoState.
        loadState = 0;
        refreshItemState(currentIndex, true, true);
        Map params = new HashMap();
        params.put("dramaId", dramaId);
        // The request is bound to DESTROY, so its callbacks are dropped once the activity is gone.
        ApiService.createIndexService().getEpisodeDetailsALL(params).compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY)).compose(getSchedulerTransformer()).compose(handleResult(false)).subscribe(new ApiSubscriber(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stops the animation and sets state 2, so the next tab tap calls loadEpisodeList
                // again.
                refreshItemState(currentIndex, true, false);
                loadState = 2;
            }

            @Override
            public void onNext(Object o) {
                Gson gson = new Gson();
                // Serializing the untyped response back to JSON and parsing it with a TypeToken
                // turns it into a typed episode list.
                List<EpisodeDetailModel> epList = gson.fromJson(gson.toJson(o), new TypeToken<List<EpisodeDetailModel>>() { }.getType());
                int index = 0;
                // Set before the empty check. An empty response leaves loadState 1 with the
                // intent's one-item list still shown.
                loadState = 1;
                if (AppUtils.isEmpty(epList)) return;
                // An episodeId of 0 starts at the first episode. If no entry matches, index stays
                // 0 and currentEpisode is the first episode.
                currentEpisode = epList.get(0);
                if (episodeId != 0) {
                    for (int i = 0; i < epList.size(); i++) {
                        EpisodeDetailModel temp = epList.get(i);
                        if (temp.getEpisodeId() == episodeId) {
                            currentEpisode = temp;
                            index = i;
                            break;
                        }
                    }
                } else {
                    currentEpisode = epList.get(0);
                }

                // Replaces the intent's list; the adapter is handed the same reference.
                episodes = epList;
                adapter.setEpisodes(episodes);
                bindDramaInfo();
                // currentIndex is set before setCurrentItem, so onPageSelected sees the same
                // position and returns early. Only the explicit play or unlock below acts, and the
                // episode does not start twice.
                currentIndex = index;
                binding.viewPager.setCurrentItem(currentIndex, false);
                // An unlock flag of 1 means playable; any other value routes to the unlock dialog
                // without animation.
                if (currentEpisode.getUnlocked() == 1) {
                    switchToEpisode(index, false);
                } else {
                    showUnlockDialog(episodes.get(index), index, false);
                }
                // Stops the loading animation. The call is posted, so it runs after the pager has
                // moved.
                refreshItemState(currentIndex, true, false);
            }
        });
    }

    /**
     * Shares a poster picked at random from the config. Glide loads it as a bitmap, it is saved to
     * MediaStore and its URI is sent through a chooser. If saving yields no URI, the config's
     * download URL is shared as text. With no posters the loading dialog is never shown and only
     * dismissLoading runs.
     */
    public final void shareVideo() {
        List<String> listBanner = new ArrayList<>();
        List<String> posters = UserManager.getInstance().getConfig().getPosterList();
        String url = "";
        if (!posters.isEmpty()) {
            showLoadingDialog(false, false);
            Random random = new java.util.Random();
            // Picks an index from 0 to size−1, for example 0, 1 or 2 for three posters.
            int index = random.nextInt(posters.size());
            if (index > posters.size()) {
                index = 0;
            }
            url = posters.get(index);
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {}

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    dismissLoading();
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    dismissLoading();
                    // insertImage returns a content URI string, or null when the insert fails;
                    // null selects the text fallback below.
                    String savedImage = MediaStore.Images.Media.insertImage(getContentResolver(), resource, null, null);
                    Uri imageUri = savedImage == null ? null : Uri.parse(savedImage);
                    if (imageUri != null) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // Lets the app that receives the share read the content URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Armed before launch, so returning from the chooser reports the share
                        // task.
                        shareState = 999;
                        Intent chooser = Intent.createChooser(shareIntent, getString(R.string.O));
                        shareLauncher.launch(chooser);
                    } else {
                        // No chooser is launched if the download URL is empty, so no share is
                        // reported.
                        String downloadUrl = UserManager.getInstance().getConfig().getAndroidDownload();
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, downloadUrl);
                            Intent chooser = Intent.createChooser(shareIntent, getString(R.string.O));
                            shareLauncher.launch(chooser);
                            shareState = 999;
                        }
                    }
                }
            });
        } else {
            dismissLoading();
        }
    }

    /**
     * Builds the one player reused by every page: MediaCodec decoding, accurate seeking and no
     * looping, so completion can advance to the next episode. The state listener handles resume
     * seeking, progress reports, one error retry and auto-advance.
     */
    public final void initPlayer() {
        videoView = new IjkVideoView(this);
        videoView.setEnableMediaCodec(true);
        videoView.setEnableAccurateSeek(true);
        videoView.setLooping(false);

        videoView.setRenderViewFactory(RenderViewFactoryProvider.create());
        videoController = new TikTokController(this);
        videoView.setVideoController(videoController);

        // Every callback reads episodes.get(currentIndex), so currentIndex must be valid before
        // start() triggers states.
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                // PLAYING clears paused. If the activity is in the background, playback is paused
                // again at once.
                if (state == BaseVideoView.STATE_PLAYING) {
                    paused = false;
                    String episodeId = String.valueOf(episodes.get(currentIndex).getEpisodeId());
                    long currentPosition = videoView.getCurrentPosition();
                    Bundle bundle = new Bundle();
                    bundle.putLong("episodeId", Long.parseLong(episodeId));
                    bundle.putLong("currentPosition", currentPosition);
                    // Covers posted play runnables that start playback after onPause.
                    if (!resumed) {
                        videoView.pause();
                    }
                    // The watch-history position ("second") applies once, to the episode opened.
                    if (startSecond > 0 && episodes.get(currentIndex).getEpisodeId() == EpisodePlayActivity.this.episodeId) {
                        videoView.seekTo(startSecond * 1000);
                        startSecond = 0;
                    }
                    // Starts the 5000 ms progress reports while resumed. Every state other than
                    // PLAYING removes them below, and BUFFERED restarts them while playing.
                    if (resumed) handler.postDelayed(progressReporter, 5000);
                } else {
                    // Any state other than PLAYING posts "video_paused" with the current position
                    // and stops the progress reports. This includes preparing, buffering, error
                    // and completion.
                    paused = true;
                    EpisodeDetailModel episode = episodes.get(currentIndex);
                    long currentPosition = videoView.getCurrentPosition();
                    String episodeId = String.valueOf(episode.getEpisodeId());
                    Bundle bundle = new Bundle();
                    bundle.putLong("episodeId", Long.parseLong(episodeId));
                    bundle.putLong("currentPosition", currentPosition);
                    EventBus.getDefault().post(new MessageEvent(bundle, "video_paused"));
                    handler.removeCallbacks(progressReporter);
                    if (state == BaseVideoView.STATE_BUFFERED && videoView.isPlaying()) handler.postDelayed(progressReporter, 5000);
                }

                // Retries a failed position once with the episode's direct URL (true passed to
                // playEpisodeAt). Example: the first error at index 3 adds 3 to the list and
                // replays; a later error at 3 does nothing.
                if (state == BaseVideoView.STATE_ERROR) {
                    binding.viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            if (playedPositions.contains(currentIndex) == false) {
                                playedPositions.add(currentIndex);
                                playEpisodeAt(currentIndex, true);
                            }
                        }
                    });
                } else if (state == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    // Advances only when this is not the last episode; finishing the last one
                    // leaves the player stopped.
                    if (currentIndex < episodes.size() - 1) {
                        currentIndex += 1;
                        EpisodeDetailModel episode = episodes.get(currentIndex);
                        // currentIndex is already advanced, so onPageSelected ignores this
                        // animated move; the unlock check below decides between playing and
                        // prompting.
                        binding.viewPager.setCurrentItem(currentIndex, true);
                        if (episode.getUnlocked() == 1) {
                            switchToEpisode(currentIndex, true);
                        } else {
                            showUnlockDialog(episodes.get(currentIndex), currentIndex, true);
                        }
                    }
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {}
        });
    }

    /**
     * Configures the vertical pager and its page callbacks. It plays a playable intent episode
     * straight away, then loads the full list.
     */
    public final void initPager() {
        // Keeps up to four pages on each side bound, so neighbouring view holders stay attached
        // for the child scans done elsewhere.
        binding.viewPager.setOffscreenPageLimit(4);
        adapter = new EpisodeListAdapter(this, episodes, 1);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        adapter.setListener(itemListener);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Last position reported by onPageScrolled and whether the latest scroll went toward a
            // lower position; both steer the preloader.
            public int lastPosition;
            public boolean scrollBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                switch (state) {
                    // 滑动停止
                    case ViewPager2.SCROLL_STATE_IDLE:
                        // When scrolling stops, preloading resumes around currentIndex in the last
                        // scroll direction; dragging or settling pauses it.
                        playRecordManager.resumePreload(currentIndex, scrollBackward);
                        break;
                    case ViewPager2.SCROLL_STATE_DRAGGING:
                    case ViewPager2.SCROLL_STATE_SETTLING:
                        playRecordManager.pausePreload(currentIndex, scrollBackward);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == lastPosition) {
                    return;
                }
                // Example: a move from 5 to 4 sets scrollBackward true; from 4 to 5 sets it false.
                scrollBackward = position < lastPosition;
                lastPosition = position;
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Moves made by this class set currentIndex first and end here. Only user swipes
                // to a new page continue.
                if (position == currentIndex) return;
                EpisodeDetailModel episode = episodes.get(position);
                // For a playable page, currentIndex is updated inside playEpisodeAt, and only if
                // an attached holder with a URL is found.
                if (episode.getUnlocked() == 1) {
                    binding.viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            playEpisodeAt(position, false);
                        }
                    });
                } else {
                    // For a locked page, playback stops and the player is detached so nothing
                    // keeps playing behind the unlock dialog.
                    currentIndex = position;
                    videoView.release();
                    DensityUtil.removeFromParent(videoView);
                    binding.viewPager.setCurrentItem(position, false);
                    showUnlockDialog(episodes.get(position), position, true);
                }
            }
        });

        // A ViewPager2's first child is its internal RecyclerView. The scans in playEpisodeAt,
        // toggleFavorite and refreshItemState search its attached children.
        recyclerView = (RecyclerView) binding.viewPager.getChildAt(0);

        // An intent episode that is already unlocked and has a URL plays on page 0 before the
        // server list arrives.
        if (currentEpisode != null && !TextUtils.isEmpty(currentEpisode.getUrl()) && currentEpisode.getUnlocked() == 1) {
            binding.viewPager.post(new Runnable() {
                @Override
                public void run() { playEpisodeAt(0, false); }
            });
        }

        // 加载剧集列表
        loadEpisodeList();
    }

    /**
     * Shows the current episode's name and its total episode count formatted with the default
     * locale. currentEpisode must be non-null.
     */
    public final void bindDramaInfo() {
        binding.rightTitle.setText(currentEpisode.getName());
        binding.leftTitle.setText(String.format(Locale.getDefault(), "共%s集", String.valueOf(currentEpisode.getTotalEpisodes())));
    }

    /**
     * The back button closes the screen. The tab container opens the episode selector once loaded,
     * retries after a failure and ignores taps while loading.
     */
    public final void bindClickListeners() {
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { finish(); }
        });
        binding.tabContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (loadState == 1) {
                    showEpisodeSelectPopup();
                } else if (loadState == 2) {
                    loadEpisodeList();
                }
            }
        });
    }

    /**
     * Opens the draggable episode selector for the current list. Choosing an episode jumps to it
     * or prompts to unlock it. Favorite and whole-drama unlock actions require login and otherwise
     * open LoginActivity.
     */
    public final void showEpisodeSelectPopup() {
        episodeSelectPopup = new EpisodeSelectPopup(this, episodes, currentEpisode)
                .setListener(new EpisodeSelectPopup.EpisodeSelectListener() {
                    @Override public void onFavoriteToggle(EpisodeDetailModel data) {
                        if (UserManager.getInstance().isLogin())
                            toggleFavorite(data);
                        else
                            navigateTo(LoginActivity.class);
                    }
                    @Override public void onEpisodeSelected(EpisodeDetailModel data, int position) {
                        // currentIndex is set before setCurrentItem so onPageSelected ignores the
                        // jump.
                        currentIndex = position;
                        binding.viewPager.setCurrentItem(position, false);
                        if (data.getUnlocked() == 1) {
                            switchToEpisode(position, false);
                        } else {
                            // A locked choice releases and detaches the player before prompting,
                            // matching the swipe path.
                            videoView.release();
                            DensityUtil.removeFromParent(videoView);
                            showUnlockDialog(data, position, false);
                        }
                    }
                    @Override public void onDownload(EpisodeDetailModel data) {
                        // Fetches the whole-drama price, then shows the purchase popup with type
                        // 2.
                        if (UserManager.getInstance().isLogin())
                            loadUnlockAllInfo(data);
                        else
                            navigateTo(LoginActivity.class);
                    }
                });
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .shadowBgColor(AppUtils.getColor(this, R.color.a))
                .hasBlurBg(false)
                .isViewMode(true)
                .enableDrag(true)
                .hasStatusBar(false)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .setPopupCallback(new SimplePopupListener() {
                    // Shrinks the pager once value passes 1.5 times the gap between screen height
                    // and pager height, and only while basePopupView.isShow() is true. Example: screen
                    // 2100 and pager 2000 give a gap of 100 and a threshold of 150. A value of 350
                    // then gives a scale of (2000 + 150 − 350) / 2000 = 0.9, about the horizontal
                    // centre and top edge. Otherwise scale and pivots are reset.
                    @Override
                    public void onDrag(BasePopupView basePopupView, int value, float percent, boolean isScrollUp) {
                        float screenWidth = AppUtils.getScreenWidth(EpisodePlayActivity.this);
                        float screenHeight = AppUtils.getScreenHeight(EpisodePlayActivity.this);
                        float basePivotX = screenWidth / 2;
                        // Posted so the pager height is read after layout.
                        binding.viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                int height = binding.viewPager.getHeight();
                                float vx = screenHeight - height;
                                boolean value1 = (basePopupView.isShow() && value > (vx * 1.5f));
                                if (value1) {
                                    float currentHeight = (vx*1.5f) - value;
                                    float percent = (float) height + currentHeight;
                                    float scale = percent / height;
                                    binding.viewPager.setScaleX(scale);
                                    binding.viewPager.setScaleY(scale);
                                    binding.viewPager.setPivotX(basePivotX);
                                    binding.viewPager.setPivotY(0);
                                } else {
                                    binding.viewPager.setScaleX(1);
                                    binding.viewPager.setScaleY(1);
                                    binding.viewPager.setPivotX(0);
                                    binding.viewPager.setPivotY(0);
                                }
                            }
                        });
                    }
                })
                .asCustom(episodeSelectPopup)
                .show();
    }

    /**
     * On success (resultType 1) the local models are unlocked first: type 2 marks every episode,
     * other types only the episode with the same id. Then the result popup is shown.
     */
    public final void showPaymentStatusPopup(final EpisodeDetailModel episode, final int unlockType, final int resultType, final int currentIndex, final boolean isForward) {
        if (resultType == 1 && !AppUtils.isEmpty(episodes)) {
            for (EpisodeDetailModel temp : episodes) {
                if (unlockType == 2) {
                    temp.setUnlocked(1);
                } else {
                    // Both the passed model and the list entry are marked, because they can be
                    // separate objects.
                    if (temp.getEpisodeId() == episode.getEpisodeId()) { episode.setUnlocked(1); temp.setUnlocked(1); break; }
                }
            }
        }
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .shadowBgColor(AppUtils.getColor(this, R.color.i))
                .hasBlurBg(true)
                .hasStatusBar(false)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .asCustom(new PaymentStatusPopup(this, episode, unlockType, resultType)
                        .setCallback(new PaymentStatusPopup.PaymentResultListener() {
                            @Override public void onResult(int type, int resultType) {
                                // A type 1 success plays the unlocked index, but only when
                                // currentIndex is 0 or above; whole-drama unlocks pass −1. Other
                                // types reopen episode selection. A failure sends
                                // "to_member_center" and closes this screen.
                                if (resultType == 1) {
                                    if (type == 1) {
                                        if (currentIndex >= 0) switchToEpisode(currentIndex, isForward);
                                    } else {
                                        showEpisodeSelectPopup();
                                    }
                                } else {
                                    EventBus.getDefault().post(new MessageEvent("to_member_center"));
                                    finish();
                                }
                            }
                        }))
                .show();
    }

    /**
     * Attaches the shared player to the attached page whose layout position equals position and
     * starts it there. It shows that page's hint for 10 s. If no attached page matches, nothing
     * changes, currentIndex included.
     */
    public final void playEpisodeAt(int position, boolean isForward) {
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = recyclerView.getChildAt(i);
            // The tag on each item view is cast to EpisodeViewHolder to read its layout position
            // and child views.
            EpisodeListAdapter.EpisodeViewHolder listItem = (EpisodeListAdapter.EpisodeViewHolder) itemView.getTag();
            if (listItem.getLayoutPosition() == position) {
                // currentEpisode is updated before the URL check, so a matching episode without a
                // URL still becomes current but is not played.
                currentEpisode = episodes.get(position);
                EpisodeDetailModel episode = currentEpisode;
                if (TextUtils.isEmpty(episode.getUrl())) {
                    continue;
                } else {
                    bindDramaInfo();
                }
                // Android views can have only one parent, so the player is released and removed
                // from its previous page before being added here.
                videoView.release();
                DensityUtil.removeFromParent(videoView);
                String defUrl = episode.getUrl();
                String cachedUrl = playRecordManager.getPlayUrl(defUrl);
                // true plays the episode's own URL, as the error retry does; false plays the URL
                // the preloader returns.
                if (isForward) {
                    videoView.setUrl(defUrl);
                } else {
                    videoView.setUrl(cachedUrl);
                }
                videoController.addControlComponent(listItem.video, true);
                // Index 0 puts the video beneath the page's other child views.
                listItem.container.addView(videoView, 0);
                // Set before start() because the state listener reads episodes.get(currentIndex).
                currentIndex = position;
                videoView.start();
                // Cancels an earlier countdown on this holder, so replaying restarts the full 10 s
                // before the hint hides.
                if (listItem.timer != null) listItem.timer.cancel();
                listItem.hintView.setVisibility(View.VISIBLE);
                listItem.timer = new CountDownTimer(10000, 1000) {
                    public final int startPosition = position;
                    @Override public void onTick(long millisUntilFinished) { }
                    @Override public void onFinish() {
                        listItem.hintView.setVisibility(View.GONE);
                    }
                }.start();
                L.i("startPlay: currentItem: " + binding.viewPager.getCurrentItem() + "position: " + position + "  url: " + cachedUrl + "  defUrl: " + episode.getUrl());
                break;
            }
        }
    }

    /**
     * Reports a completed share task; success only shows a toast, and failure goes to the
     * observer's default handling.
     */
    public final void reportShareTask() {
        ApiService.createIndexService().taskShare().compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY)).compose(getSchedulerTransformer())
                .compose(handleResult(false)).subscribe(new ApiObserver(this, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtil.show(getBaseContext(), "分享成功");
                    }
                });
    }

    /**
     * Toggles favorite from the episode selector. The server returns the new state and the local
     * count moves by one to match. The popup, currentEpisode and the visible current page are
     * refreshed, and a "recommend_collect" event is posted. On failure the popup is redrawn from
     * the unchanged model.
     */
    public final void toggleFavorite(EpisodeDetailModel episode) {
        Map params = new HashMap();
        params.put("episodeId", episode.getEpisodeId());
        ApiService.createIndexService().toCollect(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this, false) {
                    @Override public void onError(Throwable e) { super.onError(e); episodeSelectPopup.updateCurrentEpisode(episode); }
                    @Override public void onNext(Object o) {
                        Gson gson = new Gson();
                        DefStateModel data = gson.fromJson(gson.toJson(o), DefStateModel.class);
                        episode.setIsFavorite(data.getState());
                        // Example: count 41 with new state 1 becomes 42; with any other state it
                        // becomes 40.
                        long fav = episode.getFavorite();
                        if (episode.getIsFavorite() == 1) fav += 1;
                        else fav -= 1;
                        episode.setFavorite(fav);
                        episodeSelectPopup.updateCurrentEpisode(episode);
                        currentEpisode.setIsFavorite(episode.getIsFavorite());
                        currentEpisode.setFavorite(episode.getFavorite());
                        // Posted so the child scan sees the pager's current layout; only the page
                        // at currentIndex is redrawn.
                        binding.viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                int count = recyclerView.getChildCount();
                                for (int i = 0; i < count; i++) {
                                    View itemView = recyclerView.getChildAt(i);
                                    EpisodeListAdapter.EpisodeViewHolder listItem = (EpisodeListAdapter.EpisodeViewHolder) itemView.getTag();
                                    if (listItem.getLayoutPosition() == currentIndex) {
                                        listItem.favoriteIcon.setImageResource(currentEpisode.getIsFavorite() == 1 ? R.mipmap.s : R.mipmap.t);
                                        // Counts above 10000 show tens of thousands with one
                                        // decimal rounded down and trailing zeros stripped, plus
                                        // the 万 suffix. Example: 12345 gives 1.2 and 20000 gives
                                        // 2. Counts from 1 to 10000 show as is; 0 or below shows
                                        // the fixed label.
                                        if (currentEpisode.getFavorite() > 10000) {
                                            BigDecimal ten = new BigDecimal(currentEpisode.getFavorite()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                                            listItem.favoriteCount.setText(ten.stripTrailingZeros().toPlainString() + "万");
                                        } else if (currentEpisode.getFavorite() > 0) {
                                            listItem.favoriteCount.setText(String.valueOf(currentEpisode.getFavorite()));
                                        } else {
                                            listItem.favoriteCount.setText("收藏");
                                        }
                                        break;
                                    }
                                }
                            }
                        });
                        Bundle bundle = new Bundle();
                        bundle.putLong("episodeId", episode.getEpisodeId());
                        bundle.putInt("isCollect", data.getState());
                        bundle.putLong("favorite", episode.getFavorite());
                        EventBus.getDefault().post(new MessageEvent(bundle, "recommend_collect"));
                    }
                });
    }

    /**
     * Same favorite toggle for a page's own button. It updates that holder directly and posts
     * "recommend_collect" with the new count.
     */
    public final void toggleFavoriteOnItem(EpisodeDetailModel episode, EpisodeListAdapter.EpisodeViewHolder listItem) {
        Map params = new HashMap();
        params.put("episodeId", episode.getEpisodeId());
        ApiService.createIndexService().toCollect(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(this) {
                    @Override public void onNext(Object o) {
                        Gson gson = new Gson();
                        DefStateModel data = gson.fromJson(gson.toJson(o), DefStateModel.class);
                        episode.setIsFavorite(data.getState());
                        listItem.favoriteIcon.setImageResource(episode.getIsFavorite() == 1 ? R.mipmap.s : R.mipmap.t);
                        long fav = episode.getFavorite();
                        if (episode.getIsFavorite() == 1) fav += 1;
                        else fav -= 1;
                        episode.setFavorite(fav);
                        if (episode.getFavorite() > 10000) {
                            BigDecimal ten = new BigDecimal(episode.getFavorite()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            listItem.favoriteCount.setText(ten.stripTrailingZeros().toPlainString() + "万");
                        } else if (episode.getFavorite() > 0) {
                            listItem.favoriteCount.setText(String.valueOf(episode.getFavorite()));
                        } else {
                            listItem.favoriteCount.setText("收藏");
                        }
                        Bundle bundle = new Bundle();
                        bundle.putLong("episodeId", episode.getEpisodeId());
                        bundle.putInt("isCollect", data.getState());
                        bundle.putLong("favorite", episode.getFavorite());
                        EventBus.getDefault().post(new MessageEvent(bundle, "recommend_collect"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the icon and count are redrawn from the unchanged model,
                        // restoring what was shown before the tap.
                        listItem.favoriteIcon.setImageResource(episode.getIsFavorite() == 1 ? R.mipmap.s : R.mipmap.t);
                        if (episode.getFavorite() > 10000) {
                            // Rounding mode 1 is the value of BigDecimal.ROUND_DOWN, so this
                            // matches the success branch's formatting.
                            BigDecimal ten = new BigDecimal(episode.getFavorite()).divide(new BigDecimal(10000), 1, 1);
                            listItem.favoriteCount.setText(ten.stripTrailingZeros().toPlainString() + "万");
                        } else if (episode.getFavorite() > 0) {
                            listItem.favoriteCount.setText(String.valueOf(episode.getFavorite()));
                        } else {
                            listItem.favoriteCount.setText("收藏");
                        }
                    }
                });
    }

    /**
     * Toggles following the episode's account. The follow button is hidden while following, and
     * "recommend_focus" is posted with the new state.
     */
    public final void toggleFocusOnItem(EpisodeDetailModel episode, EpisodeListAdapter.EpisodeViewHolder listItem) {
        Map params = new HashMap();
        params.put("accountId", episode.getAccountId());
        ApiService.createIndexService().toFocusOn(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(this) {
                    @Override public void onNext(Object o) {
                        Gson gson = new Gson();
                        DefStateModel data = gson.fromJson(gson.toJson(o), DefStateModel.class);
                        episode.setIsFocusOn(data.getState());
                        listItem.followButton.setVisibility(episode.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);
                        Bundle bundle = new Bundle();
                        bundle.putLong("accountId", episode.getAccountId());
                        bundle.putInt("isFocus", data.getState());
                        EventBus.getDefault().post(new MessageEvent(bundle, "recommend_focus"));
                    }
                    // On failure the button visibility is recomputed from the unchanged flag.
                    @Override public void onError(Throwable e) { listItem.followButton.setVisibility(episode.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE); }
                });
    }

    /**
     * Toggles the like for a page, adjusts the like count by one and formats it like the favorite
     * count. It posts "recommend_like" with the new state and count.
     */
    public final void toggleLikeOnItem(EpisodeDetailModel episode, EpisodeListAdapter.EpisodeViewHolder listItem) {
        Map params = new HashMap();
        params.put("episodeId", episode.getEpisodeId());
        ApiService.createIndexService().toLike(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(this) {
                    @Override public void onNext(Object o) {
                        Gson gson = new Gson();
                        DefStateModel data = gson.fromJson(gson.toJson(o), DefStateModel.class);
                        episode.setIsLike(data.getState());
                        listItem.likeIcon.setImageResource(episode.getIsLike() == 1 ? R.mipmap.P : R.mipmap.Q);
                        // Example: 9999 likes plus one gives 10000, still shown as a plain number;
                        // 10001 would show 1.
                        long like = episode.getLikes();
                        if (episode.getIsLike() == 1) like += 1;
                        else like -= 1;
                        episode.setLikes(like);
                        if (episode.getLikes() > 10000) {
                            BigDecimal ten = new BigDecimal(episode.getLikes()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            listItem.likeCount.setText(ten.stripTrailingZeros().toPlainString() + "万");
                        } else if (episode.getLikes() > 0) {
                            listItem.likeCount.setText(String.valueOf(episode.getLikes()));
                        } else {
                            listItem.likeCount.setText("喜欢");
                        }
                        Bundle bundle = new Bundle();
                        bundle.putLong("episodeId", episode.getEpisodeId());
                        bundle.putInt("isLike", data.getState());
                        bundle.putLong("likes", episode.getLikes());
                        EventBus.getDefault().post(new MessageEvent(bundle, "recommend_like"));
                    }
                    @Override public void onError(Throwable e) {
                        listItem.likeIcon.setImageResource(episode.getIsLike() == 1 ? R.mipmap.P : R.mipmap.Q);
                        if (episode.getLikes() > 10000) {
                            BigDecimal ten = new BigDecimal(episode.getLikes()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            listItem.likeCount.setText(ten.stripTrailingZeros().toPlainString() + "万");
                        } else if (episode.getLikes() > 0) {
                            listItem.likeCount.setText(String.valueOf(episode.getLikes()));
                        } else {
                            listItem.likeCount.setText("喜欢");
                        }
                    }
                });
    }

    /**
     * Loads a reward video ad under a loading dialog. Load success, show, load error and video
     * error each dismiss it. A reward unlocks the episode with the ad's loadId and no result
     * popup, so it switches straight to the episode.
     */
    public final void loadRewardAd(final EpisodeDetailModel episode, final int currentIndex, final boolean isForware) {
        showLoadingDialog(false, false);
        Ads.loadRewardVideoAd(this, "YOUR_REWARD_AD_PLACEMENT_ID", new RewardVideoListener() {
            @Override
            public void onLoadSuccess() {
                dismissLoading();
            }

            @Override
            public void onVideoCached() {}

            @Override
            public void onVideoComplete() {}

            @Override
            public void onSkippedVideo() {}

            @Override
            public void onReward(String loadId) {
                dismissLoading();
                unlockByAd(episode, loadId, currentIndex, isForware, false);
            }

            @Override
            public void onAdBarClick() {}

            @Override
            public void onAdShow() {
                dismissLoading();
            }

            @Override
            public void onAdClose(String loadId) {}

            @Override
            public void onLoadError(String loadId, int error) {
                dismissLoading();
            }

            @Override
            public void onVideoError(String loadId, int error) {
                dismissLoading();
            }
        });
    }

    /**
     * Bottom unlock prompt for a locked episode; both actions need login and otherwise open
     * LoginActivity. onCancel opens the single-episode purchase info popup, and onPlay loads a
     * reward ad.
     */
    public final void showUnlockDialog(final EpisodeDetailModel episode, final int currentIndex, final boolean isForware) {
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .shadowBgColor(AppUtils.getColor(this, R.color.a))
                .hasBlurBg(false)
                .hasStatusBar(true)
                .popupAnimation(PopupAnimation.valueOf(String.valueOf(PopupAnimation.ScrollAlphaFromBottom)))
                .asCustom(new UnlockEpisodePopup(this).setCallback(new UnlockEpisodePopup.UnlockEpisodeListener() {
                    @Override public void onCancel() {
                        if (UserManager.getInstance().isLogin())
                            showUnlockInfoPopup(episode, 1, currentIndex, isForware);
                        else
                            navigateTo(LoginActivity.class);
                    }
                    @Override public void onPlay() {
                        if (UserManager.getInstance().isLogin())
                            loadRewardAd(episode, currentIndex, isForware);
                        else
                            navigateTo(LoginActivity.class);
                    }
                }))
                .show();
    }

    /**
     * Ad-based unlock. With showResult false, a success marks the matching episode unlocked
     * locally and switches to it when currentIndex is 0 or above. Failures then go only to
     * super.onError.
     */
    public final void unlockByAd(EpisodeDetailModel episode, String loadId, int currentIndex, boolean isForware, boolean showResult) {
        Map params = new HashMap();
        // The server is sent the episode id and, as adId, the loadId from the reward callback.
        params.put("episodeId", episode.getEpisodeId());
        params.put("adId", loadId);
        ApiService.createIndexService().unlockAdsEpisode(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this, false) {
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        if (showResult) {
                            showPaymentStatusPopup(episode, 1, 0, currentIndex, isForware);
                        }
                    }
                    @Override public void onNext(Object o) {
                        if (showResult) {
                            showPaymentStatusPopup(episode, 1, 1, currentIndex, isForware);
                        } else {
                            if (!AppUtils.isEmpty(episodes)) {
                                for (EpisodeDetailModel temp : episodes) {
                                    if (temp.getEpisodeId() == episode.getEpisodeId()) { episode.setUnlocked(1); temp.setUnlocked(1); break; }
                                }
                                // An index of 0 or above switches to that page; a negative index
                                // leaves playback as it is.
                                if (currentIndex >= 0) switchToEpisode(currentIndex, isForware);
                            }
                        }
                    }
                });
    }

    /**
     * Buys every episode of the episode's drama. Success or failure goes to the result popup with
     * type 2 and index −1, so no page is switched from here.
     */
    public final void unlockAllEpisodes(EpisodeDetailModel episode) {
        Map params = new HashMap();
        params.put("dramaId", episode.getDramaId());
        ApiService.createIndexService().unlockAllEpisode(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this, false) {
                    @Override public void onError(Throwable e) { super.onError(e); showPaymentStatusPopup(episode, 2, 0, -1, false); }
                    @Override public void onNext(Object o) { showPaymentStatusPopup(episode, 2, 1, -1, false); }
                });
    }

    /**
     * Fetches the whole-drama price. Only totalPrice is copied onto the passed model before the
     * purchase popup opens with type 2 and index −1. Failures only reach the observer's default
     * handling.
     */
    public final void loadUnlockAllInfo(EpisodeDetailModel episode) {
        Map params = new HashMap();
        params.put("dramaId", episode.getDramaId());
        ApiService.createIndexService().unlockAllInfo(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this, false) {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        EpisodeDetailModel model = gson.fromJson(gson.toJson(o), EpisodeDetailModel.class);
                        episode.setTotalPrice(model.getTotalPrice());
                        showUnlockInfoPopup(episode, 2, -1, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Buys one episode; adId is sent only for a non-empty loadId. With showResult true, as from
     * the purchase popup, both outcomes go to the result popup. Otherwise success marks the
     * episode unlocked and switches to it.
     */
    public final void unlockOneEpisode(EpisodeDetailModel episode, String loadId, int currentIndex, boolean isForware, boolean showResult) {
        Map params = new HashMap();
        params.put("episodeId", episode.getEpisodeId());
        if (!TextUtils.isEmpty(loadId)) params.put("adId", loadId);
        ApiService.createIndexService().unlockOneEpisode(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this, false) {
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        if (showResult) {
                            showPaymentStatusPopup(episode, 1, 0, currentIndex, isForware);
                        }
                    }
                    @Override public void onNext(Object o) {
                        if (showResult) {
                            showPaymentStatusPopup(episode, 1, 1, currentIndex, isForware);
                        } else {
                            if (!AppUtils.isEmpty(episodes)) {
                                for (EpisodeDetailModel temp : episodes) {
                                    if (temp.getEpisodeId() == episode.getEpisodeId()) { episode.setUnlocked(1); temp.setUnlocked(1); break; }
                                }
                                if (currentIndex >= 0) switchToEpisode(currentIndex, isForware);
                            }
                        }
                    }
                });
    }

    /**
     * Dispatches taps on page controls by view id: share, like, favorite, follow, and the play
     * area.
     */
    public EpisodeListAdapter.EpisodeActionListener itemListener = new EpisodeListAdapter.EpisodeActionListener() {
        @Override
        public void onAction(final View child, final EpisodeListAdapter.EpisodeViewHolder listItem, final int position, final EpisodeDetailModel episode) {
            if (child.getId() == R.id.Y7) {
                shareVideo();
            } else if (child.getId() == R.id.A2) {
                toggleLikeOnItem(episode, listItem);
            } else if (child.getId() == R.id.j2) {
                toggleFavoriteOnItem(episode, listItem);
            } else if (child.getId() == R.id.m0) {
                toggleFocusOnItem(episode, listItem);
            } else if (child.getId() == R.id.y4) {
                // For a playable page, the play area cycles the player: playing pauses, paused
                // resumes and completed replays. Any other state, such as idle or error, starts
                // this page again through switchToEpisode.
                if (episode.getUnlocked() == 1) {
                    int playState = videoView.getCurrentPlayState();
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    } else if (playState == BaseVideoView.STATE_PAUSED) {
                        videoView.resume();
                    } else if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED && !videoView.isPlaying()) {
                        // 播放完成
                        videoView.replay(true);
                    } else {
                        switchToEpisode(position, false);
                    }
                } else {
                    // A locked page prompts to unlock instead of touching the player.
                    showUnlockDialog(episode, position, false);
                }
            }
        }
    };

    /**
     * Releases the player and shared player resources, stops the progress reports and cancels the
     * adapter's timers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) videoView.release();
        PlayerHelper.release(this);
        handler.removeCallbacks(progressReporter);
        // Set to null only after its callbacks are removed, so no queued report runs afterwards.
        handler = null;
        if (adapter != null) adapter.cancelTimers();
    }

    /**
     * Handles a new drama or episode request while this activity is reused. Extras replace dramaId
     * and episodeId but not startSecond. The player is always released and detached first.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            dramaId = bundle.getLong("dramaId");
            String frontCover = bundle.getString("frontCover");
            episodeId = bundle.getLong("episodeId");

            videoView.release();
            DensityUtil.removeFromParent(videoView);
            // The same drama already loaded with a playable URL jumps within the current list.
            // Anything else clears the titles and reloads.
            if (loadState == 1 && currentEpisode.getDramaId() == dramaId && !TextUtils.isEmpty(currentEpisode.getUrl())) {
                // If no entry matches episodeId, index falls back to 0 while currentEpisode keeps
                // its previous value, and that model's unlock flag picks the branch.
                int index = 0;
                if (!AppUtils.isEmpty(episodes)) {
                    for (int i = 0; i < episodes.size(); i++) {
                        EpisodeDetailModel temp = episodes.get(i);
                        if (temp.getEpisodeId() == episodeId) {
                            currentEpisode = temp;
                            index = i;
                            break;
                        }
                    }
                }
                currentIndex = index;
                // currentIndex is set first so onPageSelected ignores this jump.
                binding.viewPager.setCurrentItem(index, false);
                if (currentEpisode.getUnlocked() == 1) {
                    switchToEpisode(index, false);
                } else {
                    showUnlockDialog(episodes.get(index), index, false);
                }
            } else {
                loadState = 0;
                binding.rightTitle.setText("");
                binding.leftTitle.setText("");
                loadEpisodeList();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before pausing, so a PLAYING state arriving from a posted play is paused and
        // schedules no progress reports.
        resumed = false;
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before resume() so the PLAYING callback schedules progress reports again.
        resumed = true;
        videoView.resume();
    }

    /**
     * Styles the back button with rounded corners and a pressed colour, then wires clicks, builds
     * the player and gets the preloader. It then builds the one-item list from the extras and sets
     * up the pager. Without extras the pager is never set up and no list is requested.
     */
    @Override
    public void initView2() {
        setStatusBarMode(true);
        binding.titleBar.backButton.setImageResource(R.mipmap.B0);
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dp2px(this, 5))
                .setPressedSolidColor(AppUtils.getColor(this, R.color.h), AppUtils.getColor(this, R.color.g))
                .build();
        binding.titleBar.backButton.setBackground(drawable);

        bindClickListeners();
        initPlayer();

        playRecordManager = VideoPreloader.getInstance(this);
        episodes = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A serialized episode lets the title show, and lets playback start, before the list
            // loads.
            currentEpisode = (EpisodeDetailModel) bundle.getSerializable("episode");
            dramaId = bundle.getLong("dramaId");
            startSecond = bundle.getLong("second");
            String frontCover = bundle.getString("frontCover");
            episodeId = bundle.getLong("episodeId");
            if (currentEpisode != null) {
                // The episode's own drama id replaces the "dramaId" extra.
                dramaId = currentEpisode.getDramaId();
                bindDramaInfo();
            } else {
                // Without a serialized episode, a model is built from the drama id, episode id and
                // cover so the pager has one page to show.
                currentEpisode = new EpisodeDetailModel(dramaId, episodeId, frontCover);
            }
            episodes.add(currentEpisode);
            initPager();
        }
    }

    @Override
    public HomeHeaderBinding2 createBinding(LayoutInflater inflater) {
        return HomeHeaderBinding2.inflate(inflater);
    }

    /**
     * Registers the share launcher in the constructor, since AndroidX requires registration before
     * the activity reaches STARTED.
     */
    public EpisodePlayActivity() {
        shareLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onShareResult(result)
        );
    }

    /**
     * Posted so it runs after pending pager moves. It finds the attached page at position and
     * passes both flags to its setVideoState. A page that is not attached is left unchanged.
     */
    public void refreshItemState(final int position, final boolean needChangeCover, final boolean needAnimation) {
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                int count = recyclerView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View itemView = recyclerView.getChildAt(i);
                    EpisodeListAdapter.EpisodeViewHolder listItem = (EpisodeListAdapter.EpisodeViewHolder) itemView.getTag();
                    if (listItem.getLayoutPosition() == position) {
                        listItem.setVideoState(position, needChangeCover, needAnimation);
                        break;
                    }
                }
            }
        });
    }
}
