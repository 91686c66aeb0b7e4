/*
 * Wraps the home header layout R.layout.x in a holder for six children plus the ConstraintLayout
 * root. Both inflate overloads end in bind, which checks each required ID in a fixed order and
 * fails on the first one missing. The s3 child is not stored as a view; it is passed to
 * TitleBarBinding.bind, so its own children are resolved by that nested binding. The holder keeps
 * no state beyond these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLLinearLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

public final class HomeHeaderBinding2 implements ViewBinding {
    public final LinearLayout headerLayout;
    public final ViewPager2 viewPager;
    public final ConstraintLayout rootLayout;
    public final BLLinearLayout tabContainer;
    public final MediumBoldTextView leftTitle;
    public final TitleBarBinding titleBar;
    public final MediumBoldTextView rightTitle;

    public HomeHeaderBinding2(ConstraintLayout constraintLayout, LinearLayout linearLayout, BLLinearLayout bLLinearLayout, TitleBarBinding titleBarBinding, MediumBoldTextView mediumBoldTextView, MediumBoldTextView mediumBoldTextView2, ViewPager2 viewPager2) {
        this.rootLayout = constraintLayout;
        this.headerLayout = linearLayout;
        this.tabContainer = bLLinearLayout;
        this.titleBar = titleBarBinding;
        this.leftTitle = mediumBoldTextView;
        this.rightTitle = mediumBoldTextView2;
        this.viewPager = viewPager2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Passes no parent and false, so the view is inflated detached and the layout params on the
     * XML root are not applied; the caller must add the result to a parent itself.
     */
    public static HomeHeaderBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when z is true; with z false it may be null and only affects
     * which layout params the inflater generates.
     */
    public static HomeHeaderBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.x, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is reassigned before every lookup, so the thrown message names the ID that failed; for
     * example, with f2 present and q2 absent the message names q2.
     */
    public static HomeHeaderBinding2 bind(View view) {
        View findChildViewById;
        int i = R.id.f2;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.q2;
            BLLinearLayout bLLinearLayout = (BLLinearLayout) ViewBindings.findChildViewById(view, i);
            // Short-circuit evaluation matters here: if q2 is missing, the assignment of s3 to i
            // never runs and the message still names q2; only when q2 is found does i switch to s3
            // before that lookup.
            if (bLLinearLayout != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.s3))) != null) {
                // If TitleBarBinding.bind throws, that exception leaves this method directly and
                // does not reach the throw below that uses i.
                TitleBarBinding bind = TitleBarBinding.bind(findChildViewById);
                i = R.id.W5;
                MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, i);
                if (mediumBoldTextView != null) {
                    i = R.id.p8;
                    MediumBoldTextView mediumBoldTextView2 = (MediumBoldTextView) ViewBindings.findChildViewById(view, i);
                    if (mediumBoldTextView2 != null) {
                        i = R.id.V8;
                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                        if (viewPager2 != null) {
                            // The root is cast rather than looked up, so a root that is not a
                            // ConstraintLayout fails here with ClassCastException.
                            return new HomeHeaderBinding2((ConstraintLayout) view, linearLayout, bLLinearLayout, bind, mediumBoldTextView, mediumBoldTextView2, viewPager2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
