/*
 * Gives typed access to the pay-method popup's price text, method list, close icon and confirm
 * text. inflate builds the tree detached, adds it to parent on request and passes it to bind. bind
 * looks up the four children and returns the binding, or throws for the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;

/**
 * The pay-method popup's content (R.layout.popup_pay_method).
 */
public final class PopupPayMethodBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPrice;

  /**
   * The list is only located here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPayMethod;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvConfirm;

  public PopupPayMethodBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrice, @NonNull RecyclerView rvPayMethod, @NonNull ImageView btnClose, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.rvPayMethod = rvPayMethod;
    this.btnClose = btnClose;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it before bind runs.
    // Inflating with false keeps parent's layout params while returning the root itself.
    View root = inflater.inflate(R.layout.popup_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPayMethodBinding bind(@NonNull View rootView) {
    // The first required child that is missing is named in the exception.
    int id;
    // A failed lookup breaks out with id still holding its id. Example: if btn_close is missing,
    // tv_price and rv_pay_method are found and the message names btn_close.
    missingId: {
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.rv_pay_method;
      RecyclerView rvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPayMethod == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires popup_pay_method's root to be a LinearLayout. Reaching this line means
      // all four children were found.
      return new PopupPayMethodBinding((LinearLayout) rootView, tvPrice, rvPayMethod, btnClose, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
