// Stand-in for the AnyThink ad SDK (not served here): only the members the app's com.fn.adsdk files call.
package com.anythink.china.api;

/** Hears app downloads started from an ad. The stand-in never downloads, so it never calls one. */
public interface ATAppDownloadListener {
}
