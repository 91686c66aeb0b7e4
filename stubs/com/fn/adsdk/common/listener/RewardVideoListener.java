// Stand-in for the fn ad SDK (not served here): only the members this app calls.
package com.fn.adsdk.common.listener;

public interface RewardVideoListener {
    void onLoadSuccess();

    void onLoadError(String message, int code);

    void onVideoCached();

    void onAdShow();

    void onAdBarClick();

    void onVideoComplete();

    void onVideoError(String message, int code);

    void onSkippedVideo();

    /** The user earned the reward; the id identifies the ad showing. */
    void onReward(String id);

    void onAdClose(String id);
}
