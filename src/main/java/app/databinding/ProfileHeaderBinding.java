/*
 * Gives typed access to a profile header built on a ConstraintLayout: two ImageViews, three
 * BLLinearLayout menu containers, a FrameLayout and three TextViews. There is no inflate method,
 * so a binding is made only by passing an existing view to bind. bind resolves the nine children
 * in a fixed order, and on the first missing one it throws an exception naming that id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.belvarex.skit.R;

public final class ProfileHeaderBinding implements ViewBinding {
  /**
   * Must be the ConstraintLayout passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final BLLinearLayout menuFirst;

  @NonNull
  public final BLLinearLayout menuSecond;

  @NonNull
  public final BLLinearLayout menuThird;

  public ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull BLLinearLayout menuFirst,
      @NonNull BLLinearLayout menuSecond, @NonNull BLLinearLayout menuThird,
      @NonNull FrameLayout badgeFrame, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView hintView) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.hintView = hintView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.badgeFrame = badgeFrame;
    this.menuFirst = menuFirst;
    this.menuSecond = menuSecond;
    this.menuThird = menuThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss, and id keeps the failing id for the message below. If
    // R.id.t2 is absent, for example, neither icon lookup failed, and the exception names that id.
    missingId: {
      id = R.id.R0;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.V0;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      // The three menu containers share one type, so their ids alone decide which container goes
      // into which field.
      id = R.id.t2;
      BLLinearLayout menuFirst = ViewBindings.findChildViewById(rootView, id);
      if (menuFirst == null) {
        break missingId;
      }

      id = R.id.U2;
      BLLinearLayout menuSecond = ViewBindings.findChildViewById(rootView, id);
      if (menuSecond == null) {
        break missingId;
      }

      id = R.id.k3;
      BLLinearLayout menuThird = ViewBindings.findChildViewById(rootView, id);
      if (menuThird == null) {
        break missingId;
      }

      id = R.id.J6;
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = R.id.K6;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.L6;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, not a LinearLayout as in most sibling bindings, or
      // this cast throws. The arguments follow the constructor's order, with menus and badgeFrame
      // before the text views. The same-typed views would still compile if reordered.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, iconLeft, iconRight, menuFirst,
          menuSecond, menuThird, badgeFrame, titleView, subtitleView, hintView);
    }
    // Runs only after a break, turning the recorded id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
