/*
 * Binds R.layout.m0, whose root is a BLConstraintLayout holding two MediumBoldTextViews and two
 * TextViews, all required. The one-argument inflate delegates with no parent, while the
 * three-argument one inflates and optionally attaches. Both finish in bind, which returns a fully
 * populated binding or throws for the first missing id.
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

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView firstBoldText;

  @NonNull
  public final MediumBoldTextView secondBoldText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ItemHeaderBinding(@NonNull BLConstraintLayout rootView,
      @NonNull MediumBoldTextView firstBoldText, @NonNull MediumBoldTextView secondBoldText,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstBoldText = firstBoldText;
    this.secondBoldText = secondBoldText;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    // Returns the BLConstraintLayout root, narrowing the View type that the ViewBinding interface
    // asks for.
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and throws below.
    int id;
    // Lookup order is m5, u5, v5, p8. id tracks the current one so the error names it, and
    // children after a failure are not searched.
    missingId: {
      id = R.id.m5;
      MediumBoldTextView firstBoldText = ViewBindings.findChildViewById(rootView, id);
      if (firstBoldText == null) {
        break missingId;
      }

      id = R.id.u5;
      MediumBoldTextView secondBoldText = ViewBindings.findChildViewById(rootView, id);
      if (secondBoldText == null) {
        break missingId;
      }

      id = R.id.v5;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.p8;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout for this cast to succeed.
      return new ItemHeaderBinding((BLConstraintLayout) rootView, firstBoldText, secondBoldText,
          firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
