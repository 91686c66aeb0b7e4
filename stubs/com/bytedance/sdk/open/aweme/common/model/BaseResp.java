// Stand-in for the Douyin open SDK (not served here): only the members this app calls.
package com.bytedance.sdk.open.aweme.common.model;

/** A reply from the Douyin app; errorCode 0 is success. */
public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    /** The kind of request answered (2 = authorisation). */
    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
