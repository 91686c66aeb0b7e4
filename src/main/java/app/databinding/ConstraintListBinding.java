/*
 * Binds the layout R.layout.Q0 to typed fields for its ConstraintLayout root and eight children: a
 * dim view, left and right BLLinearLayout panels, a sticky region, a RelativeLayout top view and
 * three TextViews. inflate hands the new root to bind. bind resolves the children in a fixed order
 * and throws with the name of the first id it cannot find. ConstraintPanelBinding binds the same
 * ids and adds one more.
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

public final class ConstraintListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dimView;

  @NonNull
  public final BLLinearLayout leftPanel;

  @NonNull
  public final BLLinearLayout rightPanel;

  /**
   * Holds the same object as rootView, because bind assigns both from the one root view.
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

  public ConstraintListBinding(@NonNull ConstraintLayout rootView, @NonNull View dimView,
      @NonNull BLLinearLayout leftPanel, @NonNull BLLinearLayout rightPanel,
      @NonNull ConstraintLayout root, @NonNull View stickyRegion, @NonNull RelativeLayout topView,
      @NonNull TextView tvDesc, @NonNull TextView tvImgLabel, @NonNull TextView tvTitle) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent, so bind gets the layout's top view. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.Q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.e0;
      // dimView and stickyRegion are typed as plain View, so any view class under R.id.e0 or
      // R.id.B3 is accepted.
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

      // The cast sits between the lookups. If the root is not a ConstraintLayout, a
      // ClassCastException comes after the first three children are found but before R.id.B3 and
      // the later ids are checked.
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
      // This is the last lookup. If it fails, the thrown message names R.id.F5 even though all
      // earlier children were found.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ConstraintListBinding((ConstraintLayout) rootView, dimView, leftPanel, rightPanel,
          root, stickyRegion, topView, tvDesc, tvImgLabel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
