/*
 * Binds a search bar layout: a LinearLayout root with a ClearEditText and an included title bar.
 * Both inflate overloads lead to bind, which looks the two up by id and wraps the title bar's own
 * root in a TitleBarBinding.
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
import com.belvarex.skit.widget.ClearEditText;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText editText;

  @NonNull
  public final TitleBarBinding titleBar;

  public SearchBarBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText editText,
      @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.editText = editText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching it gives the root the parent's layout
    // parameters. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.Y;
      ClearEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The title bar is an include, so its root view is found here and then passed to
      // TitleBarBinding.bind to resolve the views inside it.
      id = R.id.s3;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      return new SearchBarBinding((LinearLayout) rootView, editText, titleBar);
    }
    // id holds Y or s3, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
