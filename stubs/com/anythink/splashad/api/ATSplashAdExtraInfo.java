// Stand-in for the AnyThink ad SDK (not served here): only the members the app's com.fn.adsdk files call.
package com.anythink.splashad.api;

/** Extra data handed over when a splash ad is dismissed. */
public class ATSplashAdExtraInfo {
}
