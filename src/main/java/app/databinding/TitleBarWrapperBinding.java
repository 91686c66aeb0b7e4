/*
 * Wraps a LinearLayout layout whose only required child is the title bar, exposing it as a nested
 * TitleBarBinding. The inflate overloads build the layout and pass the root to bind. bind finds
 * the bar by id and delegates to TitleBarBinding.bind, or throws an exception naming the id if the
 * bar is missing.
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

public final class TitleBarWrapperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the bar's own binding, so callers reach its views through this field rather than through
   * separate fields.
   */
  @NonNull
  public final TitleBarBinding includedBar;

  public TitleBarWrapperBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding includedBar) {
    this.rootView = rootView;
    this.includedBar = includedBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Any exception thrown by TitleBarBinding.bind propagates unchanged. Only a missing bar
      // reaches the resource-name message below.
      id = R.id.s3;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      TitleBarBinding binding_includedBar = TitleBarBinding.bind(includedBar);

      return new TitleBarWrapperBinding((LinearLayout) rootView, binding_includedBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
