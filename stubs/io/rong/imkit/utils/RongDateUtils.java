// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.*;

public class RongDateUtils {
    /** Today "HH:mm", yesterday "昨天", this year "M月d日", else "yyyy/M/d"; 0 gives "". */
    public static String getConversationListFormatDate(long time, Context context) {
        if (time <= 0) return "";
        Calendar now = Calendar.getInstance(), t = Calendar.getInstance();
        t.setTimeInMillis(time);
        String f;
        if (now.get(Calendar.YEAR) != t.get(Calendar.YEAR)) f = "yyyy/M/d";
        else if (now.get(Calendar.DAY_OF_YEAR) == t.get(Calendar.DAY_OF_YEAR)) f = "HH:mm";
        else if (now.get(Calendar.DAY_OF_YEAR) - t.get(Calendar.DAY_OF_YEAR) == 1) return "昨天";
        else f = "M月d日";
        return new SimpleDateFormat(f, Locale.getDefault()).format(new Date(time));
    }
}
