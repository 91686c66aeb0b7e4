// Stand-in for the Douyin open SDK (not served here): only the members this app calls.
package com.bytedance.sdk.open.aweme.init;

import android.content.Context;

/** The app's Douyin registration data. */
public class DouYinOpenSDKConfig {
    private final String clientKey;
    private final Context context;

    private DouYinOpenSDKConfig(Builder builder) {
        clientKey = builder.clientKey;
        context = builder.context;
    }

    public static class Builder {
        private String clientKey;
        private Context context;

        public Builder clientKey(String key) {
            clientKey = key;
            return this;
        }

        public Builder context(Context ctx) {
            context = ctx;
            return this;
        }

        public DouYinOpenSDKConfig build() {
            return new DouYinOpenSDKConfig(this);
        }
    }
}
