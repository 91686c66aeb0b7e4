/*
 * Binds an item_recharge_vip card whose root is a FrameLayout, not a LinearLayout like the other
 * bindings in this package. bind resolves six required descendants, a LinearLayout with id
 * background and five TextViews, and builds the binding only when all are found. Only the
 * three-argument inflate exists; it creates the view and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;

/**
 * A VIP recharge option card (R.layout.item_recharge_vip).
 */
public final class RechargeOptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView saveText;

  /**
   * Public, so a binding can also be built from views obtained elsewhere, without the lookups and
   * null checks in bind.
   */
  public RechargeOptionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout background, @NonNull TextView labelText, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView originalPriceText, @NonNull TextView saveText) {
    this.rootView = rootView;
    this.background = background;
    this.labelText = labelText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation does not attach the card, and parent only contributes layout params. When
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_recharge_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeOptionBinding bind(@NonNull View rootView) {
    // The first required child that is missing is named in the exception.
    int id;
    // Lookups run in field order and stop at the first null. For a card lacking only save_text,
    // five lookups succeed and id is save_text when the throw runs.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.original_price_text;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new RechargeOptionBinding((FrameLayout) rootView, background, labelText, nameText, priceText, originalPriceText, saveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
