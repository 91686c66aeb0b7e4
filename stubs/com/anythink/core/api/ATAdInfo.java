// Stand-in for the AnyThink ad SDK (not served here): only the members the app's com.fn.adsdk files call.
package com.anythink.core.api;

/** Describes one shown ad. */
public class ATAdInfo {
    private final String showId;

    public ATAdInfo(String showId) {
        this.showId = showId;
    }

    /** The id of this showing; the stand-in uses the placement id the caller passed. */
    public String getShowId() {
        return showId;
    }
}
