package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;

/**
 * Gives typed access to a LinearLayout screen holding two ImageViews, a FrameLayout container and
 * a nested title-bar binding. inflate creates the layout and passes its root to bind. bind checks
 * the four children in order, wraps the bar in a TitleBarBinding, then returns the binding or
 * throws an exception naming the first id it did not find.
 */
public final class ImageCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TitleBarBinding includedBar;

  public ImageCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageFirst,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imageSecond,
      @NonNull TitleBarBinding includedBar) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.frameContainer = frameContainer;
    this.includedBar = includedBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only informs layout params. Attaching happens below and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.k;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.n0;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.p0;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.s3;
      // The bar is looked up as a generic View and wrapped by TitleBarBinding.bind. Its inner
      // views are then reached through includedBar instead of separate fields here.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      TitleBarBinding binding_includedBar = TitleBarBinding.bind(includedBar);

      // The constructor takes frameContainer before imageSecond, unlike the field order. The root
      // must be a LinearLayout or the cast throws.
      return new ImageCardBinding((LinearLayout) rootView, imageFirst, frameContainer, imageSecond,
          binding_includedBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
