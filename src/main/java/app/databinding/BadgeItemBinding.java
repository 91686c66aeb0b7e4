/*
 * Binds the badge row layout to typed fields: inflate builds the tree from R.layout.z1 and passes
 * it to bind, which looks up four required children by ID and stores them with the root in a
 * holder whose fields never change. getRoot returns the same LinearLayout that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.belvarex.skit.R;

public final class BadgeItemBinding implements ViewBinding {
    public final BLTextView badgeText;
    public final View divider;
    public final RoundedImageView posterImage;
    public final LinearLayout rootLayout;
    public final TextView nameText;

    public BadgeItemBinding(LinearLayout linearLayout, RoundedImageView roundedImageView, BLTextView bLTextView, TextView textView, View view) {
        this.rootLayout = linearLayout;
        this.posterImage = roundedImageView;
        this.badgeText = bLTextView;
        this.nameText = textView;
        this.divider = view;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * The layout is always inflated with attachToRoot false and only added by hand when z is true,
     * so a non-null parent still supplies layout params while bind runs on the new row itself;
     * viewGroup must be non-null when z is true, or addView throws a NullPointerException.
     */
    public static BadgeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.z1, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i always holds the ID being looked up, so the exception below names the first missing child;
     * for example, if t0 and o6 are found but h7 is absent, the message ends in the resource name
     * of h7 and T8 is never searched.
     */
    public static BadgeItemBinding bind(View view) {
        int i = R.id.t0;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, i);
        if (roundedImageView != null) {
            i = R.id.o6;
            BLTextView bLTextView = (BLTextView) ViewBindings.findChildViewById(view, i);
            if (bLTextView != null) {
                i = R.id.h7;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.T8;
                    View findChildViewById = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById != null) {
                        // The root is cast rather than looked up, so a root that is not a
                        // LinearLayout fails here with ClassCastException instead of the
                        // NullPointerException below.
                        return new BadgeItemBinding((LinearLayout) view, roundedImageView, bLTextView, textView, findChildViewById);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
