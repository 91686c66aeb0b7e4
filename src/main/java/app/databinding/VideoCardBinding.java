/*
 * Binds a card layout whose LinearLayout root holds two RoundedImageViews, a BLTextView and four
 * plain text views. A caller either inflates it under a parent through inflate, which calls bind,
 * or passes a view inflated elsewhere directly to bind. Either way, every field is set and
 * non-null, or an exception is thrown. There is no overload without a parent.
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

public final class VideoCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView firstImageView;

  @NonNull
  public final RoundedImageView secondImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final BLTextView styledTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Stores the views as given. Four arguments are plain TextViews, so their order must match the
   * order in which bind passes them.
   */
  public VideoCardBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView firstImageView,
      @NonNull RoundedImageView secondImageView, @NonNull TextView firstTextView,
      @NonNull BLTextView styledTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.firstTextView = firstTextView;
    this.styledTextView = styledTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent supplies the root's layout parameters while leaving attachment to the
    // addView below. A null parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.a1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Seven lookups run in the order s0, I0, Q4, X5, Y5, b6, z7, and the first null result breaks
    // out. With X5 absent, for example, the first three are found and the exception names X5.
    missingId: {
      id = R.id.s0;
      RoundedImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.I0;
      RoundedImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.Q4;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.X5;
      BLTextView styledTextView = ViewBindings.findChildViewById(rootView, id);
      if (styledTextView == null) {
        break missingId;
      }

      id = R.id.Y5;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.b6;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.z7;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new VideoCardBinding((LinearLayout) rootView, firstImageView, secondImageView,
          firstTextView, styledTextView, secondTextView, thirdTextView, fourthTextView);
    }
    // getResourceName gives the full resource name for id, which is used to build the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
