/*
 * Binds a LinearLayout-rooted layout that holds one required TextView: inflate creates the tree
 * and calls bind, which finds the TextView under v5 or throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;

public final class TextItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView label;

    public TextItemBinding(LinearLayout rootView, TextView label) {
        this.rootLayout = rootView;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.v1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one view to find, the lookup throws early instead of nesting a success branch. The
     * message names v5 through getResourceName, and the LinearLayout cast runs only after the
     * label has been found.
     */
    public static TextItemBinding bind(View rootView) {
        int id = R.id.v5;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new TextItemBinding((LinearLayout) rootView, label);
    }
}
