/*
 * Gathers a ClearEditText, two TextViews, a RecyclerView, a SmartRefreshLayout, a SideBar and two
 * included layouts under a LinearLayout root into one holder. The inflate methods build the tree
 * and pass its root to bind. Bind looks up eight children by id in a fixed order and wraps the two
 * included layouts in their own bindings. It builds the holder only when all are present,
 * otherwise it throws a NullPointerException carrying the first absent id's resource name.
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
import com.belvarex.skit.widget.ClearEditText;
import com.belvarex.skit.widget.SideBar;

public final class ContactListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding built from the view found under its id. Its content field is that included
   * view itself, as IconTextItemBinding.bind shows.
   */
  @NonNull
  public final IconTextItemBinding header;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SideBar sideBar;

  public ContactListBinding(@NonNull LinearLayout rootView, @NonNull IconTextItemBinding header,
      @NonNull ClearEditText searchInput, @NonNull TextView indexText, @NonNull TextView hintText,
      @NonNull TitleBarBinding titleBar, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SideBar sideBar) {
    this.rootView = rootView;
    this.header = header;
    this.searchInput = searchInput;
    this.indexText = indexText;
    this.hintText = hintText;
    this.titleBar = titleBar;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the new root that bind expects, then adds
    // it by hand. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if the header, the search input and both TextViews are found but the title bar
    // id finds nothing, the break leaves id at the title bar's id. The thrown message names it,
    // and the RecyclerView, refresh layout and SideBar are never searched for.
    missingId: {
      id = R.id.D;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // IconTextItemBinding.bind casts the found view to LinearLayout and looks up two more ids
      // beneath it. A missing icon or label there therefore throws from inside this call, naming
      // that inner id rather than one of this method's ids.
      IconTextItemBinding binding_header = IconTextItemBinding.bind(header);

      id = R.id.Y;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.g0;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.v2;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.s3;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.Q3;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.f4;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.t4;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed.
      return new ContactListBinding((LinearLayout) rootView, binding_header, searchInput,
          indexText, hintText, binding_titleBar, list, refreshLayout, sideBar);
    }
    // The id left by the break is the one whose lookup returned null, and its resource name
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
