/*
 * Binds the video card layout R.layout.V0: two RoundedImageViews, four TextViews and a BLTextView
 * under a LinearLayout root that is also exposed as innerLayout. inflate creates the view,
 * attaches it when asked and passes it to bind, which resolves seven IDs in order and throws on
 * the first one missing.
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

public final class VideoCardBinding2 implements ViewBinding {
    public final RoundedImageView avatarImage;
    public final BLTextView actionButton;
    public final RoundedImageView coverImage;
    public final TextView footerText;
    public final TextView priceText;
    public final LinearLayout rootLayout;
    public final TextView subtitleText;
    public final LinearLayout innerLayout;
    public final TextView titleText;

    public VideoCardBinding2(LinearLayout linearLayout, RoundedImageView roundedImageView, RoundedImageView roundedImageView2, LinearLayout linearLayout2, TextView textView, BLTextView bLTextView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootLayout = linearLayout;
        this.coverImage = roundedImageView;
        this.avatarImage = roundedImageView2;
        this.innerLayout = linearLayout2;
        this.titleText = textView;
        this.actionButton = bLTextView;
        this.subtitleText = textView2;
        this.priceText = textView3;
        this.footerText = textView4;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * viewGroup must be non-null when z is true; the view is added only after inflation, so bind
     * always sees the card's own root.
     */
    public static VideoCardBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.V0, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The lookup order is s0, I0, Q4, X5, Y5, b6, z7, and i follows it; if s0 and I0 exist but Q4
     * is absent, the message names Q4 and the four later IDs are not searched.
     */
    public static VideoCardBinding2 bind(View view) {
        int i = R.id.s0;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, i);
        if (roundedImageView != null) {
            i = R.id.I0;
            RoundedImageView roundedImageView2 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
            if (roundedImageView2 != null) {
                // The root is cast here, after both images are found, so a root that is not a
                // LinearLayout throws ClassCastException before any text view is checked.
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.Q4;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.X5;
                    BLTextView bLTextView = (BLTextView) ViewBindings.findChildViewById(view, i);
                    if (bLTextView != null) {
                        i = R.id.Y5;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.b6;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.z7;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    // The root is passed as both rootLayout and innerLayout, so
                                    // the two fields are the same object. The rest map by
                                    // position: s0 to coverImage, I0 to avatarImage, Q4 to
                                    // titleText, X5 to actionButton, Y5 to subtitleText, b6 to
                                    // priceText, z7 to footerText. The four plain TextViews share
                                    // a type, so reordering them compiles and silently swaps which
                                    // text goes where.
                                    return new VideoCardBinding2(linearLayout, roundedImageView, roundedImageView2, linearLayout, textView, bLTextView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
