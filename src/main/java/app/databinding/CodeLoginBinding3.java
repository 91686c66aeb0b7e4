/*
 * Collects a screen's views into one immutable holder whose getRoot returns the LinearLayout root.
 * The inflate methods build the view tree from a layout resource and hand its root to bind. Bind
 * finds each required child by id in a fixed order and wraps the included title bar in its own
 * TitleBarBinding. Lookups stop at the first absent view, which is reported by resource name in a
 * NullPointerException, so a holder exists only when every required view was found.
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

public final class CodeLoginBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText codeInput;

  @NonNull
  public final ClearEditText phoneInput;

  @NonNull
  public final BLLinearLayout codeContainer;

  @NonNull
  public final BLLinearLayout phoneContainer;

  /**
   * This is a nested binding rather than a raw view, built in bind from the view found under the
   * title bar id.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TimeCountDown countDown;

  public CodeLoginBinding3(@NonNull LinearLayout rootView, @NonNull ClearEditText codeInput,
      @NonNull ClearEditText phoneInput, @NonNull BLLinearLayout codeContainer,
      @NonNull BLLinearLayout phoneContainer, @NonNull TitleBarBinding titleBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumBoldTextView titleText,
      @NonNull TextView agreementText, @NonNull TextView tipText,
      @NonNull TimeCountDown countDown) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.phoneInput = phoneInput;
    this.codeContainer = codeContainer;
    this.phoneContainer = phoneContainer;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.agreementText = agreementText;
    this.tipText = tipText;
    this.countDown = countDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeLoginBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent during inflation and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeLoginBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the new root rather than the parent,
    // which is what bind needs. The parent is still passed so the root's layout params are
    // generated from it. Attaching is done by hand afterwards, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeLoginBinding3 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if both ClearEditTexts and both BLLinearLayouts are found but the title bar id
    // finds nothing, id still holds the title bar's id at the break. The message names that id,
    // and none of the later views are looked up.
    missingId: {
      id = R.id.G;
      ClearEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.T;
      ClearEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.i2;
      BLLinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.V2;
      BLLinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.s3;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found and before the remaining
      // lookups run.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.f4;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.u5;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.t7;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.y7;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.X7;
      TimeCountDown countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed, so bind must be given
      // a root whose top view is a LinearLayout.
      return new CodeLoginBinding3((LinearLayout) rootView, codeInput, phoneInput, codeContainer,
          phoneContainer, binding_titleBar, refreshLayout, titleText, agreementText, tipText,
          countDown);
    }
    // Reached only through a break. At that point id holds the last id assigned, which is the one
    // whose lookup returned null, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
