/*
 * Binds the layout R.layout.r to its LinearLayout root, a ClipViewLayout under R.id.n and an
 * included title bar under R.id.s3. inflate hands the new root to bind. bind finds both children
 * in order, throws with the name of the first absent id, and wraps the title bar view in its own
 * TitleBarBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;
import com.belvarex.skit.widget.ClipViewLayout;

public final class ClipLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClipViewLayout clipViewLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  public ClipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClipViewLayout clipViewLayout, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.clipViewLayout = clipViewLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the inflated root, which bind needs. Attaching follows and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.n;
      ClipViewLayout clipViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipViewLayout == null) {
        break missingId;
      }

      id = R.id.s3;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is exposed as a nested TitleBarBinding rather than a raw View, so its
      // children are reached through titleBar. This line runs only once the view under R.id.s3 is
      // known to exist.
      TitleBarBinding titleBarBinding = TitleBarBinding.bind(titleBar);

      return new ClipLayoutBinding((LinearLayout) rootView, clipViewLayout, titleBarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
