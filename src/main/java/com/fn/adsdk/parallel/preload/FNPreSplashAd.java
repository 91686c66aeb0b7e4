/*
 * Preloads a splash ad for a placement code and relays ATSplashAd callbacks to a SplashListener.
 * load starts fetching, show renders into the given container only when the SDK reports the ad
 * ready, and FNSplashListener maps each event to the listener, converting errors with FNErrors and
 * wrapping dismiss extras in FNSplashEyeAd.
 */
package com.fn.adsdk.parallel.preload;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.fn.adsdk.common.listener.SplashListener;
import com.fn.adsdk.parallel.component.FNSplashEyeAd;
import com.fn.adsdk.parallel.extend.FNErrors;
import com.fn.adsdk.parallel.listener.FNDownloadListener;

/**
 * desc   :  splash preload ad
 */
public class FNPreSplashAd {
    private final ATSplashAd splashAd;
    private final SplashListener splashListener;

    public FNPreSplashAd(Context context, String code, SplashListener splashListener) {
        this.splashListener = splashListener;
        // The callback object is fixed at construction; it reads splashListener from this
        // instance, which is assigned on the line before.
        splashAd = new ATSplashAd(context, code, new FNSplashListener());
    }

    public void load() {
        splashAd.loadAd();
    }

    public void show(Activity activity, ViewGroup container) {
        // When the ad is not ready, show does nothing and no callback reports that.
        if (splashAd.isAdReady()) {
            splashAd.show(activity, container);
        }
    }

    public void setDownloadListener(FNDownloadListener listener) {
        // A null listener is ignored, leaving any earlier download listener in place.
        if (listener != null) {
            splashAd.setAdDownloadListener(listener);
        }
    }

    class FNSplashListener implements ATSplashAdListener {

        @Override
        public void onAdLoaded(boolean b) {
            if (splashListener != null) {
                splashListener.onLoadSuccess();
            }
        }

        @Override
        public void onAdLoadTimeout() {
            if (splashListener != null) {
                splashListener.onLoadTimeout();
            }
        }

        @Override
        public void onNoAdError(AdError error) {
            if (splashListener != null) {
                splashListener.onLoadError(FNErrors.getErrorMsg(error),FNErrors.getErrorCode(error));
            }
        }

        @Override
        public void onAdShow(ATAdInfo entity) {
            if (splashListener != null) {
                splashListener.onAdShow();
            }
        }

        @Override
        public void onAdClick(ATAdInfo entity) {
            if (splashListener != null) {
                splashListener.onAdClicked();
            }
        }

        @Override
        public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo extras) {
            if (splashListener != null) {
                // Null extras are passed as null, so the listener must cope with a missing eye-ad
                // object.
                splashListener.onAdDismiss(extras == null ? null : new FNSplashEyeAd(extras));
            }
        }
    }
}
