/*
 * Wraps an ATNativeAdView inside another ATNativeAdView by adding it as a child, and forwards
 * impression-listener clearing and destroy calls to that inner view.
 */
package com.fn.adsdk.parallel.component;

import android.annotation.SuppressLint;
import android.content.Context;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * desc   : ad View
 */
@SuppressLint("ViewConstructor")
public final class FNativeAdView extends ATNativeAdView {

    private final ATNativeAdView innerView;

    public FNativeAdView(ATNativeAdView view) {
        // The inner view's Context is reused, so the wrapper and the wrapped view share one
        // context.
        super(view.getContext());
        this.innerView = view;
        addView(innerView);
    }

    public FNativeAdView(Context context) {
        super(context);
        innerView = new ATNativeAdView(context);
        addView(innerView);
    }

    @Override
    public void clearImpressionListener(int i) {
        innerView.clearImpressionListener(i);
    }

    public void destroy() {
        innerView.destory();
    }

    public ATNativeAdView getView() {
        return innerView;
    }

}
