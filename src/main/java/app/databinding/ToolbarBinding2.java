/*
 * Gives typed access to a ConstraintLayout toolbar with an ImageButton and an ImageView. It has no
 * inflate method: bind takes an existing view, looks up both children in order, and either returns
 * the binding or throws an exception naming the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;

public final class ToolbarBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView logoView;

  public ToolbarBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageView logoView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.logoView = logoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before each search, so if backButton is missing, the exception names R.id.j
      // and the logo lookup never runs.
      id = R.id.j;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The same id is used for iconLeft in the profile header binding.
      id = R.id.R0;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new ToolbarBinding2((ConstraintLayout) rootView, backButton, logoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
