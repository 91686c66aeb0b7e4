/*
 * Binds layout R.layout.d, a LinearLayout holding two includes, a title text, a RecyclerView, a
 * SmartRefreshLayout and a SideBar. bind resolves the six children in order. It wraps the include
 * with id D through IconTextItemBinding.bind and the one with id s3 through TitleBarBinding.bind,
 * so the nested bindings exist before the outer one is built. A missing id stops the walk and is
 * reported by resource name in a NullPointerException. Both inflate overloads lead to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.SideBar;

/** 布局 R.layout.d 的 ViewBinding。 */
public final class SearchBinding implements ViewBinding {
  /** 布局根节点，和 getRoot() 返回值一致。 */
  public final LinearLayout root;
  /** include 的子布局，对应 id=@+id/D。 */
  public final IconTextItemBinding includedRow;
  /** 标题文本，对应 id=@+id/g0。 */
  public final TextView titleText;
  /** include 的子布局，对应 id=@+id/s3。 */
  public final TitleBarBinding includedFooter;
  /** 列表，对应 id=@+id/Q3。 */
  public final RecyclerView recyclerView;
  /** SmartRefreshLayout，对应 id=@+id/f4。 */
  public final SmartRefreshLayout refreshLayout;
  /** SideBar，对应 id=@+id/t4。 */
  public final SideBar sideBar;

  public SearchBinding(
      LinearLayout root,
      IconTextItemBinding includedRow,
      TextView titleText,
      TitleBarBinding includedFooter,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      SideBar sideBar) {
    this.root = root;
    this.includedRow = includedRow;
    this.titleText = titleText;
    this.includedFooter = includedFooter;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sideBar = sideBar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent. The layout root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  public static SearchBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this block. id then holds the id last tried, which is the
    // one that came back null.
    missingId: {
      id = R.id.D;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // The nested binding is created right after its include root is found. A failure inside
      // IconTextItemBinding.bind therefore surfaces before g0 or any later id is checked.
      IconTextItemBinding binding_includedRow = IconTextItemBinding.bind(includedRow);

      id = R.id.g0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.s3;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // Same pattern for the s3 include, which TitleBarBinding.bind wraps into includedFooter. Its
      // failures also propagate uncaught.
      TitleBarBinding binding_includedFooter = TitleBarBinding.bind(includedFooter);

      id = R.id.Q3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.f4;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.t4;
      // The generic lookup is cast to SideBar on assignment. A view with id t4 of another type
      // throws ClassCastException rather than the missing-view error.
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed. A non-LinearLayout root is
      // therefore detected last.
      return new SearchBinding((LinearLayout) rootView, binding_includedRow, titleText,
          binding_includedFooter, recyclerView, refreshLayout, sideBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
