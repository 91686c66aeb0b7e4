/*
 * Holds typed references to a LinearLayout root and its three required children (a
 * RoundedImageView, a TextView and a BLTextView) from layout R.layout.M0. inflate builds the view
 * tree and hands it to bind. bind finds each child by id and either returns a fully populated
 * binding or throws, naming the first id it could not find.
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

public final class AvatarItemBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final BLTextView styledText;

  public AvatarItemBinding2(@NonNull LinearLayout rootView, @NonNull RoundedImageView imageView,
      @NonNull TextView textView, @NonNull BLTextView styledText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.styledText = styledText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params for the
    // root. attachToParent then adds the root explicitly, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.M0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and throws below.
    int id;
    // id is overwritten before every lookup, so after a break it still holds the id that failed.
    // With I0 found but V5 absent, the message names V5 and X5 is never checked.
    missingId: {
      id = R.id.I0;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.V5;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.X5;
      BLTextView styledText = ViewBindings.findChildViewById(rootView, id);
      if (styledText == null) {
        break missingId;
      }

      return new AvatarItemBinding2((LinearLayout) rootView, imageView, textView, styledText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
