/*
 * Binds R.layout.m, a LinearLayout root whose required children are an ImageView, a
 * ConstraintLayout, a SurfaceView, two MediumBoldTextViews and a ViewfinderView. The one-argument
 * inflate passes no parent, and the three-argument one inflates and may attach. Both end in bind,
 * which looks up the six children in a fixed order and returns a binding only when all of them
 * exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.common.camera.ViewfinderView;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

public final class ScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The SurfaceView and ViewfinderView are exposed as found; this binding only holds the
   * references and does no setup on them.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final MediumBoldTextView firstText;

  @NonNull
  public final MediumBoldTextView secondText;

  @NonNull
  public final ViewfinderView viewfinderView;

  public ScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout constraintLayout, @NonNull SurfaceView surfaceView,
      @NonNull MediumBoldTextView firstText, @NonNull MediumBoldTextView secondText,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.surfaceView = surfaceView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-generated layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater, so
    // parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and throws below.
    int id;
    // The lookups go v0, s3, n4, y6, L8, Y8, and id always holds the one in progress. For example,
    // a missing n4 after v0 and s3 succeed yields an error naming n4.
    missingId: {
      id = R.id.v0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.s3;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.n4;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.y6;
      MediumBoldTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.L8;
      MediumBoldTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Y8;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ScanBinding((LinearLayout) rootView, imageView, constraintLayout, surfaceView,
          firstText, secondText, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
