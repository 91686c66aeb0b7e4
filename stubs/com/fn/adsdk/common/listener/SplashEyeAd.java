// Stand-in for the fn ad SDK (not served here): only the members this app calls.
package com.fn.adsdk.common.listener;

/** A splash ad's small follow-up view handed over on dismiss (no members are used). */
public interface SplashEyeAd {
}
