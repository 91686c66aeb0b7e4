/*
 * Binds an item whose LinearLayout root holds a BLImageView and a TextView. bind finds those two
 * children by id and reuses the root itself as contentLayout instead of looking it up, throwing on
 * the first missing child. inflate feeds a freshly inflated root to bind.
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

import com.noober.background.view.BLImageView;
import com.belvarex.skit.R;

public final class IconItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here, so it never comes from a lookup and
   * is never null.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BLImageView iconImage;

  @NonNull
  public final TextView labelText;

  /**
   * iconImage comes before contentLayout in the parameters though the fields are declared the
   * other way round; bind passes them in parameter order.
   */
  public IconItemBinding(@NonNull LinearLayout rootView, @NonNull BLImageView iconImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.y1;
      BLImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break out. The cast runs before the label
      // lookup, so a root that is not a LinearLayout throws ClassCastException even when the label
      // view is missing.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.H5;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new IconItemBinding((LinearLayout) rootView, iconImage, contentLayout, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
