/*
 * Binds the sixteen required child views of the R.layout.p form, under a LinearLayout root, to
 * public final fields so screens can read and drive those widgets directly. inflate creates the
 * view tree, and bind walks the ids from R.id.G through R.id.v7 in a fixed order, stopping at the
 * first one that is absent. Either every field is set, or construction fails with a
 * NullPointerException naming that id. No partially filled binding is ever returned.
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

import com.noober.background.view.BLLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.ClearEditText;
import com.belvarex.skit.widget.ShowPasswordView;
import com.belvarex.skit.widget.TimeCountDown;

/**
 * 输入表单的 ViewBinding
 * 包含输入框、密码输入和倒计时控件
 */
public final class InputFormBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ClearEditText phoneInput;

    public final BLLinearLayout phoneContainer;

    public final ClearEditText codeInput;

    public final TextView codeLabel;

    public final ShowPasswordView passwordInput;

    public final ShowPasswordView confirmInput;

    public final TextView agreementText;

    public final TextView hintText;

    public final TextView errorText;

    public final ImageView clearIcon;

    public final BLLinearLayout secondaryContainer;

    public final TextView secondaryLabel;

    public final SmartRefreshLayout refreshLayout;

    public final MediumBoldTextView submitButton;

    public final TimeCountDown phoneCountDown;

    public final TimeCountDown codeCountDown;

    public InputFormBinding(@NonNull LinearLayout rootView,
                            @NonNull ClearEditText phoneInput,
                            @NonNull BLLinearLayout phoneContainer,
                            @NonNull ClearEditText codeInput,
                            @NonNull TextView codeLabel,
                            @NonNull ShowPasswordView passwordInput,
                            @NonNull ShowPasswordView confirmInput,
                            @NonNull TextView agreementText,
                            @NonNull TextView hintText,
                            @NonNull TextView errorText,
                            @NonNull ImageView clearIcon,
                            @NonNull BLLinearLayout secondaryContainer,
                            @NonNull TextView secondaryLabel,
                            @NonNull SmartRefreshLayout refreshLayout,
                            @NonNull MediumBoldTextView submitButton,
                            @NonNull TimeCountDown phoneCountDown,
                            @NonNull TimeCountDown codeCountDown) {
        this.rootView = rootView;
        this.phoneInput = phoneInput;
        this.phoneContainer = phoneContainer;
        this.codeInput = codeInput;
        this.codeLabel = codeLabel;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.agreementText = agreementText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.clearIcon = clearIcon;
        this.secondaryContainer = secondaryContainer;
        this.secondaryLabel = secondaryLabel;
        this.refreshLayout = refreshLayout;
        this.submitButton = submitButton;
        this.phoneCountDown = phoneCountDown;
        this.codeCountDown = codeCountDown;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching, so the caller adds getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent with attachToParent false gives the root parent-based layout params
        // without adding it. That is why the addView below is needed, and why parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.p, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break it still names the view that was not
        // found.
        int id;
        // Each lookup either assigns a local and continues, or breaks out of this label to the
        // throw. The order only decides which id is reported when several are absent. Example:
        // with both R.id.P and R.id.W missing, the walk stops at P, so P is the one named.
        none: {
            id = R.id.G;
            // The assignment to a specific widget type is an unchecked cast of the generic result.
            // A view with this id but another class fails with ClassCastException, not with the
            // missing-view message.
            ClearEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break none;
            }

            id = R.id.J;
            BLLinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (phoneContainer == null) {
                break none;
            }

            id = R.id.L;
            ClearEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break none;
            }

            id = R.id.M;
            TextView codeLabel = ViewBindings.findChildViewById(rootView, id);
            if (codeLabel == null) {
                break none;
            }

            id = R.id.P;
            // passwordInput and confirmInput share the ShowPasswordView type and are told apart
            // only by R.id.P and R.id.Q. Swapping those ids in the layout would swap the fields
            // without any error.
            ShowPasswordView passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break none;
            }

            id = R.id.Q;
            ShowPasswordView confirmInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmInput == null) {
                break none;
            }

            id = R.id.R;
            TextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break none;
            }

            id = R.id.S;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break none;
            }

            id = R.id.W;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break none;
            }

            id = R.id.v0;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break none;
            }

            id = R.id.i2;
            BLLinearLayout secondaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryContainer == null) {
                break none;
            }

            id = R.id.s3;
            TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLabel == null) {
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

            id = R.id.R5;
            // phoneCountDown and codeCountDown are both TimeCountDown, distinguished only by
            // R.id.R5 and R.id.v7.
            TimeCountDown phoneCountDown = ViewBindings.findChildViewById(rootView, id);
            if (phoneCountDown == null) {
                break none;
            }

            id = R.id.v7;
            TimeCountDown codeCountDown = ViewBindings.findChildViewById(rootView, id);
            if (codeCountDown == null) {
                break none;
            }

            // The root is cast to LinearLayout only after all sixteen lookups succeed. A wrong
            // root type therefore surfaces as ClassCastException, not as the missing-view message.
            return new InputFormBinding((LinearLayout) rootView, phoneInput, phoneContainer, codeInput,
                    codeLabel, passwordInput, confirmInput, agreementText,
                    hintText, errorText, clearIcon, secondaryContainer, secondaryLabel,
                    refreshLayout, submitButton, phoneCountDown, codeCountDown);
        }
        // id here is always one of the R.id values set above, so getResourceName turns the failing
        // lookup into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
