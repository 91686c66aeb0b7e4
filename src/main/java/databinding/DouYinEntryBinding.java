/*
 * Wraps a layout whose root is the only view bound, so bind makes no child lookups and simply
 * casts the root to FrameLayout. Both inflate overloads inflate the layout and end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belvarex.skit.R;

/**
 * The Douyin callback screen: an empty frame.
 */
public final class DouYinEntryBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    private DouYinEntryBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DouYinEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DouYinEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the FrameLayout root itself; the optional attach
        // follows on the next lines.
        View root = inflater.inflate(R.layout.dou_yin_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DouYinEntryBinding bind(@NonNull View rootView) {
        // Casting null succeeds, so without this check a null root would be stored silently as the
        // binding's root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        return new DouYinEntryBinding((FrameLayout) rootView);
    }
}
