// Stand-in for the Douyin open SDK (not served here): only the members this app calls.
package com.bytedance.sdk.open.aweme.common.model;

/** A request to the Douyin app. */
public abstract class BaseReq {
}
