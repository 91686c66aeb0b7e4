/*
 * Gives typed access to the title and two text views of the R.layout.U1 header, whose root is a
 * BLConstraintLayout. The short inflate delegates to the three-argument form, which inflates the
 * layout and passes the root to bind. bind resolves the three children in order and builds the
 * binding, or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

/**
 * 头部布局的 ViewBinding
 * 包含标题和两行文字
 */
public final class HeaderBinding implements ViewBinding {

    public final BLConstraintLayout rootView;

    public final MediumBoldTextView titleText;

    public final TextView detailText;

    public final TextView footerText;

    public HeaderBinding(@NonNull BLConstraintLayout rootView,
                         @NonNull MediumBoldTextView titleText,
                         @NonNull TextView detailText,
                         @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false yields a detached root with no parent-derived
        // layout params; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because addView is called on it
        // below.
        View root = inflater.inflate(R.layout.U1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so a break leaves the failing id in place for the message
        // below.
        int id;
        none: {
            id = R.id.u5;
            MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break none;
            }

            id = R.id.v5;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break none;
            }

            id = R.id.p8;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break none;
            }

            // The cast assumes the layout root is a BLConstraintLayout. Any other root type throws
            // ClassCastException here, after all three children were found.
            return new HeaderBinding((BLConstraintLayout) rootView, titleText, detailText, footerText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
