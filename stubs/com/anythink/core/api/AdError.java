// Stand-in for the AnyThink ad SDK (not served here): only the members the app's com.fn.adsdk files call.
package com.anythink.core.api;

/** Why an ad did not load or play. */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
