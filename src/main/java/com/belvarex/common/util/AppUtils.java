/*
 * Static helpers for the screens: collection and string checks, keyboard control, package and
 * device facts, password rules, a random OAuth state, permission and network checks, and saving a
 * bitmap into the shared image collection. The helpers keep no state. Only getDeviceNo reaches the
 * application through BCApplication.getInstance, so it needs that instance's onCreate to have run.
 */
package com.belvarex.common.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.belvarex.common.app.BCApplication;
import com.gyf.immersionbar.ImmersionBar;

import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Small helpers the screens share.
 */
public class AppUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    public static void hideKeyboard(Activity activity) {
        // With nothing focused, the decor view's window token is used, so the keyboard is still
        // closed for the window.
        View focus = activity.getCurrentFocus();
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens without a view, since the window token comes from it.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because the input method shows for the focused view.
        view.requestFocus();
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package manager has no entry for this package.
            return "";
        }
    }

    /** The install channel shown on the about page. */
    public static String getChannel(Context context) {
        // Uses "official" when no installer package is recorded.
        return context.getPackageManager().getInstallerPackageName(context.getPackageName()) == null
                ? "official" : context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    /** The device number the ad statistics are keyed by. */
    public static String getDeviceNo() {
        String id = Settings.Secure.getString(BCApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back to "unknown" when the id is null or empty.
        return TextUtils.isEmpty(id) ? "unknown" : id;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String join(List<String> items, String separator) {
        // A null list gives an empty string rather than an exception.
        return items == null ? "" : TextUtils.join(separator, items);
    }

    public static List<String> splitToList(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // The separator is a regular expression, so "." must be escaped. Empty parts are
            // dropped: "a,,b," split on "," gives [a, b].
            for (String part : text.split(separator)) {
                if (!TextUtils.isEmpty(part)) {
                    list.add(part);
                }
            }
        }
        return list;
    }

    public static String removeMatches(String text, String regex) {
        // regex is a regular expression as in String.replaceAll, and a null text throws.
        return text.replaceAll(regex, "");
    }

    /** Keeps the characters from start up to the last end ones and masks the middle. */
    public static String truncate(String text, int start, int end) {
        // A text no longer than start + end comes back unchanged, so the kept ends never overlap.
        // For example, "abcdefghij" with 2 and 3 gives "ab****hij".
        if (text == null || text.length() <= start + end) {
            return text;
        }
        return text.substring(0, start) + "****" + text.substring(text.length() - end);
    }

    /** At least eight characters, no spaces, combining two or more of letters, digits and symbols. */
    public static boolean isValidPassword(String password) {
        // Any whitespace, or fewer than eight characters, fails before the kinds are counted.
        if (password == null || !password.matches("^\\S{8,}$")) {
            return false;
        }
        // Every character that is not an ASCII letter or digit counts as a symbol. So "abc12345"
        // has two kinds and passes, while "12345678" has one and fails.
        int kinds = (password.matches(".*[A-Za-z].*") ? 1 : 0) + (password.matches(".*\\d.*") ? 1 : 0)
                + (password.matches(".*[^A-Za-z\\d].*") ? 1 : 0);
        return kinds >= 2;
    }

    /** Six digits. */
    public static boolean isValidPayPassword(String password) {
        return password != null && password.matches("^\\d{6}$");
    }

    /** A random state for an OAuth request, checked when its answer comes back. */
    public static String generateState(Context context) {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        // The result is the package name, an underscore and 32 lowercase hex digits, two per
        // random byte.
        StringBuilder sb = new StringBuilder(context.getPackageName()).append('_');
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static boolean hasPermissions(Activity activity, String[] permissions) {
        // An empty permissions array gives true, as allMatch does on an empty stream.
        return Arrays.stream(permissions).allMatch(
                p -> ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no connectivity service or no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void initStatusBar(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init();
    }

    public static void exitActivity(Activity activity) {
        hideKeyboard(activity);
    }

    /** Saves the image into the gallery; true when it was written. */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        return writeImage(context, bitmap, name) != null;
    }

    /** Saves the image into the gallery; its uri, or null when it was not written. */
    public static Uri saveBitmap(Bitmap bitmap, Context context) {
        // Names the file by the current time in milliseconds.
        return writeImage(context, bitmap, String.valueOf(System.currentTimeMillis()));
    }

    private static Uri writeImage(Context context, Bitmap bitmap, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The gallery row is created first; a null uri means the insert failed and nothing is
        // written.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // Writes JPEG at quality 95. A failed compress, or any error while opening or writing,
            // gives null.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out) ? uri : null;
        } catch (Exception e) {
            return null;
        }
    }
}
