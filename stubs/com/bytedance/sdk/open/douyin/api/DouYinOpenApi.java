// Stand-in for the Douyin open SDK (not served here): only the members this app calls.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

public interface DouYinOpenApi {
    /** Asks Douyin to authorise; the reply arrives at request.callerLocalEntry. */
    boolean authorize(Authorization.Request request);

    /** Reads a Douyin reply from the intent and hands it to the handler. */
    boolean handleIntent(Intent intent, IApiEventHandler handler);
}
