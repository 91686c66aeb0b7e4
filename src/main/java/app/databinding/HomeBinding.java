/*
 * Binds layout R.layout.B0. Its root is a ConstraintLayout holding a Banner, an included row,
 * several images, a FrameLayout, two nested ConstraintLayouts, a title, two RecyclerViews, a
 * SmartRefreshLayout and a BLTextView. inflate produces the tree, and bind resolves fourteen
 * required children in a fixed order. It fails with a NullPointerException naming the first id not
 * found. The root is stored twice, as root and as layoutTop, so both fields refer to the same view
 * when built by bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.skit.R;
import com.youth.banner.Banner;

/** 布局 R.layout.B0 的 ViewBinding。 */
public final class HomeBinding implements ViewBinding {
  /** 布局根节点，和 getRoot() 返回值一致。 */
  public final ConstraintLayout root;
  /** Banner，对应 id=@+id/c。 */
  public final Banner banner;
  /** include 的子布局，对应 id=@+id/D。 */
  public final IconTextItemBinding includedRow;
  /** 图标1，对应 id=@+id/f1。 */
  public final ImageView imageLeft;
  /** 图标2，对应 id=@+id/t1。 */
  public final ImageView imageRight;
  /** 图标3，对应 id=@+id/O1。 */
  public final ImageView imageCenter;
  /** 容器，对应 id=@+id/U1。 */
  public final FrameLayout frameContainer;
  /** 根节点本身，与 root 相同。 */
  public final ConstraintLayout layoutTop;
  /** 区域，对应 id=@+id/Q2。 */
  public final ConstraintLayout layoutMiddle;
  /** 区域，对应 id=@+id/s3。 */
  public final ConstraintLayout layoutBottom;
  /** 标题文本，对应 id=@+id/A3。 */
  public final TextView title;
  /** 第一条 RecyclerView，对应 id=@+id/Q3。 */
  public final RecyclerView recyclerOne;
  /** 第二条 RecyclerView，对应 id=@+id/e4。 */
  public final RecyclerView recyclerTwo;
  /** SmartRefreshLayout，对应 id=@+id/f4。 */
  public final SmartRefreshLayout refreshLayout;
  /** 操作按钮，对应 id=@+id/W7。 */
  public final BLTextView actionButton;
  /** 额外图片，对应 id=@+id/r8。 */
  public final ImageView imageExtra;

  /**
   * Stores the given views as-is with no checks. bind is the path that ensures each one was
   * actually found before this runs.
   */
  public HomeBinding(
      ConstraintLayout root,
      Banner banner,
      IconTextItemBinding includedRow,
      ImageView imageLeft,
      ImageView imageRight,
      ImageView imageCenter,
      FrameLayout frameContainer,
      ConstraintLayout layoutTop,
      ConstraintLayout layoutMiddle,
      ConstraintLayout layoutBottom,
      TextView title,
      RecyclerView recyclerOne,
      RecyclerView recyclerTwo,
      SmartRefreshLayout refreshLayout,
      BLTextView actionButton,
      ImageView imageExtra) {
    this.root = root;
    this.banner = banner;
    this.includedRow = includedRow;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageCenter = imageCenter;
    this.frameContainer = frameContainer;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutBottom = layoutBottom;
    this.title = title;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.refreshLayout = refreshLayout;
    this.actionButton = actionButton;
    this.imageExtra = imageExtra;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static HomeBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot is false, so the inflater returns
    // the layout root rather than the parent, and addView below attaches it when requested.
    View root = inflater.inflate(R.layout.B0, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id that
    // was being looked up.
    int id;
    missingId: {
      // Each lookup assigns id first. If R.id.c is absent, the break leaves id equal to R.id.c,
      // and the error path names that resource.
      id = R.id.c;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.D;
      // The include's root is fetched as a plain View and handed to IconTextItemBinding.bind.
      // Anything that call throws is not caught here and surfaces before f1 is checked.
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      IconTextItemBinding binding_includedRow = IconTextItemBinding.bind(includedRow);

      id = R.id.f1;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.t1;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.O1;
      ImageView imageCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      id = R.id.U1;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // There is no lookup for the top region, because findChildViewById searches only the
      // descendants of rootView. The root is cast directly instead. A root that is not a
      // ConstraintLayout fails here with ClassCastException, before Q2 and the later ids are
      // checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // sequence is reported.
      id = R.id.Q2;
      ConstraintLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.s3;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.A3;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.Q3;
      RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOne == null) {
        break missingId;
      }

      id = R.id.e4;
      RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = R.id.f4;
      // The generic result is cast to SmartRefreshLayout on assignment. A view with id f4 of
      // another type throws ClassCastException here instead of the missing-view error.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.W7;
      BLTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.r8;
      ImageView imageExtra = ViewBindings.findChildViewById(rootView, id);
      if (imageExtra == null) {
        break missingId;
      }

      // The argument order must match the constructor. root appears in the first and eighth
      // positions, filling both root and layoutTop with the same view.
      return new HomeBinding(root, banner, binding_includedRow, imageLeft, imageRight,
          imageCenter, frameContainer, root, layoutMiddle, layoutBottom, title,
          recyclerOne, recyclerTwo, refreshLayout, actionButton, imageExtra);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message. For example, a missing A3 yields a message ending in
    // the resource name of R.id.A3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
