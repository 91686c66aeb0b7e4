/*
 * Binds the six required children of the R.layout.o password form, under a LinearLayout root, to
 * typed public fields. Both inflate overloads end in bind, which looks up R.id.P, Q, v0, s3, f4
 * and u5 in that order. It either builds the binding with all six views or throws, naming the
 * first id not found. InputFormBinding uses the same ids, but each binding resolves them only
 * within its own inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.ShowPasswordView;

/**
 * 密码表单的 ViewBinding
 */
public final class PasswordFormBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ShowPasswordView newPasswordInput;

    public final ShowPasswordView confirmPasswordInput;

    public final ImageView logoImage;

    public final TextView hintText;

    public final SmartRefreshLayout refreshLayout;

    public final MediumBoldTextView submitButton;

    public PasswordFormBinding(@NonNull LinearLayout rootView,
                               @NonNull ShowPasswordView newPasswordInput,
                               @NonNull ShowPasswordView confirmPasswordInput,
                               @NonNull ImageView logoImage,
                               @NonNull TextView hintText,
                               @NonNull SmartRefreshLayout refreshLayout,
                               @NonNull MediumBoldTextView submitButton) {
        this.rootView = rootView;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.logoImage = logoImage;
        this.hintText = hintText;
        this.refreshLayout = refreshLayout;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the returned root is detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // parent, if given, only shapes the layout params here. Attaching happens via addView
        // below, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.o, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordFormBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the throw below can name whichever one broke out.
        int id;
        none: {
            id = R.id.P;
            // The generic lookup result is cast to ShowPasswordView at this assignment. A view
            // with this id but of another class throws ClassCastException instead of reaching the
            // missing-view message.
            ShowPasswordView newPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordInput == null) {
                break none;
            }

            id = R.id.Q;
            ShowPasswordView confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordInput == null) {
                break none;
            }

            // R.id.v0 is bound as logoImage here, while InputFormBinding binds the same id as
            // clearIcon. Only the id decides which view lands in the field.
            id = R.id.v0;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break none;
            }

            id = R.id.s3;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break none;
            }

            id = R.id.f4;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break none;
            }

            id = R.id.u5;
            MediumBoldTextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break none;
            }

            // The LinearLayout cast of the root happens only after all six children are found, so
            // a wrong root type appears as ClassCastException at this point.
            return new PasswordFormBinding((LinearLayout) rootView, newPasswordInput,
                    confirmPasswordInput, logoImage, hintText, refreshLayout, submitButton);
        }
        // Example: if P, Q and v0 resolve but s3 does not, the break leaves id at R.id.s3, and the
        // message carries that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
