// Stand-in for the Weibo SDK (not served here): only the members this app calls.
package com.sina.weibo.sdk.auth;

/** A Weibo access token (the stand-in never issues one). */
public class Oauth2AccessToken {
    private String accessToken;
    private String uid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }
}
