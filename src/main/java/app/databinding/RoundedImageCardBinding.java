/*
 * Collects the five required children of layout R.layout.R1, under a LinearLayout root, into a
 * holder. inflate builds the tree detached, attaches it only when asked, and calls bind. bind
 * resolves the ids in a fixed order: cover image, tag view, then three text views. It returns the
 * holder, or throws a NullPointerException naming the first id that has no matching child.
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
import com.noober.background.view.BLTextView;
import com.belvarex.skit.R;

public final class RoundedImageCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final BLTextView tagButton;

  /**
   * One of three plain TextView fields. bind assigns each from its own id, so a swapped id in the
   * layout would swap which text this field refers to without failing.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  /**
   * Three consecutive TextView parameters can be transposed without a compile error, so the order
   * must match the call in bind.
   */
  public RoundedImageCardBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull BLTextView tagButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.tagButton = tagButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView attaches the root when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.R1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedImageCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.I0;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.X5;
      // The variable's BLTextView type drives the inferred return type, so a plain TextView at
      // this id fails with ClassCastException, not with the missing-view message.
      BLTextView tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      id = R.id.Y5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.b6;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.A7;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeeded. It needs a LinearLayout root,
      // or the cast throws.
      return new RoundedImageCardBinding((LinearLayout) rootView, coverImage, tagButton, titleText,
          subtitleText, countText);
    }
    // This runs only via a break. For example, with the first four views present and the last
    // absent, id is R.id.A7 and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
