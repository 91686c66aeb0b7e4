package com.belvarex.skit.bean;

import androidx.annotation.Keep;

/**
 * The QQ sign-in result: the access token and the user's openid.
 */
@Keep
public class QQCompleteModel {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
