/*
 * Binds layout R.layout.n0, whose root is a BLConstraintLayout, to five required child views. Both
 * inflate paths end in bind, which resolves the ids in order and throws on the first missing one.
 * getRoot and the root cast here use BLConstraintLayout instead of LinearLayout, so the layout's
 * top element must be that class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

public final class StatsPanelBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  /**
   * One of three MediumBoldTextView fields; only their ids tell them apart, so a swapped id in the
   * layout swaps fields silently.
   */
  @NonNull
  public final MediumBoldTextView countText;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MediumBoldTextView valueText;

  @NonNull
  public final TextView unitText;

  /**
   * Several adjacent parameters share a type, so argument order must follow the call in bind.
   */
  public StatsPanelBinding(@NonNull BLConstraintLayout rootView,
      @NonNull MediumBoldTextView countText, @NonNull MediumBoldTextView titleText,
      @NonNull TextView labelText, @NonNull MediumBoldTextView valueText,
      @NonNull TextView unitText) {
    this.rootView = rootView;
    this.countText = countText;
    this.titleText = titleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. addView attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.m5;
      MediumBoldTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // R.id.u5 and R.id.v5 are also looked up by other binding classes; each search is scoped to
      // this rootView.
      id = R.id.u5;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v5;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.B7;
      MediumBoldTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.p8;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // This line is reached only once all five views are found. A root of another class fails
      // this cast with ClassCastException.
      return new StatsPanelBinding((BLConstraintLayout) rootView, countText, titleText, labelText,
          valueText, unitText);
    }
    // getResourceName renders the failing id in package:type/entry form. For example, after a
    // break at the last lookup, id is R.id.p8 and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
