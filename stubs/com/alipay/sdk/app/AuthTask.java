// Stand-in for the Alipay SDK (not served here): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay account authorisation. Alipay is not available here, so every request ends as
 * "cancelled by the user" (resultStatus 6001); it never reports success.
 */
public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Blocking call (the app runs it off the main thread); returns resultStatus, result and memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not installed; authorisation cancelled");
        return result;
    }
}
