// Stand-in for the Douyin open SDK (not served here): only the members this app calls.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Makes the Douyin API. Douyin is not installed here: authorize() answers at once with a
 * cancelled authorisation, delivered like a real reply (the caller's callerLocalEntry activity is
 * started, and handleIntent() there hands a failed Authorization.Response to onResp). It never
 * issues an auth code.
 */
public final class DouYinOpenApiFactory {
    private static final String EXTRA_TYPE = "douyin_standin_type";
    private static final String EXTRA_ERROR_CODE = "douyin_standin_error_code";
    private static final int ERROR_CANCELLED = -2;

    private static DouYinOpenSDKConfig config;

    private DouYinOpenApiFactory() {
    }

    public static void initConfig(DouYinOpenSDKConfig sdkConfig) {
        config = sdkConfig;
    }

    public static DouYinOpenApi create(final Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean authorize(Authorization.Request request) {
                if (request == null || request.callerLocalEntry == null) {
                    return false;
                }
                Intent reply = new Intent();
                reply.setClassName(activity.getPackageName(), request.callerLocalEntry);
                reply.putExtra(EXTRA_TYPE, Authorization.TYPE);
                reply.putExtra(EXTRA_ERROR_CODE, ERROR_CANCELLED);
                activity.startActivity(reply);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != Authorization.TYPE) {
                    if (handler != null) {
                        handler.onErrorIntent(intent);
                    }
                    return false;
                }
                Authorization.Response response = new Authorization.Response();
                response.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, ERROR_CANCELLED);
                response.errorMsg = "Douyin is not installed; authorisation cancelled";
                if (handler != null) {
                    handler.onResp(response);
                }
                return true;
            }
        };
    }
}
