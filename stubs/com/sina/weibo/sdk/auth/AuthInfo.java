// Stand-in for the Weibo SDK (not served here): only the members this app calls.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app's Weibo registration data. */
public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
