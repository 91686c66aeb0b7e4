/*
 * Binds the sixteen required children of layout R.layout.n, under a LinearLayout root, into one
 * holder. The no-parent inflate delegates to the three-argument one, which inflates detached,
 * optionally adds the root to the parent, and calls bind. bind checks each child id in declaration
 * order and stops at the first missing one, so each failure reports exactly one absent view.
 * Several fields share a type (two ClearEditText, two ShowPasswordView, two TimeCountDown, five
 * TextView), so only the ids keep them apart.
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

public final class LoginFormBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the first id lookup in bind. The other ClearEditText field comes from a different
   * id, and swapping those ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final ClearEditText accountInput;

  @NonNull
  public final BLLinearLayout accountContainer;

  @NonNull
  public final ClearEditText passwordInput;

  @NonNull
  public final TextView hintText;

  /**
   * Same class as the next field; bind tells the two apart only by id, never by type.
   */
  @NonNull
  public final ShowPasswordView passwordToggle;

  @NonNull
  public final ShowPasswordView confirmPasswordToggle;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final BLLinearLayout captchaContainer;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumBoldTextView titleText;

  /**
   * Each TimeCountDown field is set once from its own id lookup and, being final, never
   * reassigned.
   */
  @NonNull
  public final TimeCountDown firstCountDown;

  @NonNull
  public final TimeCountDown secondCountDown;

  /**
   * Many parameters share a type, so a transposed argument still compiles. The call in bind passes
   * them in the same order as the fields are declared; keep both in step.
   */
  public LoginFormBinding2(@NonNull LinearLayout rootView, @NonNull ClearEditText accountInput,
      @NonNull BLLinearLayout accountContainer, @NonNull ClearEditText passwordInput,
      @NonNull TextView hintText, @NonNull ShowPasswordView passwordToggle,
      @NonNull ShowPasswordView confirmPasswordToggle, @NonNull TextView sendCodeText,
      @NonNull TextView agreementText, @NonNull TextView submitText, @NonNull ImageView logoImage,
      @NonNull BLLinearLayout captchaContainer, @NonNull TextView helpText,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumBoldTextView titleText,
      @NonNull TimeCountDown firstCountDown, @NonNull TimeCountDown secondCountDown) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.accountContainer = accountContainer;
    this.passwordInput = passwordInput;
    this.hintText = hintText;
    this.passwordToggle = passwordToggle;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.sendCodeText = sendCodeText;
    this.agreementText = agreementText;
    this.submitText = submitText;
    this.logoImage = logoImage;
    this.captchaContainer = captchaContainer;
    this.helpText = helpText;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.firstCountDown = firstCountDown;
    this.secondCountDown = secondCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. Attachment happens through addView only
    // when requested, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Lookups run in declaration order. If accountInput and accountContainer are found but the
      // passwordInput id is absent, id holds R.id.L at the break and that resource name is
      // reported.
      id = R.id.G;
      ClearEditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.J;
      BLLinearLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.L;
      ClearEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.M;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.P;
      ShowPasswordView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.Q;
      ShowPasswordView confirmPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordToggle == null) {
        break missingId;
      }

      id = R.id.R;
      TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.S;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.W;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // R.id.v0 and R.id.s3 are also looked up by another binding class in this package. Each
      // lookup is scoped to the rootView passed in, so reusing an id across layouts does not
      // clash.
      id = R.id.v0;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.i2;
      BLLinearLayout captchaContainer = ViewBindings.findChildViewById(rootView, id);
      if (captchaContainer == null) {
        break missingId;
      }

      id = R.id.s3;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.f4;
      // The SmartRefreshLayout type comes from inference. A view of another class at this id
      // throws ClassCastException rather than being reported as missing.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.u5;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.R5;
      TimeCountDown firstCountDown = ViewBindings.findChildViewById(rootView, id);
      if (firstCountDown == null) {
        break missingId;
      }

      id = R.id.v7;
      TimeCountDown secondCountDown = ViewBindings.findChildViewById(rootView, id);
      if (secondCountDown == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups succeeded. The root cast requires the
      // layout's top element to be a LinearLayout.
      return new LoginFormBinding2((LinearLayout) rootView, accountInput, accountContainer,
          passwordInput, hintText, passwordToggle, confirmPasswordToggle, sendCodeText,
          agreementText, submitText, logoImage, captchaContainer, helpText, refreshLayout, titleText,
          firstCountDown, secondCountDown);
    }
    // getResourceName gives the package:type/entry form of whichever id was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
