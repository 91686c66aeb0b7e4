/*
 * Binds the layout R.layout.s1, whose root is a BLLinearLayout, to typed fields for that root and
 * for a MediumBoldTextView under R.id.v5. Both inflate overloads end in bind. bind looks the child
 * up and throws with the resource name of R.id.v5 if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

public final class BLMediumTitleBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final BLLinearLayout llBase;

  @NonNull
  public final MediumBoldTextView textView;

  public BLMediumTitleBinding(@NonNull BLLinearLayout rootView, @NonNull BLLinearLayout llBase,
      @NonNull MediumBoldTextView textView) {
    this.rootView = rootView;
    this.llBase = llBase;
    this.textView = textView;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BLMediumTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BLMediumTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root rather than parent; it is attached
    // afterward.
    View root = inflater.inflate(R.layout.s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BLMediumTitleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      // llBase is the root view itself, so llBase and rootView name the same object. If the root
      // is not a BLLinearLayout, this cast throws ClassCastException before any child lookup.
      BLLinearLayout llBase = (BLLinearLayout) rootView;

      id = R.id.v5;
      MediumBoldTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new BLMediumTitleBinding((BLLinearLayout) rootView, llBase, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
