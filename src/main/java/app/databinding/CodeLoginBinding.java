/*
 * Gives typed access to the views of a code-login screen: a LinearLayout root with two
 * ClearEditText inputs, their BLLinearLayout containers, a SmartRefreshLayout, several text views,
 * a TimeCountDown and a nested title-bar binding. The inflate overloads build the layout and hand
 * the root to bind. bind resolves ten children in a fixed order, wraps the title bar in its own
 * binding, and either returns the filled binding or throws an exception naming the first missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belvarex.skit.widget.TimeCountDown;

public final class CodeLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText inputCode;

  @NonNull
  public final BLLinearLayout layoutCode;

  @NonNull
  public final BLLinearLayout layoutPhone;

  @NonNull
  public final ClearEditText inputPhone;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A nested binding rather than a View. Views inside the title bar are reached through this
   * object, and its root is the child found under R.id.s3.
   */
  @NonNull
  public final TitleBarBinding includedBar;

  @NonNull
  public final TimeCountDown countDown;

  @NonNull
  public final TextView agreementView;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final MediumBoldTextView titleView;

  public CodeLoginBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText inputCode,
      @NonNull ClearEditText inputPhone, @NonNull BLLinearLayout layoutCode,
      @NonNull BLLinearLayout layoutPhone, @NonNull TitleBarBinding includedBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumBoldTextView titleView,
      @NonNull TextView tipView, @NonNull TextView agreementView,
      @NonNull TimeCountDown countDown) {
    this.rootView = rootView;
    this.inputCode = inputCode;
    this.layoutCode = layoutCode;
    this.layoutPhone = layoutPhone;
    this.inputPhone = inputPhone;
    this.refreshLayout = refreshLayout;
    this.includedBar = includedBar;
    this.countDown = countDown;
    this.agreementView = agreementView;
    this.tipView = tipView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is built without a parent, so it gets no
   * layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static CodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here, but the root is attached only by the addView call below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first miss. The id variable always holds the id of
    // the view currently being looked up, so after a break it names the view that was missing.
    missingId: {
      id = R.id.G;
      ClearEditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.T;
      ClearEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.i2;
      BLLinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.V2;
      BLLinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.s3;
      // The bar is fetched as a plain View because it is handed to TitleBarBinding.bind rather
      // than stored directly. Any exception thrown by that call propagates out of this bind, and
      // the lookups after it do not run.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      TitleBarBinding binding_includedBar = TitleBarBinding.bind(includedBar);

      id = R.id.f4;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.u5;
      MediumBoldTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.t7;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.y7;
      TextView agreementView = ViewBindings.findChildViewById(rootView, id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.X7;
      TimeCountDown countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order: inputCode, inputPhone, layoutCode,
      // layoutPhone, and so on. This differs from the field order, and pairs of the same type,
      // such as the two inputs or the two layouts, would compile if swapped. The root must be a
      // LinearLayout or the cast throws.
      return new CodeLoginBinding((LinearLayout) rootView, inputCode, inputPhone, layoutCode,
          layoutPhone, binding_includedBar, refreshLayout, titleView, tipView, agreementView,
          countDown);
    }
    // Reached only through a break, so id is the first missing child. The exception carries that
    // view's full resource name, not the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
