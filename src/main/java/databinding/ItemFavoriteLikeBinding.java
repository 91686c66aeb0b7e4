/*
 * Binds an item_favorite_like view. bind resolves six required descendants, the cover ImageView
 * and five TextViews, by id in field order, then builds the binding from them plus the
 * LinearLayout root. The inflate overloads create the view and always return through bind, so the
 * same presence checks run for new views and for existing ones.
 */
package databinding;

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

/**
 * A liked or favourite drama in the grid (R.layout.item_favorite_like).
 */
public final class ItemFavoriteLikeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvPlayCount;

  /**
   * Public, so a binding can also be built directly from views the caller already has, without the
   * lookups and checks in bind.
   */
  public ItemFavoriteLikeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvEpisode, @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvPart, @NonNull TextView tvPlayCount) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvEpisode = tvEpisode;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvPart = tvPart;
    this.tvPlayCount = tvPlayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate returns the item root because attachToRoot is false; parent only shapes its layout
    // params. attachToParent set to true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_favorite_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteLikeBinding bind(@NonNull View rootView) {
    // The first required child that is missing is named in the exception.
    int id;
    missingId: {
      // With six lookups, id moves from iv_cover through tv_play_count. If only tv_part is absent,
      // the first four lookups succeed and id is tv_part when control leaves the block.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemFavoriteLikeBinding((LinearLayout) rootView, ivCover, tvEpisode, tvLabel, tvName, tvPart, tvPlayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
