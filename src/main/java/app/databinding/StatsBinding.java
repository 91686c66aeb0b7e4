/*
 * Binds layout R.layout.b1, a ConstraintLayout root with two BLLinearLayout panels and two texts.
 * bind looks up the panels, casts the root as the container, then looks up the two texts. It stops
 * at the first absent id and throws a NullPointerException carrying its resource name. The
 * resulting binding stores the root both as root and as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.belvarex.skit.R;

/** 布局 R.layout.b1 的 ViewBinding。 */
public final class StatsBinding implements ViewBinding {
  /** 布局根节点，和 getRoot() 返回值一致。 */
  public final ConstraintLayout root;
  /** 容器，对应 id=@+id/a2。 */
  public final BLLinearLayout leftPanel;
  /** 容器，对应 id=@+id/d2。 */
  public final BLLinearLayout rightPanel;
  /** 根节点本身，与 root 相同。 */
  public final ConstraintLayout container;
  /** 数值文本，对应 id=@+id/D5。 */
  public final TextView valueText;
  /** 说明文本，对应 id=@+id/E5。 */
  public final TextView labelText;

  public StatsBinding(
      ConstraintLayout root,
      BLLinearLayout leftPanel,
      BLLinearLayout rightPanel,
      ConstraintLayout container,
      TextView valueText,
      TextView labelText) {
    this.root = root;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.container = container;
    this.valueText = valueText;
    this.labelText = labelText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static StatsBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here. attachToRoot is false, so the
    // inflater returns the layout root, which addView attaches if requested.
    View root = inflater.inflate(R.layout.b1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a2;
      BLLinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.d2;
      BLLinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // The root is not a descendant of itself, so findChildViewById could not return it, and it
      // is cast instead. A non-ConstraintLayout root throws ClassCastException at this point,
      // ahead of the D5 and E5 checks.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.D5;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.E5;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new StatsBinding(container, leftPanel, rightPanel, container, valueText, labelText);
    }
    // Example: if a2, d2 and D5 exist but E5 does not, id is R.id.E5 here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
