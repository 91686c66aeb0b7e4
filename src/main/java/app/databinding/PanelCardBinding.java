/*
 * Binds an already inflated panel card view; no inflate method is defined, so the caller must
 * supply the view. bind resolves a CardView, three ImageViews and two BLLinearLayout panels by ID,
 * then casts the root to ConstraintLayout, and the holder exposes those references and getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.belvarex.skit.R;

public final class PanelCardBinding implements ViewBinding {
    public final ImageView centerIcon;
    public final CardView cardView;
    public final ImageView leftIcon;
    public final BLLinearLayout leftPanel;
    public final ConstraintLayout rootLayout;
    public final BLLinearLayout rightPanel;
    public final ImageView rightIcon;

    public PanelCardBinding(ConstraintLayout constraintLayout, CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3, BLLinearLayout bLLinearLayout, BLLinearLayout bLLinearLayout2) {
        this.rootLayout = constraintLayout;
        this.cardView = cardView;
        this.leftIcon = imageView;
        this.centerIcon = imageView2;
        this.rightIcon = imageView3;
        this.leftPanel = bLLinearLayout;
        this.rightPanel = bLLinearLayout2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * The IDs are tried in the order l, w0, Q0, H1, U2, Z2, and i moves with each; if w0 is found
     * but Q0 is not, the message names Q0 and the later IDs are never searched.
     */
    public static PanelCardBinding bind(View view) {
        int i = R.id.l;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
        if (cardView != null) {
            i = R.id.w0;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.Q0;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.H1;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = R.id.U2;
                        BLLinearLayout bLLinearLayout = (BLLinearLayout) ViewBindings.findChildViewById(view, i);
                        if (bLLinearLayout != null) {
                            i = R.id.Z2;
                            BLLinearLayout bLLinearLayout2 = (BLLinearLayout) ViewBindings.findChildViewById(view, i);
                            if (bLLinearLayout2 != null) {
                                // w0, Q0 and H1 become leftIcon, centerIcon and rightIcon, and U2
                                // and Z2 become leftPanel and rightPanel, purely by argument
                                // position; because the three icons share one type and the two
                                // panels share another, reordering them still compiles but
                                // silently mixes them up. A root that is not a ConstraintLayout
                                // fails this cast with ClassCastException.
                                return new PanelCardBinding((ConstraintLayout) view, cardView, imageView, imageView2, imageView3, bLLinearLayout, bLLinearLayout2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
