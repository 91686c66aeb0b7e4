/*
 * Binds a layout whose root frame has no required children, so bind only checks and casts the
 * root. Both inflate overloads end in bind. The constructor is private, leaving bind as the one
 * way to build the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belvarex.skit.R;

/**
 * The WeChat callback screen: an empty frame.
 */
public final class WxEntryBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    private WxEntryBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and adds the root to parent only when asked; a true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.wx_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxEntryBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if wx_entry's root is not a FrameLayout.
        return new WxEntryBinding((FrameLayout) rootView);
    }
}
