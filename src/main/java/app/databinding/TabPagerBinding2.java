/*
 * Binds the tab pager layout R.layout.v0: a CustomViewPager, four icons, two containers, a
 * Sliding2TabLayout, an action BLTextView and a close icon, all found by ID under a
 * ConstraintLayout root. inflate always goes through bind, which resolves ten IDs in order and
 * throws on the first one missing. The root view is stored twice, as rootLayout and as
 * topContainer, so both fields refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belvarex.common.util.CustomViewPager;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.Sliding2TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
    public final BLTextView actionButton;
    public final LinearLayout bottomContainer;
    public final ConstraintLayout middleContainer;
    public final CustomViewPager pager;
    public final ConstraintLayout rootLayout;
    public final Sliding2TabLayout tabLayout;
    public final ConstraintLayout topContainer;
    public final ImageView closeIcon;
    public final ImageView fourthIcon;
    public final ImageView thirdIcon;
    public final ImageView firstIcon;
    public final ImageView secondIcon;

    public TabPagerBinding2(ConstraintLayout constraintLayout, CustomViewPager customViewPager, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout2, LinearLayout linearLayout, ConstraintLayout constraintLayout3, Sliding2TabLayout sliding2TabLayout, BLTextView bLTextView, ImageView imageView5) {
        this.rootLayout = constraintLayout;
        this.pager = customViewPager;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
        this.fourthIcon = imageView4;
        this.topContainer = constraintLayout2;
        this.bottomContainer = linearLayout;
        this.middleContainer = constraintLayout3;
        this.tabLayout = sliding2TabLayout;
        this.actionButton = bLTextView;
        this.closeIcon = imageView5;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * viewGroup must be non-null when z is true, or addView throws; with z false the parent only
     * shapes the generated layout params.
     */
    public static TabPagerBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.v0, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * IDs are tried as r, f1, j1, t1, O1, p3, s3, w4, W7, r8 with i tracking the current one; if
     * the pager r is missing, the message names r and none of the icons are looked up.
     */
    public static TabPagerBinding2 bind(View view) {
        int i = R.id.r;
        CustomViewPager customViewPager = (CustomViewPager) ViewBindings.findChildViewById(view, i);
        if (customViewPager != null) {
            i = R.id.f1;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.j1;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.t1;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = R.id.O1;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView4 != null) {
                            // The cast sits partway through the chain, after the four icons are
                            // found, so a root that is not a ConstraintLayout throws
                            // ClassCastException here before p3 is ever checked.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            i = R.id.p3;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                // Here s3 is a ConstraintLayout, and it ends up as
                                // middleContainer.
                                i = R.id.s3;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                if (constraintLayout2 != null) {
                                    i = R.id.w4;
                                    Sliding2TabLayout sliding2TabLayout = (Sliding2TabLayout) ViewBindings.findChildViewById(view, i);
                                    if (sliding2TabLayout != null) {
                                        i = R.id.W7;
                                        BLTextView bLTextView = (BLTextView) ViewBindings.findChildViewById(view, i);
                                        if (bLTextView != null) {
                                            i = R.id.r8;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView5 != null) {
                                                // The root is passed both first and seventh,
                                                // becoming rootLayout and topContainer, so changes
                                                // made through topContainer act on the root. The
                                                // rest map by position: f1, j1, t1, O1 to firstIcon
                                                // through fourthIcon, p3 to bottomContainer, s3 to
                                                // middleContainer, w4 to tabLayout, W7 to
                                                // actionButton, r8 to closeIcon. The five ImageViews
                                                // would swap silently if their arguments were
                                                // reordered.
                                                return new TabPagerBinding2(constraintLayout, customViewPager, imageView, imageView2, imageView3, imageView4, constraintLayout, linearLayout, constraintLayout2, sliding2TabLayout, bLTextView, imageView5);
                                            }
                                        }
                                    }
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
