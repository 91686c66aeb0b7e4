// Stand-in for the fn ad SDK (not served here): only the members this app calls.
package com.fn.adsdk.parallel;

import android.app.Activity;
import android.content.Context;

import com.fn.adsdk.common.listener.BannerListener;
import com.fn.adsdk.common.listener.RewardVideoListener;
import com.fn.adsdk.parallel.preload.FNPreBannerAd;
import com.fn.adsdk.parallel.preload.FNPreRewardAd;

/**
 * Entry point of the ad SDK. The stand-in serves no real ads: banners fail to load ("no fill"),
 * a rewarded video loads, "plays" at once and reports its reward and close (see ATRewardVideoAd).
 * Every callback arrives posted on the main looper.
 */
public final class Ads {
    private static String appId;
    private static String appKey;

    private Ads() {
    }

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    /** Makes a banner ad; the caller calls load() and show(container). */
    public static FNPreBannerAd preloadBannerAd(Context context, String placementId, BannerListener listener) {
        return new FNPreBannerAd(context, placementId, listener);
    }

    /** Loads a rewarded video and shows it as soon as it has loaded. */
    public static void loadRewardVideoAd(final Activity activity, String placementId, final RewardVideoListener listener) {
        final FNPreRewardAd[] ad = new FNPreRewardAd[1];
        ad[0] = new FNPreRewardAd(activity, placementId, new ShowWhenLoaded(listener) {
            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if (!activity.isFinishing()) {
                    ad[0].show(activity);
                }
            }
        });
        ad[0].load();
    }

    /** Passes every callback on to the caller's listener (which may be null). */
    private static class ShowWhenLoaded implements RewardVideoListener {
        private final RewardVideoListener target;

        ShowWhenLoaded(RewardVideoListener target) {
            this.target = target;
        }

        @Override public void onLoadSuccess() { if (target != null) target.onLoadSuccess(); }

        @Override public void onLoadError(String message, int code) { if (target != null) target.onLoadError(message, code); }

        @Override public void onVideoCached() { if (target != null) target.onVideoCached(); }

        @Override public void onAdShow() { if (target != null) target.onAdShow(); }

        @Override public void onAdBarClick() { if (target != null) target.onAdBarClick(); }

        @Override public void onVideoComplete() { if (target != null) target.onVideoComplete(); }

        @Override public void onVideoError(String message, int code) { if (target != null) target.onVideoError(message, code); }

        @Override public void onSkippedVideo() { if (target != null) target.onSkippedVideo(); }

        @Override public void onReward(String id) { if (target != null) target.onReward(id); }

        @Override public void onAdClose(String id) { if (target != null) target.onAdClose(id); }
    }
}
