/*
 * Wraps a title bar view that already exists, exposing its back icon, title text, and the
 * right-hand text and icon with their container. There is no inflate here: callers pass the bar's
 * root view to bind. bind finds five children and builds the binding, or throws naming the first
 * one missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;

/** The title bar included at R.id.s3: back, title and a right-hand action (text and icon). */
public final class TitleBarBinding implements ViewBinding {
  /** 布局根节点，也用于设置标题栏背景。 */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  /** 右侧点击区域，包含 rightText 和 rightIcon。 */
  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Stores the views unchecked; the non-null guarantee comes only from bind.
   */
  public TitleBarBinding(@NonNull RelativeLayout titleBar, @NonNull ImageView backButton,
      @NonNull TextView titleText, @NonNull LinearLayout rightLayout, @NonNull TextView rightText,
      @NonNull ImageView rightIcon) {
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.titleText = titleText;
    this.rightLayout = rightLayout;
    this.rightText = rightText;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return titleBar;
  }

  /**
   * Lookups search below rootView, and the final cast needs a RelativeLayout, so rootView must be
   * the bar's root. Passing a containing view of another type ends in ClassCastException even when
   * every child is found.
   */
  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves through break with id still naming it. Example: if title_right_text
    // is missing, the back, title and right container lookups pass, and the message names
    // title_right_text.
    missingId: {
      id = R.id.title_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_right;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.title_right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      return new TitleBarBinding((RelativeLayout) rootView, backButton, titleText, rightLayout,
          rightText, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
