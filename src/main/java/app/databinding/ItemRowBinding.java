/*
 * Binds the icon and two text views of the R.layout.O0 row to typed fields. inflate creates the
 * view tree, and bind resolves R.id.y1, R.id.F5 and R.id.H5 in turn, throwing with the first id
 * that is missing. The root LinearLayout is stored as both rootView and contentLayout, so changes
 * made through either field affect the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.belvarex.skit.R;

/**
 * 单行布局的 ViewBinding
 * 包含图标、标题和副标题
 */
public final class ItemRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final BLImageView iconImage;

    public final LinearLayout contentLayout;

    public final TextView titleLabel;

    public final TextView subtitleLabel;

    public ItemRowBinding(@NonNull LinearLayout rootView,
                          @NonNull BLImageView iconImage,
                          @NonNull LinearLayout contentLayout,
                          @NonNull TextView titleLabel,
                          @NonNull TextView subtitleLabel) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params. When attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.O0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break leaves the missing view's id here for the exception
        // message.
        int id;
        none: {
            id = R.id.y1;
            BLImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break none;
            }

            // the root view itself serves as the content layout
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.F5;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break none;
            }

            id = R.id.H5;
            TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break none;
            }

            // contentLayout is the cast root, passed for both root and content. The cast runs once
            // y1 is found, so a non-LinearLayout root with y1 present fails with
            // ClassCastException before F5 and H5 are looked up.
            return new ItemRowBinding(contentLayout, iconImage, contentLayout,
                    titleLabel, subtitleLabel);
        }
        // Example: if y1 and F5 resolve but H5 is absent, id remains R.id.H5, and its resource
        // name ends up in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
