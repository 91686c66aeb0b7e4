/*
 * Binds an item_focus_video view. bind finds five required descendants by id and, once all of them
 * exist, builds the binding with the LinearLayout root. The avatar field is a RoundedImageView
 * from the roundedimageview library, so the view with id avatar must be of that class or a
 * ClassCastException is thrown while binding. Only the three-argument inflate exists; it creates
 * the view and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A followed author's row (R.layout.item_focus_video): header and drama grid.
 */
public final class ItemFocusVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout authorLayout;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView latestUpdate;

  @NonNull
  public final GridView dramaGrid;

  /**
   * Public, so callers can build a binding from views they already hold, without the presence
   * checks in bind.
   */
  public ItemFocusVideoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout authorLayout, @NonNull RoundedImageView avatar, @NonNull TextView accountName, @NonNull TextView latestUpdate, @NonNull GridView dramaGrid) {
    this.rootView = rootView;
    this.authorLayout = authorLayout;
    this.avatar = avatar;
    this.accountName = accountName;
    this.latestUpdate = latestUpdate;
    this.dramaGrid = dramaGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params. When attachToParent
    // is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_focus_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusVideoBinding bind(@NonNull View rootView) {
    // The first required child that is missing is named in the exception.
    int id;
    // The author layout is looked up first, by id X1. id tracks each lookup, so a break reports
    // the first absent child; for example, it reports latest_update when the first three children
    // exist.
    missingId: {
      id = R.id.X1;
      LinearLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.latest_update;
      TextView latestUpdate = ViewBindings.findChildViewById(rootView, id);
      if (latestUpdate == null) {
        break missingId;
      }

      id = R.id.drama_grid;
      GridView dramaGrid = ViewBindings.findChildViewById(rootView, id);
      if (dramaGrid == null) {
        break missingId;
      }

      return new ItemFocusVideoBinding((LinearLayout) rootView, authorLayout, avatar, accountName, latestUpdate, dramaGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
