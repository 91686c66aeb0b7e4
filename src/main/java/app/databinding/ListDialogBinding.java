/*
 * Binds a dialog layout with a RelativeLayout root containing a button, a ListView and a nested
 * title bar layout. bind resolves the button, finds the title bar's root view and hands it to
 * TitleBarBinding.bind to build a child binding, then resolves the list. A missing view aborts
 * with an exception naming its id. The nested binding is kept as a field so callers reach the
 * title bar's views through it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;

public final class ListDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * A nested binding rather than a View; it holds the references into the title bar subtree.
   */
  @NonNull
  public final TitleBarBinding headerBinding;

  @NonNull
  public final ListView itemList;

  public ListDialogBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton actionButton,
      @NonNull TitleBarBinding headerBinding, @NonNull ListView itemList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerBinding = headerBinding;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; attaching, when asked for, is
    // done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.p;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.s3;
      // Looked up as a plain View because only its subtree matters here; the typed work is left to
      // TitleBarBinding.bind.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs before the list lookup, so whatever TitleBarBinding.bind raises surfaces before
      // itemList is checked.
      TitleBarBinding binding_headerBinding = TitleBarBinding.bind(headerBinding);

      id = R.id.z3;
      ListView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException after
      // all lookups succeed.
      return new ListDialogBinding((RelativeLayout) rootView, actionButton, binding_headerBinding,
          itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
