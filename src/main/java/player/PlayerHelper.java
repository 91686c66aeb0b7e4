package player;

import android.content.Context;

/**
 * Player clean-up when a playing screen goes away.
 */
public final class PlayerHelper {

    private PlayerHelper() {
    }

    /** Drops the preload tasks queued for the screen's pages. */
    public static void release(Context context) {
        VideoPreloader.getInstance(context).release();
    }
}
