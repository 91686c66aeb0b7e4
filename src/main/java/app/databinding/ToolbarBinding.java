/*
 * Binds layout R.layout.C0, a LinearLayout whose single required child is the include with id D.
 * bind finds that include's root and wraps it with IconTextItemBinding.bind, so includedRow holds
 * the nested binding while root is the outer layout. Only the three-argument inflate is offered
 * here, so callers always pass the parent and the attach flag explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;

/** 布局 R.layout.C0 的 ViewBinding。 */
public final class ToolbarBinding implements ViewBinding {
  /** 布局根节点，和 getRoot() 返回值一致。 */
  public final LinearLayout root;
  /** include 的子布局，对应 id=@+id/D。 */
  public final IconTextItemBinding includedRow;

  public ToolbarBinding(LinearLayout root, IconTextItemBinding includedRow) {
    this.root = root;
    this.includedRow = includedRow;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ToolbarBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.C0, parent, false);
    // attachToParent true needs a non-null parent. The root is added only after inflation, so bind
    // receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.D;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // Any exception from IconTextItemBinding.bind propagates uncaught, so it reaches the caller
      // instead of the missing-view message below.
      IconTextItemBinding binding_includedRow = IconTextItemBinding.bind(includedRow);

      return new ToolbarBinding((LinearLayout) rootView, binding_includedRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
