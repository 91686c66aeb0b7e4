// Stand-in for the fn ad SDK (not served here): only the members this app calls.
package com.fn.adsdk.common.listener;

public interface SplashListener {
    void onLoadSuccess();

    void onLoadError(String message, int code);

    void onLoadTimeout();

    void onAdShow();

    void onAdClicked();

    /** @param splashEyeAd null when the ad hands none over */
    void onAdDismiss(SplashEyeAd splashEyeAd);
}
