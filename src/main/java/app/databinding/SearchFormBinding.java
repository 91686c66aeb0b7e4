/*
 * Binds R.layout.l0, whose BLConstraintLayout root carries eleven required children: two
 * ClearEditTexts, two BLLinearLayouts, six MediumBoldTextViews and a TextView. inflate builds the
 * tree, optionally attaches it, and hands it to bind. bind searches for each child by id in a
 * fixed sequence and either returns a binding with every field set or throws, naming the first id
 * not found. Fields are final and set once in the constructor, so a binding never changes which
 * views it refers to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.ClearEditText;

public final class SearchFormBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  /**
   * The two ClearEditText fields come from ids F and X, which are checked first, before any other
   * child.
   */
  @NonNull
  public final ClearEditText firstEditText;

  @NonNull
  public final ClearEditText secondEditText;

  @NonNull
  public final BLLinearLayout firstLayout;

  @NonNull
  public final BLLinearLayout secondLayout;

  /**
   * The six MediumBoldTextView fields follow lookup order: C4, J4, K4, L4, m5 and u5 map to first
   * through sixth.
   */
  @NonNull
  public final MediumBoldTextView firstBoldText;

  @NonNull
  public final MediumBoldTextView secondBoldText;

  @NonNull
  public final MediumBoldTextView thirdBoldText;

  @NonNull
  public final MediumBoldTextView fourthBoldText;

  @NonNull
  public final MediumBoldTextView fifthBoldText;

  @NonNull
  public final MediumBoldTextView sixthBoldText;

  @NonNull
  public final TextView textView;

  /**
   * The constructor only stores the references and performs no null checks, so any caller other
   * than bind must pass views that already exist.
   */
  public SearchFormBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ClearEditText firstEditText, @NonNull ClearEditText secondEditText,
      @NonNull BLLinearLayout firstLayout, @NonNull BLLinearLayout secondLayout,
      @NonNull MediumBoldTextView firstBoldText, @NonNull MediumBoldTextView secondBoldText,
      @NonNull MediumBoldTextView thirdBoldText, @NonNull MediumBoldTextView fourthBoldText,
      @NonNull MediumBoldTextView fifthBoldText, @NonNull MediumBoldTextView sixthBoldText,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstBoldText = firstBoldText;
    this.secondBoldText = secondBoldText;
    this.thirdBoldText = thirdBoldText;
    this.fourthBoldText = fourthBoldText;
    this.fifthBoldText = fifthBoldText;
    this.sixthBoldText = sixthBoldText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params at inflate time only. Attachment is the separate addView step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.l0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and throws below.
    int id;
    // id is reassigned before each lookup so that after a break it still names the failing child.
    // With p8 missing, the ten children before it are all found and then the error names p8.
    missingId: {
      id = R.id.F;
      ClearEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.X;
      ClearEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.V1;
      BLLinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.W1;
      BLLinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.C4;
      MediumBoldTextView firstBoldText = ViewBindings.findChildViewById(rootView, id);
      if (firstBoldText == null) {
        break missingId;
      }

      id = R.id.J4;
      MediumBoldTextView secondBoldText = ViewBindings.findChildViewById(rootView, id);
      if (secondBoldText == null) {
        break missingId;
      }

      id = R.id.K4;
      MediumBoldTextView thirdBoldText = ViewBindings.findChildViewById(rootView, id);
      if (thirdBoldText == null) {
        break missingId;
      }

      id = R.id.L4;
      MediumBoldTextView fourthBoldText = ViewBindings.findChildViewById(rootView, id);
      if (fourthBoldText == null) {
        break missingId;
      }

      id = R.id.m5;
      MediumBoldTextView fifthBoldText = ViewBindings.findChildViewById(rootView, id);
      if (fifthBoldText == null) {
        break missingId;
      }

      id = R.id.u5;
      MediumBoldTextView sixthBoldText = ViewBindings.findChildViewById(rootView, id);
      if (sixthBoldText == null) {
        break missingId;
      }

      id = R.id.p8;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast requires a BLConstraintLayout; a different root type throws
      // ClassCastException here.
      return new SearchFormBinding((BLConstraintLayout) rootView, firstEditText, secondEditText,
          firstLayout, secondLayout, firstBoldText, secondBoldText, thirdBoldText, fourthBoldText,
          fifthBoldText, sixthBoldText, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
