/*
 * Wraps an included LinearLayout that holds an ImageView and a TextView. Bind finds the two
 * children by id and returns a holder, or throws a NullPointerException with the first missing
 * id's resource name. There is no inflate method; ContactListBinding creates it by passing in the
 * included view it found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;

public final class IconTextItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * This is the same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView label;

  public IconTextItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout content, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.content = content;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.C;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup happens here: content is the root itself cast to LinearLayout. A root of another
      // type fails at this point with a ClassCastException, after the icon is found but before the
      // label is searched for.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.E;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new IconTextItemBinding((LinearLayout) rootView, icon, content, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
