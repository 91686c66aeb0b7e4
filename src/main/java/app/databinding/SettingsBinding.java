/*
 * Binds a settings screen whose LinearLayout root holds two switches, five BLConstraintLayout
 * rows, an included title bar, a SmartRefreshLayout and four text views. The inflate overloads
 * build the tree from the layout resource and call bind, which runs all thirteen lookups in one
 * fixed order and stops at the first id not found. The title bar include is wrapped in its own
 * TitleBarBinding, so its inner views are reached through that field rather than directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch firstSwitch;

  @NonNull
  public final Switch secondSwitch;

  @NonNull
  public final BLConstraintLayout firstItemLayout;

  @NonNull
  public final BLConstraintLayout secondItemLayout;

  @NonNull
  public final BLConstraintLayout thirdItemLayout;

  @NonNull
  public final BLConstraintLayout fourthItemLayout;

  @NonNull
  public final BLConstraintLayout fifthItemLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final MediumBoldTextView firstBoldTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final MediumBoldTextView secondBoldTextView;

  /**
   * The constructor only stores its fourteen arguments. Argument order matters because several
   * arguments share a type: swapping two BLConstraintLayout or TextView arguments would still
   * compile but store views in the wrong fields.
   */
  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull Switch firstSwitch,
      @NonNull Switch secondSwitch, @NonNull BLConstraintLayout firstItemLayout,
      @NonNull BLConstraintLayout secondItemLayout, @NonNull BLConstraintLayout thirdItemLayout,
      @NonNull BLConstraintLayout fourthItemLayout, @NonNull BLConstraintLayout fifthItemLayout,
      @NonNull TitleBarBinding titleBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView firstTextView, @NonNull MediumBoldTextView firstBoldTextView,
      @NonNull TextView secondTextView, @NonNull MediumBoldTextView secondBoldTextView) {
    this.rootView = rootView;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.firstItemLayout = firstItemLayout;
    this.secondItemLayout = secondItemLayout;
    this.thirdItemLayout = thirdItemLayout;
    this.fourthItemLayout = fourthItemLayout;
    this.fifthItemLayout = fifthItemLayout;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.firstTextView = firstTextView;
    this.firstBoldTextView = firstBoldTextView;
    this.secondTextView = secondTextView;
    this.secondBoldTextView = secondBoldTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation build layout parameters for the root. Attaching is done
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the thirteen lookups sets id before searching, and the first null result breaks out of
   * the labeled block. If both C1 and Q5 were absent, the switch at C1 would be reported and Q5
   * never searched.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.B1;
      Switch firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.C1;
      Switch secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.S1;
      BLConstraintLayout firstItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstItemLayout == null) {
        break missingId;
      }

      id = R.id.n2;
      BLConstraintLayout secondItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondItemLayout == null) {
        break missingId;
      }

      id = R.id.W2;
      BLConstraintLayout thirdItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemLayout == null) {
        break missingId;
      }

      id = R.id.h3;
      BLConstraintLayout fourthItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthItemLayout == null) {
        break missingId;
      }

      id = R.id.i3;
      BLConstraintLayout fifthItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthItemLayout == null) {
        break missingId;
      }

      // s3 is the id of the included title bar. Its root is found like any other view and then
      // wrapped by TitleBarBinding.bind before the search goes on.
      id = R.id.s3;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.f4;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.Q5;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.h6;
      MediumBoldTextView firstBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstBoldTextView == null) {
        break missingId;
      }

      id = R.id.C7;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.i8;
      MediumBoldTextView secondBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondBoldTextView == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException if bind is given a view
      // whose root is of another type.
      return new SettingsBinding((LinearLayout) rootView, firstSwitch, secondSwitch,
          firstItemLayout, secondItemLayout, thirdItemLayout, fourthItemLayout, fifthItemLayout,
          titleBar, refreshLayout, firstTextView, firstBoldTextView, secondTextView,
          secondBoldTextView);
    }
    // Turns the failed id into its resource name so the exception message points at the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
