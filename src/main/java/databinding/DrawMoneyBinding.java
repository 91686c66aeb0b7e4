/*
 * Binds the three views of one withdrawal amount layout to final fields. The single inflate
 * overload inflates the layout and delegates to bind, which uses plain findViewById instead of
 * checked lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvarex.skit.R;

/** Binding for layout draw_money: one withdrawal amount (background, amount, tip). */
public final class DrawMoneyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view class can carry this id.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView tipText;

  private DrawMoneyBinding(@NonNull FrameLayout rootView, @NonNull View background,
      @NonNull TextView amountText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.background = background;
    this.amountText = amountText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the FrameLayout root. A true attachToParent
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.draw_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawMoneyBinding bind(@NonNull View rootView) {
    // No null checks here: if an id is absent, findViewById returns null and that field is left
    // null, with no exception thrown. findViewById also matches the root itself.
    return new DrawMoneyBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.draw_money_background),
        rootView.findViewById(R.id.draw_money_amount),
        rootView.findViewById(R.id.draw_money_tip));
  }
}
