/*
 * Binds a layout whose LinearLayout root holds three TextViews, a RecyclerView and a plain View.
 * The no-parent inflate delegates to the three-argument one, which inflates, optionally attaches
 * and calls bind. bind resolves the five children in constructor order and stops at the first
 * missing one with a NullPointerException carrying its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;

public final class RecordListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  /**
   * Declared as plain View, so any view class placed under its id satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * dateText, titleText and statusText are all TextView, so only the argument order in bind
   * decides which field gets which view.
   */
  public RecordListBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView titleText, @NonNull TextView statusText, @NonNull RecyclerView recordList,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.dividerView = dividerView;
    this.recordList = recordList;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no container shapes the root's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; with attachToParent true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The three TextView ids are checked first; if R.id.v and R.id.w were both absent, the
      // message would name only R.id.v's resource, since the block exits at the first null.
      id = R.id.v;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.w;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.x;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.Q3;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.u4;
      // Unlike the typed lookups above, which throw ClassCastException when the view under an id
      // has another class, this View-typed lookup accepts any view with the id.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new RecordListBinding((LinearLayout) rootView, dateText, titleText, statusText,
          recordList, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after getResourceName resolves the id; an id missing from the resources makes
    // getResourceName throw Resources.NotFoundException before this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
