/*
 * Exposes the ad strip of the likes and favourites screen: a FrameLayout container, the ad image
 * and its close button, under a LinearLayout root. Both inflate overloads lead into bind. bind
 * fetches the three children by id in that order and throws with the name of the first absent id.
 * The binding keeps no state beyond these final references.
 */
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
 * The likes and favourites list with its ad strip (R.layout.fragment_favorite_like); the list
 * itself is the shared content layout.
 */
public final class FragmentFavoriteLikeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound as its own field beside ivAd and ivAdClose; bind checks only that each id exists
   * somewhere below the root, not how the three are nested.
   */
  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivAdClose;

  public FragmentFavoriteLikeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutAd, @NonNull ImageView ivAd, @NonNull ImageView ivAdClose) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
    this.ivAd = ivAd;
    this.ivAdClose = ivAdClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent layout params and is not attached; the caller must
    // place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only resolves layout params; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteLikeBinding bind(@NonNull View rootView) {
    // The first required child that is missing is named in the exception.
    int id;
    // layout_ad, iv_ad and iv_ad_close are checked in that order; if only iv_ad_close is missing,
    // both earlier lookups succeed and the exception names iv_ad_close.
    missingId: {
      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_ad_close;
      ImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdClose == null) {
        break missingId;
      }

      return new FragmentFavoriteLikeBinding((LinearLayout) rootView, layoutAd, ivAd, ivAdClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
