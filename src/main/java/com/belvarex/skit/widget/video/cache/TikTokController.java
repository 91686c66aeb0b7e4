/*
 * Gives the player a controller that adds nothing to BaseVideoController: each constructor passes
 * its arguments straight up, and the two overrides name no layout resource and decline the network
 * warning.
 */
package com.belvarex.skit.widget.video.cache;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public class TikTokController extends BaseVideoController {
    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Zero stands for no layout resource of this controller's own.
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
