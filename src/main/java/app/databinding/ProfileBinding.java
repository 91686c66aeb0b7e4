/*
 * Binds layout R.layout.F1, rooted at a BLConstraintLayout with two images and a name text. bind
 * finds the two images, takes the root itself as container, then finds the text. It builds the
 * binding with the root filling both root and container. The first missing id aborts the walk with
 * a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belvarex.skit.R;

/** 布局 R.layout.F1 的 ViewBinding。 */
public final class ProfileBinding implements ViewBinding {
  /** 布局根节点，和 getRoot() 返回值一致。 */
  public final BLConstraintLayout root;
  /** 图标，对应 id=@+id/Z0。 */
  public final ImageView imageLeft;
  /** 图标，对应 id=@+id/n1。 */
  public final ImageView imageRight;
  /** 根节点本身，与 root 相同。 */
  public final BLConstraintLayout container;
  /** 文本，对应 id=@+id/V5。 */
  public final TextView nameText;

  public ProfileBinding(
      BLConstraintLayout root,
      ImageView imageLeft,
      ImageView imageRight,
      BLConstraintLayout container,
      TextView nameText) {
    this.root = root;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.container = container;
    this.nameText = nameText;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return root;
  }

  public static ProfileBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false means bind always receives the layout root, whether or not
    // it is then added to the parent.
    View root = inflater.inflate(R.layout.F1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Z0;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.n1;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      // container is not looked up because findChildViewById searches only the descendants of
      // rootView. This cast runs before the V5 check, so a root of the wrong type throws
      // ClassCastException even if V5 is also missing.
      BLConstraintLayout container = (BLConstraintLayout) rootView;

      id = R.id.V5;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // container is passed twice, so a binding built by bind has root and container pointing at
      // the same view.
      return new ProfileBinding(container, imageLeft, imageRight, container, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
