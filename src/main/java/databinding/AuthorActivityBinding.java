/*
 * Holds the author page's views as final fields: header controls and counts, a banner frame and
 * the episode list. inflate inflates the layout with no parent and passes its root to bind, and
 * bind can also be called on a root inflated elsewhere. bind looks up nine children in a fixed
 * order. It constructs the binding only when every lookup returns a view and throws otherwise.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The author page (R.layout.activity_author); its episode grid is the page list (Q3 in f4, empty view D).
 */
public final class AuthorActivityBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout only after all nine children have been found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * The generic lookup is cast to this type on assignment, so a different view class carrying this
   * id would fail with ClassCastException.
   */
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView focusButton;

  @NonNull
  public final TextView sloganText;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RecyclerView dramaRecyclerView;

  /**
   * Public and has no checks of its own; bind reaches it only after every argument has passed its
   * null test.
   */
  public AuthorActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull RoundedImageView avatarImage, @NonNull TextView nameText, @NonNull TextView focusButton, @NonNull TextView sloganText, @NonNull TextView likesText, @NonNull TextView fansText, @NonNull FrameLayout bannerContainer, @NonNull RecyclerView dramaRecyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.focusButton = focusButton;
    this.sloganText = sloganText;
    this.likesText = likesText;
    this.fansText = fansText;
    this.bannerContainer = bannerContainer;
    this.dramaRecyclerView = dramaRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The only inflate path: no parent and no attaching. LayoutInflater therefore ignores the
    // root's layout_ attributes, and the caller decides where the root goes.
    return bind(inflater.inflate(R.layout.activity_author, null, false));
  }

  @NonNull
  public static AuthorActivityBinding bind(@NonNull View rootView) {
    // The first required child that is missing is named in the exception.
    int id;
    // Each step writes id before its lookup. On a break, id is the failing id and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.focus_button;
      TextView focusButton = ViewBindings.findChildViewById(rootView, id);
      if (focusButton == null) {
        break missingId;
      }

      id = R.id.slogan_text;
      TextView sloganText = ViewBindings.findChildViewById(rootView, id);
      if (sloganText == null) {
        break missingId;
      }

      id = R.id.likes_text;
      TextView likesText = ViewBindings.findChildViewById(rootView, id);
      if (likesText == null) {
        break missingId;
      }

      id = R.id.fans_text;
      TextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.drama_recycler_view;
      RecyclerView dramaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dramaRecyclerView == null) {
        break missingId;
      }

      // All nine lookups passed; the cast assumes the layout's top view is a LinearLayout.
      return new AuthorActivityBinding((LinearLayout) rootView, backButton, avatarImage, nameText, focusButton, sloganText, likesText, fansText, bannerContainer, dramaRecyclerView);
    }
    // For example, with no view for R.id.fans_text, the block breaks at that step and the message
    // ends in id/fans_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
