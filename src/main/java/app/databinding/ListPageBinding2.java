/*
 * Gives typed access to a list page: a LinearLayout root holding an icon, a header LinearLayout, a
 * RecyclerView, an empty-state TextView and a divider. inflate builds the layout and forwards the
 * root to bind. bind finds each child by id in sequence, and on the first miss it throws an
 * exception naming that id instead of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;

public final class ListPageBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView listView;

  public ListPageBinding2(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerView listView,
      @NonNull TextView emptyTextView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.headerLayout = headerLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only, since attachToRoot is false. When attachToParent is true
    // the root is added below, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.I1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPageBinding2 bind(@NonNull View rootView) {
    int id;
    // The id is updated before each search, so it always names the child being looked up. If the
    // RecyclerView is missing, for example, the exception reports R.id.Q3.
    missingId: {
      id = R.id.j0;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.N2;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.Q3;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.f7;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      // This id matches the divider id in the avatar row and detail panel bindings.
      id = R.id.T8;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Arguments must match the constructor's order, which starts with iconView and headerLayout
      // rather than the field order. The root must be a LinearLayout for the cast.
      return new ListPageBinding2((LinearLayout) rootView, iconView, headerLayout, listView,
          emptyTextView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
