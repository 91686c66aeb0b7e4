/*
 * Wraps the view tree of R.layout.o1: a LinearLayout root plus six required children, namely a
 * nested LinearLayout, a TextView, a RoundedImageView, a BLTextView and two plain Views. Callers
 * either use inflate, which creates the tree and delegates to bind, or call bind directly on a
 * root that is already inflated. Both paths end with every field non-null or with a thrown
 * NullPointerException.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.belvarex.skit.R;

public final class CardBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final BLTextView styledText;

  /**
   * Plain View fields, found by ids O8 and P8; bind checks only that they exist, not their
   * concrete type.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  public CardBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView, @NonNull RoundedImageView imageView,
      @NonNull BLTextView styledText, @NonNull View firstView, @NonNull View secondView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.imageView = imageView;
    this.styledText = styledText;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the root gets layout params generated for it. Attaching happens in
    // the next step, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.o1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and throws below.
    int id;
    // Lookups run in the order k2, r4, s4, I4, O8, P8. id carries the id being tried, so the
    // exception below names only the first absent one, for example P8 if the other five are
    // present.
    missingId: {
      id = R.id.k2;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.r4;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.s4;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.I4;
      BLTextView styledText = ViewBindings.findChildViewById(rootView, id);
      if (styledText == null) {
        break missingId;
      }

      id = R.id.O8;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.P8;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails here with
      // ClassCastException, after all children were found.
      return new CardBinding2((LinearLayout) rootView, linearLayout, textView, imageView,
          styledText, firstView, secondView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
