/*
 * Gives typed access to a LinearLayout screen holding a nested title-bar binding and a count
 * TextView. The inflate overloads create the layout and forward the root to bind. bind resolves
 * the bar first, wrapping it in a TitleBarBinding, then the text view. It returns the filled
 * binding or throws an exception naming the first missing id.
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

import com.belvarex.skit.R;

public final class TitleWithCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TitleBarBinding includedBar;

  public TitleWithCountBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding includedBar, @NonNull TextView countText) {
    this.rootView = rootView;
    this.countText = countText;
    this.includedBar = includedBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleWithCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleWithCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params. The addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleWithCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bar is bound before countText is looked up, so a failure inside TitleBarBinding.bind
      // surfaces even when countText is missing.
      id = R.id.s3;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      TitleBarBinding binding_includedBar = TitleBarBinding.bind(includedBar);

      id = R.id.y3;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The constructor takes the bar before countText. The root must be a LinearLayout for the
      // cast.
      return new TitleWithCountBinding((LinearLayout) rootView, binding_includedBar, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
