/*
 * Binds layout R.layout.e0, whose only required child is the view with id s3. bind passes that
 * view to TitleBarBinding.bind and stores the result in includedFooter. Both inflate overloads
 * lead into bind. If the s3 view is absent, bind throws a NullPointerException naming that id.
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

/** 布局 R.layout.e0 的 ViewBinding。 */
public final class ContainerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TitleBarBinding includedFooter;

  public ContainerBinding(LinearLayout rootView, TitleBarBinding includedFooter) {
    this.rootView = rootView;
    this.includedFooter = includedFooter;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.e0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.s3;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // Any failure inside TitleBarBinding.bind is not caught here and propagates to the caller.
      TitleBarBinding binding_includedFooter = TitleBarBinding.bind(includedFooter);

      return new ContainerBinding((LinearLayout) rootView, binding_includedFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
