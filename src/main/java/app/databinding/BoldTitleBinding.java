/*
 * Binds the layout R.layout.V1 to a BLConstraintLayout root and four text views: three
 * MediumBoldTextView children and one plain TextView. Both inflate overloads end in bind. bind
 * looks the children up in a fixed order, stops at the first one that is absent, and throws with
 * that child's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

public final class BoldTitleBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView tvDesc;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final MediumBoldTextView tvTitleContent;

  @NonNull
  public final TextView tvTitleTime;

  public BoldTitleBinding(@NonNull BLConstraintLayout rootView, @NonNull MediumBoldTextView tvDesc,
      @NonNull MediumBoldTextView tvTitle, @NonNull MediumBoldTextView tvTitleContent,
      @NonNull TextView tvTitleTime) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
    this.tvTitleTime = tvTitleTime;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoldTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the caller to place
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoldTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.V1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoldTitleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it still holds the id that failed. For
      // example, if R.id.C4 and R.id.m5 are present but R.id.u5 is absent, the message names the
      // resource of R.id.u5.
      id = R.id.C4;
      MediumBoldTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.m5;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.u5;
      MediumBoldTextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.p8;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so a missing child is reported
      // before a wrong root type.
      return new BoldTitleBinding((BLConstraintLayout) rootView, tvDesc, tvTitle, tvTitleContent,
          tvTitleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
