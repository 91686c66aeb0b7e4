/*
 * Binds the view tree of layout R.layout.O, whose root is a LinearLayout, to typed references.
 * Both inflate methods build the tree detached, attach it to a parent only on request, and pass it
 * to bind. bind looks up four required children by id and wraps them with the root in a holder
 * with one final field each. Callers read these fields instead of calling findViewById, and a
 * missing child makes bind throw a NullPointerException naming the first absent resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.ClearEditText;

public final class ClearInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText nameInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final MediumBoldTextView submitText;

  public ClearInputBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText nameInput,
      @NonNull ImageView clearIcon, @NonNull LinearLayout actionContainer,
      @NonNull MediumBoldTextView submitText) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.clearIcon = clearIcon;
    this.actionContainer = actionContainer;
    this.submitText = submitText;
  }

  /**
   * Returns the root with its narrowed LinearLayout type, so callers need no cast when adding it
   * to a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent is used only to build layout
    // params. Attachment happens below through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    // Code after this block runs only through a break, and id then holds the lookup that failed.
    // For example, if the edit text is found but R.id.v0 is not, the message names R.id.v0's
    // resource.
    missingId: {
      id = R.id.Y;
      ClearEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.v0;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.s3;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.W7;
      MediumBoldTextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded. The cast requires the layout's
      // root to be a LinearLayout; any other root type raises ClassCastException here.
      return new ClearInputBinding((LinearLayout) rootView, nameInput, clearIcon, actionContainer,
          submitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
