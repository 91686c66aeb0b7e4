// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

public class RongUtils {
    public static Uri getUriFromDrawableRes(Context context, int id) {
        Resources r = context.getResources();
        return Uri.parse("android.resource://" + r.getResourcePackageName(id) + "/" + r.getResourceTypeName(id) + "/" + r.getResourceEntryName(id));
    }
}
