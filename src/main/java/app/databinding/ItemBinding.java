/*
 * Binds layout R.layout.e, whose root is a RelativeLayout holding an icon image and a label text.
 * The one-argument inflate forwards to the three-argument form with no parent. Every inflate path
 * ends in bind, which checks both children by id and throws, naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;

/** 布局 R.layout.e 的 ViewBinding。 */
public final class ItemBinding implements ViewBinding {
  /** 布局根节点，和 getRoot() 返回值一致。 */
  public final RelativeLayout root;
  /** 图标，对应 id=@+id/a。 */
  public final ImageView iconImage;
  /** 标签文本，对应 id=@+id/x5。 */
  public final TextView labelText;

  public ItemBinding(RelativeLayout root, ImageView iconImage, TextView labelText) {
    this.root = root;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.e, parent, false);
    // Attaching happens after inflation, so the returned binding's root is the inflated layout
    // rather than the parent. A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.x5;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast fails if rootView is not a
      // RelativeLayout.
      return new ItemBinding((RelativeLayout) rootView, iconImage, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
