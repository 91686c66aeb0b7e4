// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String text, int duration) { Toast.makeText(context, text, duration).show(); }
}
