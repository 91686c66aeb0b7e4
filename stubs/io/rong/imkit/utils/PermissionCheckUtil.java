// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.utils;

import android.content.Context;

import java.util.List;

/** Holds the app's explain-permission listener; nothing here asks for permissions. */
public class PermissionCheckUtil {
    static IRequestPermissionListListener listener;

    public interface IRequestPermissionListListener {
        void onRequestPermissionList(Context context, List<String> permissions, IPermissionEventCallback callback);
    }

    public interface IPermissionEventCallback {
        void confirmed();

        void cancelled();
    }

    public static void setRequestPermissionListListener(IRequestPermissionListListener l) { listener = l; }
}
