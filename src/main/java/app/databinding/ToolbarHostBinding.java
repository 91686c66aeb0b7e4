/*
 * Binds the R.layout.Q layout, a LinearLayout whose required child at R.id.s3 is handed to
 * TitleBarBinding.bind. That nested binding is exposed as titleBar. The s3 lookup is the only step
 * that can produce the missing-view exception named by id.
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
public final class ToolbarHostBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Holds the nested binding built from the R.id.s3 subtree rather than a single view.
     */
    public final TitleBarBinding titleBar;

    public ToolbarHostBinding(@NonNull LinearLayout rootView,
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
    public static ToolbarHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarHostBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // parent supplies layout params only. With attachToParent true, the addView below requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.Q, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarHostBinding bind(@NonNull View rootView) {
        // With a single lookup, id can only be R.id.s3 when the throw below is reached.
        int id;
        none: {
            id = R.id.s3;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break none;
            }

            // TitleBarBinding.bind receives the found view, and any exception it raises propagates
            // uncaught from this method.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

            // A root of a type other than LinearLayout fails here with ClassCastException, after
            // the nested bind.
            return new ToolbarHostBinding((LinearLayout) rootView, titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
