/*
 * Holds direct references to the five text views of one record row, under a LinearLayout root, so
 * callers can fill a row without repeated lookups. inflate creates the row from its layout and
 * hands it to bind, which looks up each child by ID and builds the binding. A layout that lacks
 * any of the views fails inside bind, not later when a field is used.
 */
package databinding;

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

/** Binding for mine_item_record.xml. */
public final class RecordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView styleNameText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView amountText;

  /**
   * Takes views that are already found; bind is the usual way here, since it checks every ID
   * first.
   */
  public RecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView styleNameText, @NonNull TextView createTimeText, @NonNull TextView orderNumberText, @NonNull TextView remarkText, @NonNull TextView amountText) {
    this.rootView = rootView;
    this.styleNameText = styleNameText;
    this.createTimeText = createTimeText;
    this.orderNumberText = orderNumberText;
    this.remarkText = remarkText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off even when attachToParent is set, so parent still supplies the
    // layout params, and the view is added below instead. attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mine_item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view not found, in the order style name, create time, order number, remark,
    // amount.
    missingId: {
      id = R.id.m_style_name_text;
      TextView styleNameText = ViewBindings.findChildViewById(rootView, id);
      if (styleNameText == null) {
        break missingId;
      }

      id = R.id.m_create_time_text;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.m_order_number_text;
      TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.m_remark_text;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.m_amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The cast assumes the row's root view is a LinearLayout.
      return new RecordItemBinding((LinearLayout) rootView, styleNameText, createTimeText, orderNumberText, remarkText, amountText);
    }
    // Turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
