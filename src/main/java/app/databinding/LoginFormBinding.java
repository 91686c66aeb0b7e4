/*
 * Binds a form layout of twenty required views. They are four ClearEditText inputs, an ImageView,
 * five row containers, a title TextView, a SmartRefreshLayout, two TimeCountDown widgets, three
 * MediumBoldTextView buttons, another TextView and two BLView dividers. inflate loads the resource
 * and calls bind. bind resolves each view by id in a fixed order and passes them with the root to
 * the constructor, which stores them as public final fields. The first view found missing stops
 * binding with an exception naming its id.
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
import com.noober.background.view.BLView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.ClearEditText;
import com.belvarex.skit.widget.TimeCountDown;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final BLView dividerTop;

  @NonNull
  public final BLView dividerBottom;

  @NonNull
  public final ClearEditText phoneInput;

  @NonNull
  public final ClearEditText codeInput;

  @NonNull
  public final ClearEditText passwordInput;

  @NonNull
  public final ClearEditText confirmInput;

  @NonNull
  public final BLLinearLayout codeLayout;

  @NonNull
  public final BLLinearLayout phoneLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final MediumBoldTextView registerButton;

  @NonNull
  public final MediumBoldTextView loginButton;

  @NonNull
  public final MediumBoldTextView confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final TimeCountDown sendCodeCountdown;

  @NonNull
  public final TimeCountDown voiceCountdown;

  @NonNull
  public final BLLinearLayout agreementLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * All 21 arguments are positional, and many share a type: four ClearEditText, three
   * MediumBoldTextView, two TimeCountDown and two BLView. Misordering any of these still compiles
   * but swaps which widget each field refers to.
   */
  public LoginFormBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText phoneInput,
      @NonNull ClearEditText codeInput, @NonNull ClearEditText passwordInput,
      @NonNull ClearEditText confirmInput, @NonNull ImageView avatarImage,
      @NonNull BLLinearLayout codeLayout, @NonNull LinearLayout passwordLayout,
      @NonNull BLLinearLayout phoneLayout, @NonNull BLLinearLayout agreementLayout,
      @NonNull LinearLayout submitLayout, @NonNull TextView titleText,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TimeCountDown sendCodeCountdown,
      @NonNull MediumBoldTextView loginButton, @NonNull MediumBoldTextView registerButton,
      @NonNull TextView forgotText, @NonNull TimeCountDown voiceCountdown,
      @NonNull MediumBoldTextView confirmButton, @NonNull BLView dividerTop,
      @NonNull BLView dividerBottom) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.avatarImage = avatarImage;
    this.codeLayout = codeLayout;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.agreementLayout = agreementLayout;
    this.submitLayout = submitLayout;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
    this.sendCodeCountdown = sendCodeCountdown;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.forgotText = forgotText;
    this.voiceCountdown = voiceCountdown;
    this.confirmButton = confirmButton;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent form: the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so the parent only shapes the root's layout params. The root is
    // added to parent below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // There are twenty lookups in this order. For example, if only dividerBottom is absent,
    // nineteen succeed, then id is set to R.id.W8 and the break reports that name.
    missingId: {
      id = R.id.I;
      ClearEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.K;
      ClearEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.T;
      ClearEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.U;
      ClearEditText confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.v0;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.o2;
      BLLinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.p2;
      // This view is typed as LinearLayout, so any LinearLayout subclass in the layout passes. Any
      // other class throws ClassCastException here rather than the missing-view error.
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.V2;
      BLLinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.X2;
      BLLinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.Y2;
      LinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.s3;
      // The same id names the included title bar in HomeTabBinding and ListPageBinding. The lookup
      // searches only under this rootView, so here it is a TextView.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.f4;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.S5;
      TimeCountDown sendCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeCountdown == null) {
        break missingId;
      }

      id = R.id.T5;
      MediumBoldTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.j7;
      MediumBoldTextView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.t7;
      TextView forgotText = ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      id = R.id.w7;
      TimeCountDown voiceCountdown = ViewBindings.findChildViewById(rootView, id);
      if (voiceCountdown == null) {
        break missingId;
      }

      id = R.id.x7;
      MediumBoldTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.Q8;
      BLView dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.W8;
      BLView dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The root of this layout must be a LinearLayout for the cast to succeed.
      return new LoginFormBinding((LinearLayout) rootView, phoneInput, codeInput, passwordInput,
          confirmInput, avatarImage, codeLayout, passwordLayout, phoneLayout, agreementLayout,
          submitLayout, titleText, refreshLayout, sendCodeCountdown, loginButton, registerButton,
          forgotText, voiceCountdown, confirmButton, dividerTop, dividerBottom);
    }
    // id still holds the lookup that returned null, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
