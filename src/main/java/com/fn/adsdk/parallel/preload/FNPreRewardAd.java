/*
 * Wraps an ATRewardVideoAd for one placement and translates its callbacks into RewardVideoListener
 * calls. Callers set the user id and extra data first, then call load, which copies them into a
 * fresh local-extra map before loading; show then displays the loaded ad in an activity. The inner
 * PreRewardListener forwards each SDK event, skips it when no listener was given, and turns
 * AdError objects into a message and code through FNErrors.
 */
package com.fn.adsdk.parallel.preload;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.fn.adsdk.common.listener.RewardVideoListener;
import com.fn.adsdk.parallel.extend.FNErrors;
import com.fn.adsdk.parallel.listener.FNDownloadListener;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : Video type ad preloading
 */
public final class FNPreRewardAd {

    private final ATRewardVideoAd rewardVideoAd;
    private final RewardVideoListener rewardListener;

    private String userId;
    /**
     * Raw Map, stored as a single value under user_custom_data rather than merged into the local
     * extra map.
     */
    private Map extra;

    /**
     * @param context            activity context
     * @param placementId        ad placement id
     * @param rewardVideoListener ad listener
     */
    public FNPreRewardAd(Context context, String placementId, RewardVideoListener rewardVideoListener) {
        this.rewardListener = rewardVideoListener;
        rewardVideoAd = new ATRewardVideoAd(context, placementId);
        // Registered in the constructor so callbacks from every later load or show reach
        // rewardListener.
        rewardVideoAd.setAdListener(new PreRewardListener());
    }

    /**
     * load ad
     */
    public void load() {
        // A new map is built on each load, so unset keys are simply absent; setting userId back to
        // null before the next load drops user_id.
        HashMap<String, Object> localMap = new HashMap<>();
        if (userId != null) {
            localMap.put("user_id", userId);
        }
        if (extra != null) {
            localMap.put("user_custom_data", extra);
        }
        rewardVideoAd.setLocalExtra(localMap);
        rewardVideoAd.load();
    }

    /**
     * set ad download listener
     *
     * @param detailDownloadListener detail ad listener
     */
    public void setDownloadListener(FNDownloadListener detailDownloadListener) {
        rewardVideoAd.setAdDownloadListener(detailDownloadListener);
    }

    /**
     * set ad extra data
     */
    public FNPreRewardAd setExtra(Map<String, Object> extra) {
        // Returns this for chaining; the map is read only when load runs, so it affects the next
        // load, not an ad already loaded.
        this.extra = extra;
        return this;
    }

    /**
     * set user id
     */
    public void setUserId(String userId) {
        // Like extra, this is read only inside load, so a change here applies to the next load.
        this.userId = userId;
    }

    /**
     * show ad
     */
    public void show(Activity activity) {
        rewardVideoAd.show(activity);
    }

    private class PreRewardListener implements ATRewardVideoListener {

        @Override
        public void onReward(ATAdInfo info) {
            if (rewardListener != null) {
                // Only the show id from the ad info reaches the listener.
                rewardListener.onReward(info.getShowId());
            }
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo info) {
            if (rewardListener != null) {
                rewardListener.onAdClose(info.getShowId());
            }
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            if (rewardListener != null) {
                rewardListener.onLoadError(FNErrors.getErrorMsg(adError),FNErrors.getErrorCode(adError));
            }
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            if (rewardListener != null) {
                // One SDK loaded event produces two listener calls, success then cached, in that
                // order.
                rewardListener.onLoadSuccess();
                rewardListener.onVideoCached();
            }
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
            if (rewardListener != null) {
                // A click during playback is reported as an ad bar click.
                rewardListener.onAdBarClick();
            }
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
            if (rewardListener != null) {
                rewardListener.onVideoComplete();
            }
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo info) {
            if (rewardListener != null) {
                // Playback failures go to onVideoError, kept apart from load failures, which go to
                // onLoadError.
                rewardListener.onVideoError(FNErrors.getErrorMsg(adError),FNErrors.getErrorCode(adError));
            }
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo info) {
            if (rewardListener != null) {
                rewardListener.onAdShow();
            }
        }
    }

}
