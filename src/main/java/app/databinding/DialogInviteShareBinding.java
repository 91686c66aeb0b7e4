/*
 * Binds the two children of the u_z1 layout, a DiscreteScrollView carousel and a share TextView,
 * beneath a LinearLayout root. inflate builds the tree without attaching it, optionally adds it to
 * the parent, then passes it to bind. bind resolves the children by id and throws on the first
 * missing one.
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
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/** Binding for u_z1.xml. */
public final class DialogInviteShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the carousel view from the scroll library; it shows no items until the caller supplies
   * an adapter.
   */
  @NonNull
  public final DiscreteScrollView carousel;

  @NonNull
  public final TextView shareButton;

  public DialogInviteShareBinding(@NonNull LinearLayout rootView, @NonNull DiscreteScrollView carousel, @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.u_z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteShareBinding bind(@NonNull View rootView) {
    int id;
    // The carousel is checked before the share button, so when both are missing the exception
    // names m_carousel.
    missingId: {
      id = R.id.m_carousel;
      DiscreteScrollView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.m_share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new DialogInviteShareBinding((LinearLayout) rootView, carousel, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
