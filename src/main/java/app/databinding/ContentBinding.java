/*
 * Wraps an already inflated view as a list section. bind finds the refresh layout, the
 * RecyclerView and the empty view under it, builds an IconTextItemBinding from the empty view, and
 * throws an exception naming the first id it could not find. There is no inflate, so the caller
 * supplies the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.belvarex.skit.R;

/** The list part of a list page: its refresh layout, list and empty view (ids f4, Q3 and D). */
public final class ContentBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind needs no cast and any root type works.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /** 空数据视图，对应 id=@+id/D。 */
  @NonNull
  public final IconTextItemBinding emptyLayout;

  public ContentBinding(@NonNull View rootView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull IconTextItemBinding emptyLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the missing id for the exception
    // message.
    missingId: {
      id = R.id.f4;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.Q3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.D;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      IconTextItemBinding binding_emptyLayout = IconTextItemBinding.bind(emptyLayout);

      // The public constructor is used here too; it checks nothing itself.
      return new ContentBinding(rootView, refreshLayout, recyclerView, binding_emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
