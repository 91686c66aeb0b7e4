// Stand-in for the fn ad SDK (not served here): only the members this app calls.
package com.fn.adsdk.parallel.extend;

import com.anythink.core.api.AdError;

/** Turns an ad error into the message and number the SDK's listeners report. */
public final class FNErrors {
    private FNErrors() {
    }

    public static String getErrorMsg(AdError error) {
        return error == null ? "unknown error" : error.getDesc();
    }

    /** The error code as a number; -1 when absent or not numeric. */
    public static int getErrorCode(AdError error) {
        if (error == null || error.getCode() == null) {
            return -1;
        }
        try {
            return Integer.parseInt(error.getCode().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
