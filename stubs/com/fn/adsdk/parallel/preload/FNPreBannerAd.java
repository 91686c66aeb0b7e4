// Stand-in for the fn ad SDK (not served here): only the members this app calls.
package com.fn.adsdk.parallel.preload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.fn.adsdk.common.listener.BannerListener;

/**
 * A banner ad. The stand-in ad service has no banners: load() reports a load failure ("no fill")
 * posted on the main looper, and show() adds nothing to the container.
 */
public class FNPreBannerAd {
    private final BannerListener listener;
    private boolean destroyed;

    public FNPreBannerAd(Context context, String placementId, BannerListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onLoadError("no ad fill (stand-in ad service)", 4001);
            }
        });
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
        destroyed = true;
    }
}
