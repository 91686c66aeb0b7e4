/*
 * Wraps a LinearLayout-rooted layout with typed references to one ImageView, two TextViews and two
 * MediumBoldTextViews. inflate creates the tree and passes it to bind, which looks up S0, t5, k8,
 * l8 and m8 in that order and throws a NullPointerException naming the first id it does not find.
 * The constructor only stores the references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

/**
 * 布局 R0 的 ViewBinding 类
 */
public final class StatsItemBinding2 implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView iconImage;
    public final MediumBoldTextView boldTitle;
    public final TextView subtitleOne;
    public final TextView subtitleTwo;
    public final MediumBoldTextView boldTitleTwo;

    /**
     * Performs no checks. bind guarantees the arguments are non-null, so direct callers must do
     * the same.
     */
    public StatsItemBinding2(LinearLayout rootView, ImageView iconImage,
                              MediumBoldTextView boldTitle, TextView subtitleOne,
                              TextView subtitleTwo, MediumBoldTextView boldTitleTwo) {
        this.rootLayout = rootView;
        this.iconImage = iconImage;
        this.boldTitle = boldTitle;
        this.subtitleOne = subtitleOne;
        this.subtitleTwo = subtitleTwo;
        this.boldTitleTwo = boldTitleTwo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static StatsItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which bind then casts to
        // LinearLayout; parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.R0, parent, false);
        // When attachToParent is true, a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StatsItemBinding2 bind(View rootView) {
        // id is updated before each lookup, so the final throw names the first view that is
        // missing, for example R.id.k8 when S0 and t5 exist but k8 does not.
        int id = R.id.S0;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.t5;
            MediumBoldTextView boldTitle = ViewBindings.findChildViewById(rootView, id);
            if (boldTitle != null) {
                id = R.id.k8;
                TextView subtitleOne = ViewBindings.findChildViewById(rootView, id);
                if (subtitleOne != null) {
                    id = R.id.l8;
                    TextView subtitleTwo = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleTwo != null) {
                        id = R.id.m8;
                        MediumBoldTextView boldTitleTwo = ViewBindings.findChildViewById(rootView, id);
                        if (boldTitleTwo != null) {
                            // The cast to LinearLayout runs only after all five lookups succeed.
                            return new StatsItemBinding2((LinearLayout) rootView, iconImage, boldTitle,
                                    subtitleOne, subtitleTwo, boldTitleTwo);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
