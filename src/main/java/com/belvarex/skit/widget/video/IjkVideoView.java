package com.belvarex.skit.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The shared page player of the feed and the episode screen: a DKPlayer VideoView on the player
 * the VideoViewManager's factory builds (the platform MediaPlayer by default), with the decoder and
 * seek options the screens set.
 */
public class IjkVideoView extends VideoView {

    /** Hardware decoding requested by the screens. */
    public boolean enableMediaCodec;
    /** Seeks land on the requested position rather than the nearest key frame. */
    public boolean enableAccurateSeek;

    public IjkVideoView(@NonNull Context context) {
        super(context);
    }

    public IjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableMediaCodec(boolean enable) {
        enableMediaCodec = enable;
    }

    public void setEnableAccurateSeek(boolean enable) {
        enableAccurateSeek = enable;
    }
}
