/*
 * Binds the editable field and header text of the R.layout.p0 layout, rooted at a
 * BLConstraintLayout, to typed fields. inflate builds the tree and bind resolves R.id.G, then
 * R.id.u5. It fails on the first missing id with a message carrying that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

/**
 * 带输入框和标题文字的布局的 ViewBinding
 */
public final class SearchBarBinding2 implements ViewBinding {

    public final BLConstraintLayout rootView;

    public final BLEditText searchInput;

    public final MediumBoldTextView headerText;

    public SearchBarBinding2(@NonNull BLConstraintLayout rootView,
                             @NonNull BLEditText searchInput,
                             @NonNull MediumBoldTextView headerText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent only supplies layout params here. The addView below needs it non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.p0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBarBinding2 bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the throw names the one that failed.
        int id;
        none: {
            id = R.id.G;
            // R.id.G is bound as BLEditText here, while InputFormBinding reads the same id as
            // ClearEditText. Each assignment checks only the view in its own layout, and a class
            // mismatch fails with ClassCastException.
            BLEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break none;
            }

            id = R.id.u5;
            MediumBoldTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break none;
            }

            // The root cast runs after both children are found, so a non-BLConstraintLayout root
            // throws ClassCastException at this point.
            return new SearchBarBinding2((BLConstraintLayout) rootView, searchInput, headerText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
