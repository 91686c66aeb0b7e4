/*
 * Resolves the search screen layout R.layout.X into thirteen typed references. bind first resolves
 * the D subtree through IconTextItemBinding.bind, then checks eleven more IDs in a fixed order and
 * throws for the first one missing; only after all of them succeed is the root cast to
 * LinearLayout and the holder built. The position of each constructor argument decides which field
 * a view lands in, so the lookup order, argument order and field names must be kept in step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.ClearEditText;
import com.belvarex.skit.widget.HotLayout;

public final class SearchBinding2 implements ViewBinding {
    public final ImageView backButton;
    public final MediumBoldTextView cancelText;
    public final ClearEditText searchInput;
    public final LinearLayout rootLayout;
    public final IconTextItemBinding includedBar;
    public final LinearLayout contentContainer;
    public final ImageView clearButton;
    public final TextView emptyText;
    public final RecyclerView resultList;
    public final HotLayout hotList;
    public final SmartRefreshLayout refreshLayout;
    public final LinearLayout emptyContainer;
    public final MediumBoldTextView titleText;

    public SearchBinding2(LinearLayout linearLayout, IconTextItemBinding iconTextItemBinding, ClearEditText clearEditText, ImageView imageView, HotLayout hotLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TextView textView, MediumBoldTextView mediumBoldTextView, ImageView imageView2, MediumBoldTextView mediumBoldTextView2) {
        this.rootLayout = linearLayout;
        this.includedBar = iconTextItemBinding;
        this.searchInput = clearEditText;
        this.backButton = imageView;
        this.hotList = hotLayout;
        this.emptyContainer = linearLayout2;
        this.contentContainer = linearLayout3;
        this.resultList = recyclerView;
        this.refreshLayout = smartRefreshLayout;
        this.emptyText = textView;
        this.titleText = mediumBoldTextView;
        this.clearButton = imageView2;
        this.cancelText = mediumBoldTextView2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates without a parent or attachment; the caller must place getRoot into a container
     * itself.
     */
    public static SearchBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when z is true, since the add happens only after inflation.
     */
    public static SearchBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.X, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup runs only if all earlier ones succeeded, and i is reassigned just before it, so
     * the message names the first failure; if x2 is absent, the message names x2 even when y2
     * through W7 are absent too.
     */
    public static SearchBinding2 bind(View view) {
        int i = R.id.D;
        // D is the only child not cast to a widget type: it goes as a plain View to
        // IconTextItemBinding.bind, and any exception from that call skips the throw at the end.
        View findChildViewById2 = ViewBindings.findChildViewById(view, i);
        if (findChildViewById2 != null) {
            IconTextItemBinding bind = IconTextItemBinding.bind(findChildViewById2);
            i = R.id.Y;
            ClearEditText clearEditText = (ClearEditText) ViewBindings.findChildViewById(view, i);
            if (clearEditText != null) {
                i = R.id.v0;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.x2;
                    HotLayout hotLayout = (HotLayout) ViewBindings.findChildViewById(view, i);
                    if (hotLayout != null) {
                        i = R.id.y2;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            // In this layout s3 is a LinearLayout, not an included title bar, and
                            // it is stored as contentContainer.
                            i = R.id.s3;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout2 != null) {
                                i = R.id.Q3;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView != null) {
                                    i = R.id.f4;
                                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, i);
                                    if (smartRefreshLayout != null) {
                                        i = R.id.n5;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = R.id.A6;
                                            MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, i);
                                            if (mediumBoldTextView != null) {
                                                i = R.id.B6;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView2 != null) {
                                                    i = R.id.W7;
                                                    MediumBoldTextView mediumBoldTextView2 = (MediumBoldTextView) ViewBindings.findChildViewById(view, i);
                                                    if (mediumBoldTextView2 != null) {
                                                        // Positional mapping: v0 to backButton, x2 to
                                                        // hotList, y2 to emptyContainer, s3 to
                                                        // contentContainer, Q3 to resultList, f4 to
                                                        // refreshLayout, n5 to emptyText, A6 to titleText,
                                                        // B6 to clearButton, W7 to cancelText. The two
                                                        // LinearLayouts, the two ImageViews and the two
                                                        // MediumBoldTextViews would swap silently if their
                                                        // arguments were reordered, because each pair shares
                                                        // a type.
                                                        return new SearchBinding2((LinearLayout) view, bind, clearEditText, imageView, hotLayout, linearLayout, linearLayout2, recyclerView, smartRefreshLayout, textView, mediumBoldTextView, imageView2, mediumBoldTextView2);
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
            }
        }
        // i still holds the ID whose lookup returned null, so the resource name in the message
        // points at the failing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
