/*
 * Holds typed references into the login form layout R.layout.w under a LinearLayout root. inflate
 * builds the tree and attaches it when asked, then bind resolves eight IDs in a fixed order and
 * stops at the first one missing. The s3 child is handed to TitleBarBinding.bind, so that subtree
 * is held through a nested binding instead of a plain view. Views are matched to fields only by
 * constructor position.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.ClearEditText;
import com.belvarex.skit.widget.TimeCountDown;

public final class LoginFormBinding3 implements ViewBinding {
    public final ClearEditText accountInput;
    public final TextView hintText;
    public final ClearEditText passwordInput;
    public final LinearLayout rootLayout;
    public final TimeCountDown countDown;
    public final SmartRefreshLayout refreshLayout;
    public final BLLinearLayout submitContainer;
    public final MediumBoldTextView titleText;
    public final TitleBarBinding titleBar;

    public LoginFormBinding3(LinearLayout linearLayout, ClearEditText clearEditText, ClearEditText clearEditText2, BLLinearLayout bLLinearLayout, TitleBarBinding titleBarBinding, SmartRefreshLayout smartRefreshLayout, MediumBoldTextView mediumBoldTextView, TextView textView, TimeCountDown timeCountDown) {
        this.rootLayout = linearLayout;
        this.accountInput = clearEditText;
        this.passwordInput = clearEditText2;
        this.submitContainer = bLLinearLayout;
        this.titleBar = titleBarBinding;
        this.refreshLayout = smartRefreshLayout;
        this.titleText = mediumBoldTextView;
        this.hintText = textView;
        this.countDown = timeCountDown;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates detached with no parent, so layout params on the XML root are not applied until the
     * caller adds the view somewhere.
     */
    public static LoginFormBinding3 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when z is true; attaching happens after inflation so bind always
     * receives the new root.
     */
    public static LoginFormBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.w, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LoginFormBinding3 bind(View view) {
        View findChildViewById;
        int i = R.id.G;
        ClearEditText clearEditText = (ClearEditText) ViewBindings.findChildViewById(view, i);
        if (clearEditText != null) {
            i = R.id.I;
            ClearEditText clearEditText2 = (ClearEditText) ViewBindings.findChildViewById(view, i);
            if (clearEditText2 != null) {
                i = R.id.i2;
                BLLinearLayout bLLinearLayout = (BLLinearLayout) ViewBindings.findChildViewById(view, i);
                // If i2 is missing, short-circuiting skips the assignment of s3, so i still names
                // i2 when the exception is thrown.
                if (bLLinearLayout != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.s3))) != null) {
                    TitleBarBinding bind = TitleBarBinding.bind(findChildViewById);
                    i = R.id.f4;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, i);
                    if (smartRefreshLayout != null) {
                        i = R.id.u5;
                        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, i);
                        if (mediumBoldTextView != null) {
                            i = R.id.U5;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.X7;
                                TimeCountDown timeCountDown = (TimeCountDown) ViewBindings.findChildViewById(view, i);
                                if (timeCountDown != null) {
                                    return new LoginFormBinding3((LinearLayout) view, clearEditText, clearEditText2, bLLinearLayout, bind, smartRefreshLayout, mediumBoldTextView, textView, timeCountDown);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
