/*
 * Binds layout R.layout.e1, a LinearLayout root with one MediumBoldTextView found by id W5.
 * inflate builds the tree, optionally attaches it to the parent, and hands the root to bind. bind
 * throws a NullPointerException naming W5 if that child is missing and otherwise returns the
 * binding.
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

import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

/** 布局 R.layout.e1 的 ViewBinding。 */
public final class TitleBinding implements ViewBinding {
  /** 布局根节点，和 getRoot() 返回值一致。 */
  public final LinearLayout root;
  /** 标题文本，对应 id=@+id/W5。 */
  public final MediumBoldTextView titleText;

  public TitleBinding(LinearLayout root, MediumBoldTextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TitleBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root gets the parent's layout params
    // but is returned unattached.
    View root = inflater.inflate(R.layout.e1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.W5;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout.
      return new TitleBinding((LinearLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
