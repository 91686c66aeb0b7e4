/*
 * Binds one account row: a first-item marker view, avatar, nickname and uid texts, and logged-in
 * and logged-out views, all under a LinearLayout root. inflate routes the new tree to bind. bind
 * looks up six ids in a fixed order and throws on the first missing one. The m_first_item_mark id
 * is also bound by ItemAddAccountBinding, so both row layouts must keep a child with that id.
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

/** Binding for mine_item_account.xml. */
public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so any widget can carry this id; bind only requires that it exists.
   */
  @NonNull
  public final View firstItemMark;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView uidText;

  /**
   * Both state views must exist in mine_item_account regardless of which one the caller shows;
   * bind throws if either is absent.
   */
  @NonNull
  public final View loggedInView;

  @NonNull
  public final View loggedOutView;

  public ItemAccountBinding(@NonNull LinearLayout rootView, @NonNull View firstItemMark, @NonNull ImageView avatarView, @NonNull TextView nickText, @NonNull TextView uidText, @NonNull View loggedInView, @NonNull View loggedOutView) {
    this.rootView = rootView;
    this.firstItemMark = firstItemMark;
    this.avatarView = avatarView;
    this.nickText = nickText;
    this.uidText = uidText;
    this.loggedInView = loggedInView;
    this.loggedOutView = loggedOutView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the row's layout params here; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.mine_item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_first_item_mark;
      View firstItemMark = ViewBindings.findChildViewById(rootView, id);
      if (firstItemMark == null) {
        break missingId;
      }

      id = R.id.m_avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.m_nick_text;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.m_uid_text;
      TextView uidText = ViewBindings.findChildViewById(rootView, id);
      if (uidText == null) {
        break missingId;
      }

      id = R.id.m_logged_in_view;
      View loggedInView = ViewBindings.findChildViewById(rootView, id);
      if (loggedInView == null) {
        break missingId;
      }

      id = R.id.m_logged_out_view;
      View loggedOutView = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutView == null) {
        break missingId;
      }

      // The cast assumes mine_item_account has a LinearLayout root; another root type throws
      // ClassCastException.
      return new ItemAccountBinding((LinearLayout) rootView, firstItemMark, avatarView, nickText, uidText, loggedInView, loggedOutView);
    }
    // Example: a layout missing only m_uid_text passes the first three lookups and fails there, so
    // the message names m_uid_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
