/*
 * Gives typed access to a search screen: a LinearLayout root holding a ClearEditText search field,
 * a GridView and a nested title-bar binding. The inflate overloads build the layout and hand the
 * root to bind. bind resolves the three children in order and returns the binding, or throws an
 * exception naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;
import com.belvarex.skit.widget.ClearEditText;

public final class SearchGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final TitleBarBinding includedBar;

  public SearchGridBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText searchInput,
      @NonNull GridView gridView, @NonNull TitleBarBinding includedBar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.searchInput = searchInput;
    this.includedBar = includedBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes layout params. The manual addView below requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Y;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.f0;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.s3;
      // Found as a plain View and wrapped by TitleBarBinding.bind, so the bar's own views come
      // through includedBar.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      TitleBarBinding binding_includedBar = TitleBarBinding.bind(includedBar);

      // The constructor takes searchInput before gridView, the reverse of the field order. The
      // root must be a LinearLayout or the cast throws.
      return new SearchGridBinding((LinearLayout) rootView, searchInput, gridView,
          binding_includedBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
