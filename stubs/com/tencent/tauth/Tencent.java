// Stand-in for the QQ open SDK (not served here): only the members this app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * QQ sign-in. QQ is not installed here: there is never a session, and login() reports an error
 * ("QQ is not installed") to its listener, posted on the main looper. It never signs anyone in.
 */
public class Tencent {
    public static final int ERROR_NOT_INSTALLED = -6;

    private Tencent() {
    }

    public static void setIsPermissionGranted(boolean granted, String model) {
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    /** Always fails; returns a negative code. */
    public int login(Activity activity, String scope, final DefaultUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", null));
            }
        });
        return ERROR_NOT_INSTALLED;
    }

    /** No QQ result is ever pending, so this hands nothing to the listener and returns false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, DefaultUiListener listener) {
        return false;
    }
}
