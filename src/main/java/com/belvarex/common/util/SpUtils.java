package com.belvarex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvarex.common.app.BCApplication;

/**
 * The app's settings, in one SharedPreferences file.
 */
public class SpUtils {

    private static final String FILE = "skit_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs(BCApplication.getInstance()).getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs(BCApplication.getInstance()).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
