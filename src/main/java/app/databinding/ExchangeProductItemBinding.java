/*
 * Gives a points-shop product cell typed access to its cover image, name, price and sales-volume
 * views, all under a LinearLayout root. The three-argument inflate builds
 * R.layout.item_exchange_product and calls bind. bind can also be called directly on a tree
 * inflated elsewhere. It checks four child ids in turn and throws, naming the first one that is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A points-shop product cell (R.layout.item_exchange_product).
 */
public final class ExchangeProductItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * RoundedImageView comes from an image library and draws its content with rounded corners;
   * images are set on it as on an ImageView.
   */
  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView salesVolume;

  public ExchangeProductItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView cover, @NonNull TextView name, @NonNull TextView price, @NonNull TextView salesVolume) {
    this.rootView = rootView;
    this.cover = cover;
    this.name = name;
    this.price = price;
    this.salesVolume = salesVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without adding it; the addView below attaches only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_exchange_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeProductItemBinding bind(@NonNull View rootView) {
    // The first required child that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.sales_volume;
      TextView salesVolume = ViewBindings.findChildViewById(rootView, id);
      if (salesVolume == null) {
        break missingId;
      }

      // The cast assumes item_exchange_product starts with a LinearLayout; another root type
      // throws ClassCastException.
      return new ExchangeProductItemBinding((LinearLayout) rootView, cover, name, price, salesVolume);
    }
    // Example: a layout with cover and name but no price breaks with id set to R.id.price, and the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
