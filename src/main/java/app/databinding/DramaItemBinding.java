/*
 * Gives typed access to the four children of a list item whose root is a LinearLayout: an
 * ImageView, a TextView and two MediumBoldTextViews. inflate creates the tree, attaches it only on
 * request, and passes the root to bind. bind resolves each child by id in constructor order and
 * throws NullPointerException naming the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

public final class DramaItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final MediumBoldTextView nameText;

  @NonNull
  public final MediumBoldTextView priceText;

  /**
   * nameText and priceText share a type, so swapping their arguments would compile yet put each
   * view in the other's field; bind passes them in this parameter order.
   */
  public DramaItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView posterImage,
      @NonNull MediumBoldTextView nameText, @NonNull TextView durationText,
      @NonNull MediumBoldTextView priceText) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.posterImage = posterImage;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root itself, while a given parent
    // still sets layout parameters for a later add into that container.
    View root = inflater.inflate(R.layout.N1, parent, false);
    // A true flag with a null parent fails inside addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each null check breaks here to the throw; id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.E1;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.t5;
      MediumBoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.k8;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.m8;
      MediumBoldTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new DramaItemBinding((LinearLayout) rootView, posterImage, nameText, durationText,
          priceText);
    }
    // Resolved only on failure; the last assignment to id picks which resource name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
