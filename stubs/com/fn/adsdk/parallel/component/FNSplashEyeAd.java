// Stand-in for the fn ad SDK (not served here): only the members this app calls.
package com.fn.adsdk.parallel.component;

import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.fn.adsdk.common.listener.SplashEyeAd;

/** Wraps the extra info of a dismissed splash ad. */
public class FNSplashEyeAd implements SplashEyeAd {
    private final ATSplashAdExtraInfo extraInfo;

    public FNSplashEyeAd(ATSplashAdExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }
}
