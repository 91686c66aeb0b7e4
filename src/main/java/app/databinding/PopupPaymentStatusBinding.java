/*
 * Binds the unlock result sheet's title, close icon, status icon, status text and action text to
 * fields. The view ids carry a payment_status_ prefix while the fields use short names, so bind is
 * the one place pairing them; for example, payment_status_icon fills ivStatus. Both inflate
 * overloads end in bind, which throws if any of the five children is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.skit.R;

/** Views of the unlock result sheet (R.layout.popup_payment_status). */
public final class PopupPaymentStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final ImageView btnClose;
  @NonNull
  public final ImageView ivStatus;
  @NonNull
  public final TextView tvStatus;
  @NonNull
  public final TextView tvAction;

  public PopupPaymentStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView btnClose, @NonNull ImageView ivStatus, @NonNull TextView tvStatus, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.btnClose = btnClose;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached, gets no layout params from a parent,
    // and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPaymentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so the sheet's root is returned. It is added to parent only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPaymentStatusBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id holding that lookup's id, so the exception below names
    // the first missing view. Example: if payment_status_text is absent, title, close and icon are
    // found and the message names payment_status_text.
    int id;
    missingId: {
      id = R.id.payment_status_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.payment_status_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.payment_status_icon;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }
      id = R.id.payment_status_text;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      id = R.id.payment_status_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }
      // Succeeds only when all five children exist and the root is a LinearLayout; a root of
      // another type throws ClassCastException.
      return new PopupPaymentStatusBinding((LinearLayout) rootView, tvTitle, btnClose, ivStatus, tvStatus, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
