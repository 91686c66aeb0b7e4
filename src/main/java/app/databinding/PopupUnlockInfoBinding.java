/*
 * Binds the unlock-with-beans sheet: title, close icon, cover image, name, episodes and price
 * texts, plus the unlock and cancel controls, all under ids with the unlock_info_ prefix. Either
 * inflate overload ends in bind. bind checks eight children in field order and builds the binding,
 * or throws naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.skit.R;

/** Views of the unlock-with-beans sheet (R.layout.popup_unlock_info). */
public final class PopupUnlockInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final ImageView btnClose;
  @NonNull
  public final ImageView ivCover;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvEpisodes;
  @NonNull
  public final TextView tvPrice;
  /**
   * btnUnlock and btnCancel are TextView fields, so the views under unlock_info_unlock and
   * unlock_info_cancel must be TextViews or subclasses. Otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView btnUnlock;
  @NonNull
  public final TextView btnCancel;

  public PopupUnlockInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView btnClose, @NonNull ImageView ivCover, @NonNull TextView tvName, @NonNull TextView tvEpisodes, @NonNull TextView tvPrice, @NonNull TextView btnUnlock, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.btnClose = btnClose;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvEpisodes = tvEpisodes;
    this.tvPrice = tvPrice;
    this.btnUnlock = btnUnlock;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUnlockInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached, and the root is not given a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUnlockInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is the sheet's root. It is added to
    // parent only on request, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_unlock_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUnlockInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id unchanged. Example: with unlock_info_price absent,
    // the first five lookups pass, id holds unlock_info_price, and the message names it.
    missingId: {
      id = R.id.unlock_info_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.unlock_info_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.unlock_info_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.unlock_info_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.unlock_info_episodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }
      id = R.id.unlock_info_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.unlock_info_unlock;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }
      id = R.id.unlock_info_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      return new PopupUnlockInfoBinding((LinearLayout) rootView, tvTitle, btnClose, ivCover, tvName, tvEpisodes, tvPrice, btnUnlock, btnCancel);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
