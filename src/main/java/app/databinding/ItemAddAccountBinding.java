/*
 * Binds the add-account row: a first-item marker and a label text under a LinearLayout root.
 * inflate builds mine_item_add_account and passes it to bind. bind checks m_first_item_mark before
 * m_label_text and throws, naming whichever is missing first.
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
import com.belvarex.skit.R;

/** Binding for mine_item_add_account.xml. */
public final class ItemAddAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Shares the m_first_item_mark id with ItemAccountBinding; each binding searches only below its
   * own root, so it finds its own row's marker.
   */
  @NonNull
  public final View firstItemMark;

  @NonNull
  public final TextView labelText;

  public ItemAddAccountBinding(@NonNull LinearLayout rootView, @NonNull View firstItemMark, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.firstItemMark = firstItemMark;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only sets layout params; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mine_item_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_first_item_mark;
      View firstItemMark = ViewBindings.findChildViewById(rootView, id);
      if (firstItemMark == null) {
        break missingId;
      }

      id = R.id.m_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a different root type throws ClassCastException here.
      return new ItemAddAccountBinding((LinearLayout) rootView, firstItemMark, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
