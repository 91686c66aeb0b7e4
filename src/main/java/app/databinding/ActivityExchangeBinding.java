/*
 * Binds the redeem-code screen's layout. inflate inflates the layout and passes the root to bind,
 * which finds the s3 title bar, the code input and the exchange button by id in that order, and
 * stops at the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.skit.R;

/** Binding for mine_exchange.xml. */
public final class ActivityExchangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final EditText etRedeemCode;

  @NonNull
  public final TextView btnExchange;

  /**
   * Unlike bind, the public constructor checks nothing; callers who use it directly must supply
   * the views themselves.
   */
  public ActivityExchangeBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull EditText etRedeemCode, @NonNull TextView btnExchange) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.etRedeemCode = etRedeemCode;
    this.btnExchange = btnExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards lets parent provide layout
    // parameters either way; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so breaking out of missingId leaves the id of the view
      // that was not found.
      id = R.id.s3;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.m_et_redeem_code;
      EditText etRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (etRedeemCode == null) {
        break missingId;
      }

      id = R.id.m_btn_exchange;
      TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityExchangeBinding((LinearLayout) rootView, titleBar, etRedeemCode, btnExchange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
