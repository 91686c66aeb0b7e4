/*
 * Holds typed references to the children of layout R.layout.N0, whose root is a LinearLayout.
 * inflate creates the tree, attaches it to the parent only when asked, and hands it to bind. bind
 * resolves four required child ids in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ImageTextPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MediumBoldTextView actionText;

  public ImageTextPairBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull MediumBoldTextView titleText, @NonNull TextView subtitleText,
      @NonNull MediumBoldTextView actionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here. addView does that when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.N0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextPairBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.S0;
      // findChildViewById infers its return type from this variable. A view of another class at
      // this id therefore fails with ClassCastException at the assignment instead of coming back
      // as null.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.t5;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.k8;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.m8;
      MediumBoldTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // This line is reached only after every lookup succeeded, and the cast requires a
      // LinearLayout at the top of the layout.
      return new ImageTextPairBinding((LinearLayout) rootView, iconImage, titleText, subtitleText,
          actionText);
    }
    // getResourceName turns the numeric id left by the break into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
