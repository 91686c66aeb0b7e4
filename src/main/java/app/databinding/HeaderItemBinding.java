/*
 * Holds two ImageViews, a BLTextView and a MediumBoldTextView under a BLLinearLayout root. Inflate
 * creates the tree from a layout resource, optionally adds it to a parent, and passes the root to
 * bind. Bind resolves the four children by id in order and throws a NullPointerException naming
 * the first missing one. Only the three-argument inflate exists, so callers always choose a parent
 * and an attach mode.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

public final class HeaderItemBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final BLTextView nameText;

  @NonNull
  public final MediumBoldTextView descText;

  public HeaderItemBinding(@NonNull BLLinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView vipIcon, @NonNull BLTextView nameText,
      @NonNull MediumBoldTextView descText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.vipIcon = vipIcon;
    this.nameText = nameText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root, not the parent, reaches bind. The parent still
    // supplies layout params, and a true attachToParent needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.X1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if the first ImageView is found but the second is not, id holds the second id
    // when the block is left, so the message names that id and the text views are not looked up.
    missingId: {
      id = R.id.v0;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.A1;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // The same id is used for a MediumBoldTextView in CodeLoginBinding3. Lookups are scoped to
      // the given root, so each layout gets its own view.
      id = R.id.u5;
      BLTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.f8;
      MediumBoldTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout, since it is cast to that type after all four lookups
      // succeed.
      return new HeaderItemBinding((BLLinearLayout) rootView, avatar, vipIcon, nameText, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
