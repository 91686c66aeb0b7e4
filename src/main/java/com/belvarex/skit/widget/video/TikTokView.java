/*
 * A player control overlay that inflates its own layout and switches the cover, loading indicator,
 * play icon, error panel and seek bar as the player reports play states. It also moves the seek
 * bar as progress ticks arrive and seeks when the user lets go of the bar. isTracking is shared
 * between the drag callbacks and setProgress, so ticks never move the thumb while a drag is in
 * progress. stickyLoading and lastPlayState let a caller pin the loading view over later state
 * changes. attach must run before any play state, drag or progress callback, because those call
 * into the stored wrapper.
 */
package com.belvarex.skit.widget.video;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.VideoLoadingView;
import com.belvarex.skit.widget.video.enviews.ENPlayView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 视频播放控制器中负责UI交互的View
 */
public class TikTokView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {

    /**
     * Player wrapper set by attach; it is null until then.
     */
    public ControlWrapper controlWrapper;
    public ImageView coverImage;
    public VideoLoadingView loadingView;
    public ENPlayView playView;
    public LinearLayout errorLayout;
    public ImageView errorIcon;
    public TextView errorText;
    public SeekBar seekBar;
    /**
     * While true, loading and seek bar visibility are held and later states are only recorded in
     * lastPlayState.
     */
    public boolean stickyLoading;
    public int lastPlayState;//最后一次播放状态
    /**
     * True between drag start and drag end on the seek bar; setProgress ignores player ticks while
     * it is set.
     */
    public boolean isTracking;
    /**
     * Raw coordinates of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    public int touchDownX, touchDownY;
    /**
     * System touch slop in pixels for this display; movement smaller than this on both axes counts
     * as a tap.
     */
    public final int touchSlop;


    public TikTokView(@NonNull Context context) {
        super(context);
        // Inflating with attachToRoot true adds the layout's views as children of this view, so
        // the findViewById lookups below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        coverImage = findViewById(R.id.iv_thumb);
        loadingView = findViewById(R.id.loading_view);
        playView = findViewById(R.id.play_view);
        errorLayout = findViewById(R.id.ll_error);
        errorIcon = findViewById(R.id.iv_error);
        errorText = findViewById(R.id.tv_error);
        seekBar = findViewById(R.id.seek_bar);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // Routes the seek bar's change and drag callbacks to this view.
        seekBar.setOnSeekBarChangeListener(this);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        coverImage = findViewById(R.id.iv_thumb);
        loadingView = findViewById(R.id.loading_view);
        playView = findViewById(R.id.play_view);
        errorLayout = findViewById(R.id.ll_error);
        errorIcon = findViewById(R.id.iv_error);
        errorText = findViewById(R.id.tv_error);
        seekBar = findViewById(R.id.seek_bar);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        seekBar.setOnSeekBarChangeListener(this);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        coverImage = findViewById(R.id.iv_thumb);
        loadingView = findViewById(R.id.loading_view);
        playView = findViewById(R.id.play_view);
        errorLayout = findViewById(R.id.ll_error);
        errorIcon = findViewById(R.id.iv_error);
        errorText = findViewById(R.id.tv_error);
        seekBar = findViewById(R.id.seek_bar);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        // Keep the wrapper; progress, fade-out, duration and seek calls all go through it.
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        // The player adds the view returned here to its controller.
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Idle clears both progress layers and shows the cover; the loading view appears and
            // the seek bar hides, unless loading is pinned.
            case VideoView.STATE_IDLE:
                errorLayout.setVisibility(GONE);
                coverImage.setVisibility(VISIBLE);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                updateLoadingVisibility(playState, false, false);
                break;
            case VideoView.STATE_PREPARING:
                errorLayout.setVisibility(GONE);
                break;
            // Playing hides the cover and play icon and starts the wrapper's progress updates,
            // which arrive in setProgress.
            case VideoView.STATE_PLAYING:
                errorLayout.setVisibility(GONE);
                coverImage.setVisibility(GONE);
                playView.setVisibility(GONE);
                updateLoadingVisibility(playState, false, false);
                controlWrapper.startProgress();
                break;
            // Completion rewinds the bar to zero and shows the cover and play icon again.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                errorLayout.setVisibility(GONE);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                coverImage.setVisibility(VISIBLE);
                playView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_ERROR:
                errorLayout.setVisibility(VISIBLE);
                coverImage.setVisibility(GONE);
                updateLoadingVisibility(playState, false, false);
                // The error icon and text depend on network state: a connected device gets the
                // video error text, otherwise the no-network text.
                if (AppUtils.isNetworkAvailable(getContext())) {
                    errorIcon.setImageResource(R.mipmap.ic_video_error);
                    errorText.setText("视频不见了");
                } else {
                    errorIcon.setImageResource(R.mipmap.ic_no_network);
                    errorText.setText("暂无网络");
                }
                break;
            case VideoView.STATE_BUFFERING:
                errorLayout.setVisibility(GONE);
                updateLoadingVisibility(playState, false, false);
                // Progress updates stop while buffering so the bar holds still, and resume when
                // the player reports buffered.
                controlWrapper.stopProgress();
                break;
            case VideoView.STATE_BUFFERED:
                errorLayout.setVisibility(GONE);
                updateLoadingVisibility(playState, false, false);
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                errorLayout.setVisibility(GONE);
                playView.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }


    /**
     * With forceStick false, playState is recorded and, unless loading is pinned, applied: loading
     * shows only for idle or buffering, and the seek bar shows otherwise. A call with forceStick
     * and forceClose both true pins loading on and hides the bar. Later state calls then only
     * update lastPlayState. A call with forceStick true and forceClose false unpins and replays
     * lastPlayState. For example, if playing was recorded while pinned, the release hides loading
     * and shows the bar.
     */
    public void updateLoadingVisibility(int playState, boolean forceStick, boolean forceClose) {
        if (forceStick) {
            stickyLoading = forceStick;
        } else {
            // lastPlayState is not overwritten on forcing calls, so it keeps the last real state
            // for the later release.
            lastPlayState = playState;
        }
        if (stickyLoading) {
            if (forceClose) {
                loadingView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.GONE);
            } else {
                if (forceStick) {
                    stickyLoading = false;
                    loadingView.setVisibility(lastPlayState == VideoView.STATE_IDLE || lastPlayState == VideoView.STATE_BUFFERING ? VISIBLE : GONE);
                    seekBar.setVisibility(lastPlayState == VideoView.STATE_IDLE || lastPlayState == VideoView.STATE_BUFFERING ? GONE : VISIBLE);
                }
            }
        } else {
            loadingView.setVisibility(playState == VideoView.STATE_IDLE || playState == VideoView.STATE_BUFFERING ? VISIBLE : GONE);
            seekBar.setVisibility(playState == VideoView.STATE_IDLE || playState == VideoView.STATE_BUFFERING ? GONE : VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        // Scales bar progress to a media position: position = duration × progress / max.
        long duration = controlWrapper.getDuration();
        long newPosition = (duration * progress) / this.seekBar.getMax();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // isTracking is set and updates stop before the null check, so player ticks pause even
        // without a bar.
        isTracking = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
        if (seekBar == null) {
            return;
        }
        // setMinHeight and setMaxHeight on a progress bar exist only from API 29, so older devices
        // keep the normal bar thickness.
        if (Build.VERSION.SDK_INT >= 29) {
            seekBar.setMaxHeight(DensityUtil.dp2px(getContext(), 10f));
            seekBar.setMinHeight(DensityUtil.dp2px(getContext(), 10f));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        // Position is computed in long so duration × progress cannot overflow int. With duration
        // 60000, progress 250 and max 1000, this gives 15000.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        isTracking = false;
        // Restarts the progress updates and fade-out that were stopped when the drag began, then
        // returns the bar to 3dp on API 29 and later.
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
        if (Build.VERSION.SDK_INT >= 29) {
            seekBar.setMaxHeight(DensityUtil.dp2px(getContext(), 3f));
            seekBar.setMinHeight(DensityUtil.dp2px(getContext(), 3f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // Returning true on ACTION_DOWN makes this view receive the rest of the gesture,
            // including ACTION_UP.
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // A click fires only if the finger moved less than touchSlop on both axes;
                // anything larger counts as a swipe and is left unhandled.
                if (Math.abs(upX - touchDownX) < touchSlop && Math.abs(upY - touchDownY) < touchSlop)
                    performClick();
                break;
        }
        return false;
    }

    /**
     * 更新进度
     */
    @Override
    public void setProgress(int duration, int position) {
        // Skips player ticks during a drag so the thumb stays where the user is holding it.
        if (isTracking) {
            return;
        }

        if (seekBar != null) {
            // A duration of zero or less disables the bar and avoids dividing by zero.
            if (duration > 0) {
                seekBar.setEnabled(true);
                // The 1.0 factor forces floating-point math. Position 30000 of duration 60000 with
                // max 1000 gives 500; integer division would give 0.
                int pos = (int) (1.0 * position / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            // Secondary progress is the buffered percentage times ten, so 40 percent gives 400.
            if (percent >= 95) { //缓冲达到95%及以上时按已缓冲完处理
                seekBar.setSecondaryProgress(seekBar.getMax());
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
                seekBar.setSecondaryProgress(percent * 10);
            }
        }
    }
}
