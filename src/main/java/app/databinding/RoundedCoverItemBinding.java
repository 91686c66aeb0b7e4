/*
 * Holds a RoundedImageView and an ImageView placed under a FrameLayout root. The three-argument
 * inflate builds them from a layout resource and hands the root to bind. Bind finds both by id and
 * returns the holder, or throws a NullPointerException with the first missing id's resource name.
 * The root is cast to FrameLayout only after both lookups succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belvarex.skit.R;

public final class RoundedCoverItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView badge;

  public RoundedCoverItemBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView cover,
      @NonNull ImageView badge) {
    this.rootView = rootView;
    this.cover = cover;
    this.badge = badge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root reaches bind, then adds it by hand. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.u1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedCoverItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if the RoundedImageView is found but the ImageView is not, id holds the second
    // id when the block is left, and that name appears in the exception.
    missingId: {
      id = R.id.W0;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.l1;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      return new RoundedCoverItemBinding((FrameLayout) rootView, cover, badge);
    }
    // The id left by the break is the one whose lookup returned null, and getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
