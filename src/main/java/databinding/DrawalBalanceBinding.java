/*
 * Holds direct references to the child views of one inflated drawal_balance tree, so callers reach
 * them without repeated lookups. Both inflate overloads build the tree and pass its root to bind.
 * bind casts the root to LinearLayout and runs the constructor, which does each lookup once with
 * findViewById, in field order. The view with id s3 goes to TitleBarBinding.bind, so that nested
 * binding is created at the same moment.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.skit.R;

import app.databinding.TitleBarBinding;

/**
 * Binding for layout drawal_balance: title bar (s3), and in the refresh layout (f4) the balance,
 * the Alipay state with its bind button, the amount list (Q3) and the withdraw button.
 */
public final class DrawalBalanceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final View footerLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView alipayStatusText;

  @NonNull
  public final TextView bindButton;

  @NonNull
  public final RecyclerView amountList;

  @NonNull
  public final View withdrawButton;

  /**
   * Looks up each child exactly once. The references are final and never refreshed, so later
   * changes to the tree are not reflected in these fields.
   */
  private DrawalBalanceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.titleBar = TitleBarBinding.bind(rootView.findViewById(R.id.s3));
    this.refreshLayout = rootView.findViewById(R.id.f4);
    this.headerLayout = rootView.findViewById(R.id.drawal_header);
    this.footerLayout = rootView.findViewById(R.id.drawal_footer);
    this.balanceText = rootView.findViewById(R.id.drawal_balance);
    this.alipayStatusText = rootView.findViewById(R.id.drawal_alipay_status);
    this.bindButton = rootView.findViewById(R.id.drawal_bind);
    this.amountList = rootView.findViewById(R.id.Q3);
    this.withdrawButton = rootView.findViewById(R.id.drawal_withdraw);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawalBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawalBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself and the parent only
    // supplies layout params. When attachToParent is true, parent must be non-null because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.drawal_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawalBalanceBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout; any other view class makes this cast throw
    // ClassCastException.
    return new DrawalBalanceBinding((LinearLayout) rootView);
  }
}
