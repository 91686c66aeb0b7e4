/*
 * Binds layout R.layout.E, a LinearLayout root holding a RoundedImageView, a BLImageView, a
 * BLLinearLayout, an include, a ScrollView, a TextView and a BLTextView. bind walks seven ids in a
 * fixed order (Q0, p1, d3, s3, o4, v6, U7) and wraps the s3 include with TitleBarBinding.bind as
 * soon as it is found. The first id with no matching descendant ends the walk with a
 * NullPointerException naming it, and the ids after it are not checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.belvarex.skit.R;

/** 布局 R.layout.E 的 ViewBinding。 */
public final class UserInfoBinding implements ViewBinding {
  /** 布局根节点，和 getRoot() 返回值一致。 */
  public final LinearLayout root;
  /** 头像，对应 id=@+id/Q0。 */
  public final RoundedImageView avatar;
  /** 封面图，对应 id=@+id/p1。 */
  public final BLImageView coverImage;
  /** 信息容器，对应 id=@+id/d3。 */
  public final BLLinearLayout container;
  /** include 的子布局，对应 id=@+id/s3。 */
  public final TitleBarBinding includedFooter;
  /** 滚动容器，对应 id=@+id/o4。 */
  public final ScrollView scrollView;
  /** 正文文本，对应 id=@+id/v6。 */
  public final TextView contentText;
  /** 操作按钮，对应 id=@+id/U7。 */
  public final BLTextView actionButton;

  public UserInfoBinding(
      LinearLayout root,
      RoundedImageView avatar,
      BLImageView coverImage,
      BLLinearLayout container,
      TitleBarBinding includedFooter,
      ScrollView scrollView,
      TextView contentText,
      BLTextView actionButton) {
    this.root = root;
    this.avatar = avatar;
    this.coverImage = coverImage;
    this.container = container;
    this.includedFooter = includedFooter;
    this.scrollView = scrollView;
    this.contentText = contentText;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload, equivalent to passing null and false to the full form.
    return inflate(inflater, null, false);
  }

  public static UserInfoBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.E, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the error path, with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.Q0;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.p1;
      BLImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.d3;
      BLLinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.s3;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // Built right after its root is found and before o4 is checked. An exception from
      // TitleBarBinding.bind is not caught and propagates out of bind.
      TitleBarBinding binding_includedFooter = TitleBarBinding.bind(includedFooter);

      id = R.id.o4;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.v6;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.U7;
      // The generic lookup is cast to BLTextView on assignment. A U7 view of another type
      // therefore fails with ClassCastException rather than the missing-view error.
      BLTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new UserInfoBinding((LinearLayout) rootView, avatar, coverImage, container,
          binding_includedFooter, scrollView, contentText, actionButton);
    }
    // Example: if every view up to v6 is found but U7 is absent, id equals R.id.U7, and
    // getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
