/*
 * Wraps the views of layout R.layout.H1 in typed fields so callers avoid repeated lookups. inflate
 * builds the view tree and hands its root to bind. bind finds each required child by id and stops
 * at the first one missing, reporting it by resource name. Otherwise it returns a binding that
 * holds the root, the cover image and the name text.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.belvarex.skit.R;

/** 布局 R.layout.H1 的 ViewBinding。 */
public final class CardBinding implements ViewBinding {
  /** 布局根节点，和 getRoot() 返回值一致。 */
  public final LinearLayout root;
  /** 封面图，对应 id=@+id/t0。 */
  public final RoundedImageView coverImage;
  /** 标题文本，对应 id=@+id/h7。 */
  public final TextView nameText;

  public CardBinding(LinearLayout root, RoundedImageView coverImage, TextView nameText) {
    this.root = root;
    this.coverImage = coverImage;
    this.nameText = nameText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CardBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false. The inflater then gives the root the parent's
    // layout params but returns the layout root itself, and attaching is done separately below.
    View root = inflater.inflate(R.layout.H1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit. After a break, id still holds the
    // id whose lookup came back null.
    missingId: {
      id = R.id.t0;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.h7;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new CardBinding((LinearLayout) rootView, coverImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
