/*
 * Wraps the R.layout.P layout, a LinearLayout whose one required child at R.id.s3 is itself bound
 * through TitleBarBinding. inflate builds the tree, and bind finds that child, then delegates to
 * TitleBarBinding.bind. The nested binding's members are reached through the titleBar field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;

/**
 * 包含标题栏的布局的 ViewBinding
 */
public final class ToolbarContainerBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * A nested binding, not a view; its views live inside this layout's tree under R.id.s3.
     */
    public final TitleBarBinding titleBar;

    public ToolbarContainerBinding(@NonNull LinearLayout rootView,
                                   @NonNull TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attaching is done by addView below, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.P, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarContainerBinding bind(@NonNull View rootView) {
        int id;
        none: {
            id = R.id.s3;
            // Looked up as a plain View because TitleBarBinding.bind takes the view and does its
            // own child lookups. Only this lookup can reach the throw below.
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break none;
            }

            // Anything TitleBarBinding.bind throws is not caught here and leaves this method as
            // is.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

            // The LinearLayout cast of the root runs only after the nested bind has succeeded.
            return new ToolbarContainerBinding((LinearLayout) rootView, titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
