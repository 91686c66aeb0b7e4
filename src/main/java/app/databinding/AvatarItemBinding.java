/*
 * Binds one list-row layout that shows a name, a rounded image and a divider. inflate loads the
 * layout resource and passes its root to bind. bind looks up the three views by id and wraps them,
 * with the root, in an immutable holder. Callers then read the views through the public final
 * fields instead of calling findViewById again.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.belvarex.skit.R;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  public AvatarItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull RoundedImageView avatarImage, @NonNull View divider) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.divider = divider;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, while false keeps the root
    // detached; it is attached below only when asked. Passing true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.Z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break jumps to the error path with id still holding the lookup that failed. Reaching the
    // return means all three views were found.
    missingId: {
      id = R.id.r4;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.s4;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.O8;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new AvatarItemBinding((LinearLayout) rootView, nameText, avatarImage, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
