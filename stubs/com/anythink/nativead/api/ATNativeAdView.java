// Stand-in for the AnyThink ad SDK (not served here): only the members the app's com.fn.adsdk files call.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame a native ad is drawn in. The stand-in never renders an ad into it. */
public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }

    public void clearImpressionListener(int type) {
    }

    /** Releases the view (the SDK's own spelling). */
    public void destory() {
        removeAllViews();
    }
}
