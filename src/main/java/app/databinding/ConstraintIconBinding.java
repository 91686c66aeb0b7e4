/*
 * Wraps an existing view hierarchy that has a ConstraintLayout root, giving typed fields for three
 * ImageViews, three BLLinearLayouts and one TextView. Only bind is offered, so the caller supplies
 * views that are already inflated. bind looks up the seven children in a fixed order and throws at
 * the first absent one, naming that id's resource.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.belvarex.skit.R;

public final class ConstraintIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final BLLinearLayout llBattery;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final BLLinearLayout llTime;

  @NonNull
  public final BLLinearLayout llWifi;

  @NonNull
  public final TextView textView;

  public ConstraintIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPoint,
      @NonNull ImageView ivWifi, @NonNull BLLinearLayout llBattery, @NonNull ImageView ivTime,
      @NonNull BLLinearLayout llTime, @NonNull BLLinearLayout llWifi, @NonNull TextView textView) {
    this.rootView = rootView;
    this.ivPoint = ivPoint;
    this.ivWifi = ivWifi;
    this.llBattery = llBattery;
    this.ivTime = ivTime;
    this.llTime = llTime;
    this.llWifi = llWifi;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintIconBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // The labeled block lets every failed lookup jump to one shared throw, and id keeps the last
    // id tried. For example, if R.id.R0, R.id.S0 and R.id.T0 resolve but R.id.V0 does not, the
    // checks stop there and the exception names R.id.V0.
    missingId: {
      id = R.id.R0;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.S0;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.T0;
      // The result is cast to BLLinearLayout on assignment. A child of another type under R.id.T0
      // therefore raises ClassCastException rather than the missing-view error.
      BLLinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.V0;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.U2;
      BLLinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.k3;
      BLLinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.J8;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all seven children were found.
      return new ConstraintIconBinding((ConstraintLayout) rootView, ivPoint, ivWifi, llBattery,
          ivTime, llTime, llWifi, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
