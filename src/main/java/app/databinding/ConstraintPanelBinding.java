/*
 * Binds the layout R.layout.P0 to typed fields for its ConstraintLayout root and nine children: a
 * dim view, two BLLinearLayout side panels, a sticky region, a RelativeLayout top view and four
 * TextViews. The ids match those bound by ConstraintListBinding, plus R.id.G5 for tvWorkLabel.
 * inflate hands the new root to bind, which resolves the children in order and throws with the
 * name of the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.belvarex.skit.R;

public final class ConstraintPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dimView;

  @NonNull
  public final BLLinearLayout leftPanel;

  @NonNull
  public final BLLinearLayout rightPanel;

  /**
   * Same object as rootView, since both come from the single root passed to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View stickyRegion;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvImgLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkLabel;

  public ConstraintPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View dimView,
      @NonNull BLLinearLayout leftPanel, @NonNull BLLinearLayout rightPanel,
      @NonNull ConstraintLayout root, @NonNull View stickyRegion, @NonNull RelativeLayout topView,
      @NonNull TextView tvDesc, @NonNull TextView tvImgLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvWorkLabel) {
    this.rootView = rootView;
    this.dimView = dimView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.root = root;
    this.stickyRegion = stickyRegion;
    this.topView = topView;
    this.tvDesc = tvDesc;
    this.tvImgLabel = tvImgLabel;
    this.tvTitle = tvTitle;
    this.tvWorkLabel = tvWorkLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the layout's own root instead of parent. Attaching afterward
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.P0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintPanelBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // id is overwritten before each lookup, so a break carries the failed id to the shared throw.
    // For example, a layout lacking only R.id.G5 passes eight checks and then fails with the
    // resource name of R.id.G5.
    missingId: {
      id = R.id.e0;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.a2;
      BLLinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.d2;
      BLLinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the sequence. A root that is not a
      // ConstraintLayout throws ClassCastException after dimView and both panels are found but
      // before R.id.B3 is looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.B3;
      View stickyRegion = ViewBindings.findChildViewById(rootView, id);
      if (stickyRegion == null) {
        break missingId;
      }

      id = R.id.j5;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.E5;
      TextView tvImgLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImgLabel == null) {
        break missingId;
      }

      id = R.id.F5;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.G5;
      TextView tvWorkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkLabel == null) {
        break missingId;
      }

      // Both rootView and root receive the same cast root view.
      return new ConstraintPanelBinding((ConstraintLayout) rootView, dimView, leftPanel, rightPanel,
          root, stickyRegion, topView, tvDesc, tvImgLabel, tvTitle, tvWorkLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
