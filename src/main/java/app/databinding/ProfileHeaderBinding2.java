/*
 * Binds R.layout.L0: a LinearLayout root with a BLLinearLayout container, two MediumBoldTextViews
 * and a plain View, all required. inflate creates the tree, optionally attaches it, and delegates
 * to bind. bind collects each child by id, or throws naming the first one that is absent.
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

import com.noober.background.view.BLLinearLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

public final class ProfileHeaderBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout container;

  @NonNull
  public final MediumBoldTextView firstBoldText;

  @NonNull
  public final MediumBoldTextView secondBoldText;

  /**
   * Kept as a plain View, so bind places no type requirement on the child with id T8 beyond it
   * being a View.
   */
  @NonNull
  public final View view;

  public ProfileHeaderBinding2(@NonNull LinearLayout rootView, @NonNull BLLinearLayout container,
      @NonNull MediumBoldTextView firstBoldText, @NonNull MediumBoldTextView secondBoldText,
      @NonNull View view) {
    this.rootView = rootView;
    this.container = container;
    this.firstBoldText = firstBoldText;
    this.secondBoldText = secondBoldText;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent.
    // The addView that follows does the attaching, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.L0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and throws below.
    int id;
    // Order is q2, W5, p8, T8. If only p8 is missing, q2 and W5 are found, the message names p8,
    // and T8 is never looked up.
    missingId: {
      id = R.id.q2;
      BLLinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.W5;
      MediumBoldTextView firstBoldText = ViewBindings.findChildViewById(rootView, id);
      if (firstBoldText == null) {
        break missingId;
      }

      id = R.id.p8;
      MediumBoldTextView secondBoldText = ViewBindings.findChildViewById(rootView, id);
      if (secondBoldText == null) {
        break missingId;
      }

      id = R.id.T8;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ProfileHeaderBinding2((LinearLayout) rootView, container, firstBoldText,
          secondBoldText, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
