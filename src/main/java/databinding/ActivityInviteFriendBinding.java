/*
 * Gathers the invite-friend layout's views into one object built once per inflated root, including
 * the nested title bar. inflate creates the root and hands it to bind. bind walks eleven ids in
 * order and wraps the title bar's view in its own TitleBarBinding. It stops at the first id that
 * has no view and reports that id's resource name in a NullPointerException. The binding is built
 * only when every lookup has succeeded.
 */
package databinding;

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
import app.databinding.TitleBarBinding;
import com.belvarex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding for mine_invite_friend.xml. */
public final class ActivityInviteFriendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a view: bind passes the included title bar's view to
   * TitleBarBinding.bind, and the title bar's own views are reached through this object.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvBindInvite;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextView tvParentInviteCode;

  @NonNull
  public final TextView tvDirect;

  @NonNull
  public final TextView tvIndirect;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final RecyclerView rvRemark;

  /**
   * Unlike bind, this public constructor runs no null checks, so code that calls it directly must
   * supply every view itself.
   */
  public ActivityInviteFriendBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvInviteCode, @NonNull TextView tvCopy, @NonNull TextView tvBindInvite, @NonNull LinearLayout layoutParent, @NonNull TextView tvParentInviteCode, @NonNull TextView tvDirect, @NonNull TextView tvIndirect, @NonNull TextView tvShare, @NonNull RecyclerView rvRemark) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.tvInviteCode = tvInviteCode;
    this.tvCopy = tvCopy;
    this.tvBindInvite = tvBindInvite;
    this.layoutParent = layoutParent;
    this.tvParentInviteCode = tvParentInviteCode;
    this.tvDirect = tvDirect;
    this.tvIndirect = tvIndirect;
    this.tvShare = tvShare;
    this.rvRemark = rvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root's layout_ attributes, and the root is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent generate layout params, while the
    // returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.mine_invite_friend, parent, false);
    // parent is dereferenced here without a check, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break carries the failing id out of the block to the error
    // path below.
    missingId: {
      id = R.id.s3;
      // Fetched as a plain View because only TitleBarBinding needs its concrete type.
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // Bound before the remaining lookups run, so anything TitleBarBinding.bind does happens
      // ahead of the checks on the refresh layout and the text views.
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.m_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.m_tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.m_tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.m_tv_bind_invite;
      TextView tvBindInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvBindInvite == null) {
        break missingId;
      }

      id = R.id.m_layout_parent;
      LinearLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.m_tv_parent_invite_code;
      TextView tvParentInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvParentInviteCode == null) {
        break missingId;
      }

      id = R.id.m_tv_direct;
      TextView tvDirect = ViewBindings.findChildViewById(rootView, id);
      if (tvDirect == null) {
        break missingId;
      }

      id = R.id.m_tv_indirect;
      TextView tvIndirect = ViewBindings.findChildViewById(rootView, id);
      if (tvIndirect == null) {
        break missingId;
      }

      id = R.id.m_tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.m_rv_remark;
      RecyclerView rvRemark = ViewBindings.findChildViewById(rootView, id);
      if (rvRemark == null) {
        break missingId;
      }

      // Reached only after all eleven ids resolved. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout root is of another type.
      return new ActivityInviteFriendBinding((LinearLayout) rootView, titleBar, refreshLayout, tvInviteCode, tvCopy, tvBindInvite, layoutParent, tvParentInviteCode, tvDirect, tvIndirect, tvShare, rvRemark);
    }
    // For example, if m_tv_share is absent, id still holds R.id.m_tv_share here, and the message
    // ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
