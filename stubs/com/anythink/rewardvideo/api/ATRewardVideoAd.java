// Stand-in for the AnyThink ad SDK (not served here): only the members the app's com.fn.adsdk files call.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * A rewarded video ad. The stand-in ad service plays no video: load() reports the ad loaded;
 * show() then reports play start, the reward, play end and close, in that order. Every callback is
 * posted on the main looper; the ad info's show id is the placement id given here.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    public void load() {
        mainHandler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        if (!ready) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayFailed(new AdError("4002", "ad not loaded"), info);
                }
            });
            return;
        }
        ready = false;
        mainHandler.post(() -> { if (listener != null) listener.onRewardedVideoAdPlayStart(info); });
        mainHandler.post(() -> { if (listener != null) listener.onReward(info); });
        mainHandler.post(() -> { if (listener != null) listener.onRewardedVideoAdPlayEnd(info); });
        mainHandler.post(() -> { if (listener != null) listener.onRewardedVideoAdClosed(info); });
    }
}
