/*
 * Inflates R.layout.Y and binds its two required children: a ClearEditText found by ID Y and an
 * included title bar found by ID s3, which TitleBarBinding.bind wraps. The root LinearLayout and
 * both parts stay in final fields for the life of the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;
import com.belvarex.skit.widget.ClearEditText;

public final class InputBarBinding implements ViewBinding {
    public final ClearEditText inputField;
    public final LinearLayout rootLayout;
    public final TitleBarBinding titleBar;

    public InputBarBinding(LinearLayout linearLayout, ClearEditText clearEditText, TitleBarBinding titleBarBinding) {
        this.rootLayout = linearLayout;
        this.inputField = clearEditText;
        this.titleBar = titleBarBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates without a parent and without attaching; the caller must add getRoot to a container
     * itself.
     */
    public static InputBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when z is true, or addView throws.
     */
    public static InputBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.Y, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Y is checked before s3, so if both are missing the message names Y; any exception from
     * TitleBarBinding.bind passes straight through.
     */
    public static InputBarBinding bind(View view) {
        int i = R.id.Y;
        ClearEditText clearEditText = (ClearEditText) ViewBindings.findChildViewById(view, i);
        if (clearEditText != null) {
            i = R.id.s3;
            View findChildViewById = ViewBindings.findChildViewById(view, i);
            if (findChildViewById != null) {
                TitleBarBinding bind = TitleBarBinding.bind(findChildViewById);
                return new InputBarBinding((LinearLayout) view, clearEditText, bind);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
