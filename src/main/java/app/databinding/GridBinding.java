/*
 * Binds R.layout.n1: a LinearLayout root, a DemoGridView found under id f0 and a nested
 * LinearLayout under Z7. inflate creates the tree and passes it to bind, which returns only once
 * both children are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;
import com.belvarex.skit.widget.DemoGridView;

public final class GridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DemoGridView gridView;

  @NonNull
  public final LinearLayout linearLayout;

  public GridBinding(@NonNull LinearLayout rootView, @NonNull DemoGridView gridView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached. attachToParent adds it
    // afterwards, so a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.n1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and throws below.
    int id;
    // Because id is set before each lookup, a missing Z7 with f0 present reports Z7. A missing f0
    // reports f0 without Z7 ever being looked up.
    missingId: {
      id = R.id.f0;
      DemoGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.Z7;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new GridBinding((LinearLayout) rootView, gridView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
