/*
 * Holds typed references to an ImageButton and an ImageView found under a ConstraintLayout root.
 * Its only factory is bind, which looks each child up by id and either returns the filled holder
 * or throws a NullPointerException naming the first id it could not find. There is no inflate
 * method, so the caller must pass a view that is already inflated.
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

public final class ButtonImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView logo;

  public ButtonImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The passed view must itself be a ConstraintLayout, because it is cast to that type once both
   * lookups succeed. The cast comes last, so a missing child is reported before any
   * ClassCastException could occur.
   */
  @NonNull
  public static ButtonImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.j;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.R0;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new ButtonImageBinding((ConstraintLayout) rootView, backButton, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
