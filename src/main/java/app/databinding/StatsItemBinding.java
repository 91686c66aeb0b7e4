/*
 * Binds a statistics row layout: four TextViews and a divider View under a LinearLayout root.
 * inflate loads the resource and passes the root to bind. bind resolves each view by id and
 * constructs the holder only after all five lookups succeed. Otherwise it throws with the resource
 * name of the first id it could not find.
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

import com.belvarex.skit.R;

public final class StatsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView titleText;

  /**
   * The four TextView parameters are positional and share a type, so swapping titleText,
   * countText, rateText or labelText at the call site compiles but puts text in the wrong view.
   */
  public StatsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView countText, @NonNull TextView rateText, @NonNull TextView labelText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.countText = countText;
    this.divider = divider;
    this.labelText = labelText;
    this.rateText = rateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params only. attachToParent true then adds the root,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.D1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Lookups follow this order. If labelText is missing, id holds R.id.t8 when the break fires,
    // and the divider is never checked.
    missingId: {
      id = R.id.E7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.o8;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.s8;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.t8;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.T8;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new StatsItemBinding((LinearLayout) rootView, titleText, countText, rateText,
          labelText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
