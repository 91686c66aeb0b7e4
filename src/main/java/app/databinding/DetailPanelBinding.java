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

import com.noober.background.view.BLTextView;
import com.belvarex.skit.R;

/**
 * Gives typed access to the views of a detail panel: a LinearLayout root with two ImageViews,
 * three TextViews, a BLTextView action button and a divider View. inflate builds the panel and
 * passes the root to bind. bind fetches each child by id in order, then returns the filled binding
 * or throws an exception naming the first id that was not found.
 */
public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarFirst;

  @NonNull
  public final ImageView avatarSecond;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final BLTextView actionButton;

  @NonNull
  public final View dividerView;

  public DetailPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarFirst,
      @NonNull ImageView avatarSecond, @NonNull TextView nameView, @NonNull TextView priceView,
      @NonNull TextView timeView, @NonNull BLTextView actionButton, @NonNull View dividerView) {
    this.rootView = rootView;
    this.avatarFirst = avatarFirst;
    this.avatarSecond = avatarSecond;
    this.nameView = nameView;
    this.priceView = priceView;
    this.timeView = timeView;
    this.actionButton = actionButton;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false. When attachToParent
    // is true, the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so if avatarSecond is missing after avatarFirst
    // was found, the exception reports R.id.K0.
    missingId: {
      id = R.id.x0;
      ImageView avatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (avatarFirst == null) {
        break missingId;
      }

      id = R.id.K0;
      ImageView avatarSecond = ViewBindings.findChildViewById(rootView, id);
      if (avatarSecond == null) {
        break missingId;
      }

      id = R.id.g6;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.n8;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.p8;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.A8;
      BLTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The divider uses the same id, R.id.T8, as the divider in the avatar row and list page
      // bindings, so one id serves several layouts.
      id = R.id.T8;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The order matters: the two ImageViews, and nameView, priceView and timeView, share types,
      // so passing them in the wrong slots would compile but bind the wrong views. The root must
      // be a LinearLayout for the cast to succeed.
      return new DetailPanelBinding((LinearLayout) rootView, avatarFirst, avatarSecond, nameView,
          priceView, timeView, actionButton, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
