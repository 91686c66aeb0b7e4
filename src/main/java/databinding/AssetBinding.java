/*
 * Binds the asset page's views into final fields: an included title bar, a header frame and image,
 * and two balance texts. inflate produces the root and passes it to bind. bind looks up five ids
 * in order and binds the title bar through its own binding class. It throws with the resource name
 * of the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.TitleBarBinding;
import com.belvarex.skit.R;

/** Binding for mine_asset.xml. */
public final class AssetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding made from the included title bar's view, not a view itself.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final FrameLayout headerBackground;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView balanceTitleText;

  @NonNull
  public final TextView balanceText;

  /**
   * Public and runs no checks, unlike bind, which calls it only once every view has been found.
   */
  public AssetBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull FrameLayout headerBackground, @NonNull ImageView headerImage, @NonNull TextView balanceTitleText, @NonNull TextView balanceText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.headerBackground = headerBackground;
    this.headerImage = headerImage;
    this.balanceTitleText = balanceTitleText;
    this.balanceText = balanceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.mine_asset, parent, false);
    // A null parent combined with a true attachToParent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so a break reports exactly that view.
    missingId: {
      id = R.id.s3;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar is bound before the header lookups. If a later view is missing, this work is
      // discarded when the method throws.
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.m_header_background;
      FrameLayout headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.m_header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.m_balance_title_text;
      TextView balanceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleText == null) {
        break missingId;
      }

      id = R.id.m_balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new AssetBinding((LinearLayout) rootView, titleBar, headerBackground, headerImage, balanceTitleText, balanceText);
    }
    // For example, a missing balance text gives a message ending in id/m_balance_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
