/*
 * Binds the R.layout.o0 layout, a LinearLayout holding two images, a RecyclerView, two text views
 * and a plain View, to typed fields. inflate builds the tree, and bind resolves R.id.w0, y0, Q3,
 * y8, D8 and T8 in that order. The first id that cannot be found aborts the bind with a
 * NullPointerException naming it. Otherwise a binding with every field set is returned. bind only
 * locates the RecyclerView and configures nothing on it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

/**
 * 包含 RecyclerView 列表的布局的 ViewBinding
 */
public final class RecyclerListBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView avatarImage;

    public final ImageView coverImage;

    public final RecyclerView itemList;

    public final BLTextView actionText;

    public final MediumBoldTextView titleText;

    /**
     * Typed as plain View, so any view class carrying R.id.T8 is accepted; CardButtonBinding binds
     * the same id the same way.
     */
    public final View divider;

    public RecyclerListBinding(@NonNull LinearLayout rootView,
                               @NonNull ImageView avatarImage,
                               @NonNull ImageView coverImage,
                               @NonNull RecyclerView itemList,
                               @NonNull BLTextView actionText,
                               @NonNull MediumBoldTextView titleText,
                               @NonNull View divider) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.itemList = itemList;
        this.actionText = actionText;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent, no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since the view is added with
        // addView rather than by the inflater.
        View root = inflater.inflate(R.layout.o0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it names the view that was missing.
        int id;
        none: {
            id = R.id.w0;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break none;
            }

            id = R.id.y0;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break none;
            }

            id = R.id.Q3;
            // A missing list stops the bind here, before y8, D8 and T8 are checked. Only Q3
            // appears in the message, even if later ids are absent too.
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break none;
            }

            id = R.id.y8;
            BLTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break none;
            }

            id = R.id.D8;
            MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break none;
            }

            id = R.id.T8;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break none;
            }

            // The root is cast to LinearLayout last. A root of another type with all six children
            // present throws ClassCastException here.
            return new RecyclerListBinding((LinearLayout) rootView, avatarImage, coverImage,
                    itemList, actionText, titleText, divider);
        }
        // Built from whichever id the labelled block broke on, turned into a resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
