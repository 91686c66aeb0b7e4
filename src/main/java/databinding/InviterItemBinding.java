/*
 * Binds a mine_item_inviter row. bind finds four required descendants (m_divider, m_avatar_image,
 * m_nick_text and m_time_text) under a LinearLayout root and passes them to the constructor. The
 * inflate overloads only create the view and delegate to bind, so every binding built through them
 * has passed the same lookups.
 */
package databinding;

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

/** Binding for mine_item_inviter.xml. */
public final class InviterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView timeText;

  /**
   * Public, so a binding can also be put together from views obtained elsewhere, skipping the null
   * checks that bind performs.
   */
  public InviterItemBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull ImageView avatarImage, @NonNull TextView nickText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.divider = divider;
    this.avatarImage = avatarImage;
    this.nickText = nickText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row itself is returned rather than the parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.mine_item_inviter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviterItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, leaving id set to that child. The exception then reports it
    // by resource name, for example m_nick_text if only that view is absent.
    missingId: {
      id = R.id.m_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.m_avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.m_nick_text;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.m_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new InviterItemBinding((LinearLayout) rootView, divider, avatarImage, nickText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
