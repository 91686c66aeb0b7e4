/*
 * Gives typed access to the views of an avatar row: a LinearLayout root holding a
 * RoundedImageView, three TextViews and a divider View. inflate builds the row from its layout
 * resource and passes the root to bind. bind looks up each child by id in a fixed order, then
 * either returns a binding whose final fields never change or throws an exception naming the first
 * id it could not find.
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

public final class AvatarRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RoundedImageView avatarView;

  public AvatarRowBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatarView,
      @NonNull TextView nameView, @NonNull TextView subtitleView, @NonNull TextView timeView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.dividerView = dividerView;
    this.nameView = nameView;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater use parent for the root's
    // layout params without attaching it. Attaching is done by hand just below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.J1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it searches, so a break leaves id naming the missing view.
    // For example, if avatarView is found but nameView is absent, id still holds R.id.b7 and that
    // name goes into the exception.
    missingId: {
      id = R.id.t0;
      RoundedImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.b7;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.h7;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.o8;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.T8;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws. The arguments follow the
      // constructor's parameter order, not the field order, and the three TextViews share a type,
      // so swapping them would still compile.
      return new AvatarRowBinding((LinearLayout) rootView, avatarView, nameView, subtitleView,
          timeView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
