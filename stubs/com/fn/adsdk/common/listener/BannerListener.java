// Stand-in for the fn ad SDK (not served here): only the members this app calls.
package com.fn.adsdk.common.listener;

public interface BannerListener {
    void onLoadSuccess();

    void onLoadError(String message, int code);

    void onAdClicked();

    /** The user closed the banner. */
    void onCancel();
}
