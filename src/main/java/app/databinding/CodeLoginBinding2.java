/*
 * Gives typed, direct access to the views of one inflated layout: four ClearEditText inputs, two
 * TimeCountDown views, a SmartRefreshLayout, and several containers, labels, icons and dividers.
 * inflate builds the view tree from the layout resource, attaches it to a parent only on request,
 * and hands the root to bind. bind resolves 23 required children by id, stops with an exception at
 * the first absent one, and passes the rest to the constructor. The object holds only final
 * references into that one tree, whose root getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.ClearEditText;
import com.belvarex.skit.widget.TimeCountDown;

/**
 * Implementing ViewBinding lets code that knows only the interface still get the root through
 * getRoot.
 */
public final class CodeLoginBinding2 implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to LinearLayout, so a layout with another root type
   * fails there with ClassCastException after every child lookup has passed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText codeInput;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TimeCountDown countDownTimer;

  @NonNull
  public final ClearEditText confirmInput;

  @NonNull
  public final BLLinearLayout confirmLayout;

  @NonNull
  public final MediumBoldTextView hintText;

  @NonNull
  public final ClearEditText passwordInput;

  @NonNull
  public final BLLinearLayout passwordLayout;

  @NonNull
  public final ClearEditText phoneInput;

  @NonNull
  public final BLLinearLayout phoneLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final BLView topDivider;

  @NonNull
  public final BLView bottomDivider;

  @NonNull
  public final TimeCountDown resendCountDown;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final MediumBoldTextView subtitleText;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final ImageView clearPhoneIcon;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final ImageView togglePasswordIcon;

  /**
   * Parameters follow the order bind looks views up, not the order the fields are declared. Many
   * parameters share a type (four ClearEditText, three BLLinearLayout, three MediumBoldTextView,
   * three TextView, two TimeCountDown, two BLView, two ImageView), so swapped arguments would
   * still compile but point fields at the wrong views.
   */
  public CodeLoginBinding2(@NonNull LinearLayout rootView, @NonNull ClearEditText phoneInput,
      @NonNull ClearEditText codeInput, @NonNull ClearEditText passwordInput,
      @NonNull ClearEditText confirmInput, @NonNull ImageView clearPhoneIcon,
      @NonNull ImageView togglePasswordIcon, @NonNull BLLinearLayout phoneLayout,
      @NonNull LinearLayout codeLayout, @NonNull BLLinearLayout passwordLayout,
      @NonNull BLLinearLayout confirmLayout, @NonNull LinearLayout agreementLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView submitText,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TimeCountDown countDownTimer,
      @NonNull MediumBoldTextView titleText, @NonNull MediumBoldTextView subtitleText,
      @NonNull TextView sendCodeText, @NonNull TimeCountDown resendCountDown,
      @NonNull MediumBoldTextView hintText, @NonNull TextView errorText,
      @NonNull BLView topDivider, @NonNull BLView bottomDivider) {
    // The constructor only stores references and checks nothing; bind is the path that confirms
    // each view exists before it gets here.
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.contentLayout = contentLayout;
    this.countDownTimer = countDownTimer;
    this.confirmInput = confirmInput;
    this.confirmLayout = confirmLayout;
    this.hintText = hintText;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.errorText = errorText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.resendCountDown = resendCountDown;
    this.refreshLayout = refreshLayout;
    this.sendCodeText = sendCodeText;
    this.submitText = submitText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.clearPhoneIcon = clearPhoneIcon;
    this.agreementLayout = agreementLayout;
    this.togglePasswordIcon = togglePasswordIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root passed in, typed as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static CodeLoginBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for, so the root's
    // layout attributes from XML are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeLoginBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root rather than the
    // parent, which is what bind must receive; a non-null parent still shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.L, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeLoginBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labelled block holds the success path: each failed lookup breaks out past the return,
    // and id still holds the id being searched when control reaches the throw below.
    missingId: {
      // Lookups run in constructor-argument order, so if both R.id.K and R.id.W8 were absent, the
      // message would name only R.id.K's resource.
      id = R.id.I;
      // findChildViewById searches the views under rootView, not rootView itself, and finds
      // nothing if rootView has no children. A view found under this id but of another class fails
      // the assignment with ClassCastException, not the null check.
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

      id = R.id.r0;
      ImageView clearPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneIcon == null) {
        break missingId;
      }

      id = R.id.v0;
      ImageView togglePasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (togglePasswordIcon == null) {
        break missingId;
      }

      id = R.id.o2;
      BLLinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.p2;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.V2;
      BLLinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.X2;
      BLLinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.Y2;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.c3;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.s3;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.f4;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.S5;
      TimeCountDown countDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimer == null) {
        break missingId;
      }

      id = R.id.T5;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.j7;
      MediumBoldTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.t7;
      TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.w7;
      TimeCountDown resendCountDown = ViewBindings.findChildViewById(rootView, id);
      if (resendCountDown == null) {
        break missingId;
      }

      id = R.id.x7;
      MediumBoldTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.K7;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.Q8;
      BLView topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.W8;
      BLView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned a view; arguments match the constructor's
      // parameter order exactly.
      return new CodeLoginBinding2((LinearLayout) rootView, phoneInput, codeInput, passwordInput,
          confirmInput, clearPhoneIcon, togglePasswordIcon, phoneLayout, codeLayout,
          passwordLayout, confirmLayout, agreementLayout, contentLayout, submitText,
          refreshLayout, countDownTimer, titleText, subtitleText, sendCodeText, resendCountDown,
          hintText, errorText, topDivider, bottomDivider);
    }
    // The id is turned into its package:type/name resource name only on this failure path, so a
    // successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, the exception needs no catch from callers of bind or inflate; a layout
    // without a required view fails here instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
