/*
 * Holds typed references to the eight child views of the episode selection sheet, all under a
 * LinearLayout root. Either inflate overload builds the layout and hands it to bind. Bind looks up
 * each child by id in a fixed order and fails fast on the first id it cannot find. The constructor
 * only stores what bind found, and because the fields are final, one instance stays tied to one
 * inflated view tree for its whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.skit.R;

/** Views of the episode selection sheet (R.layout.dialog_episode_select). */
public final class DialogEpisodeSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView statusView;
  @NonNull
  public final TextView partView;
  /**
   * Typed as a LinearLayout, so this is the container view itself; the icon image inside the
   * favourite control is bound separately as favoriteIcon.
   */
  @NonNull
  public final LinearLayout favoriteButton;
  @NonNull
  public final ImageView favoriteIcon;
  @NonNull
  public final TextView downloadButton;
  /**
   * One of two independent lists, groupRecycler and episodeRecycler; a RecyclerView shows nothing
   * until the caller gives it both an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView groupRecycler;
  @NonNull
  public final RecyclerView episodeRecycler;

  public DialogEpisodeSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView statusView, @NonNull TextView partView, @NonNull LinearLayout favoriteButton, @NonNull ImageView favoriteIcon, @NonNull TextView downloadButton, @NonNull RecyclerView groupRecycler, @NonNull RecyclerView episodeRecycler) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.statusView = statusView;
    this.partView = partView;
    this.favoriteButton = favoriteButton;
    this.favoriteIcon = favoriteIcon;
    this.downloadButton = downloadButton;
    this.groupRecycler = groupRecycler;
    this.episodeRecycler = episodeRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only resolves the root's
    // layout params and the call returns the layout root rather than the parent; attaching is then
    // done by hand, and a true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_episode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpisodeSelectBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found; lookups search only the root's children, so a root that is not a ViewGroup
    // fails at the first id, episode_select_title.
    int id;
    missingId: {
      id = R.id.episode_select_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.episode_select_status;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      id = R.id.episode_select_part;
      TextView partView = ViewBindings.findChildViewById(rootView, id);
      if (partView == null) {
        break missingId;
      }
      id = R.id.episode_select_favorite;
      LinearLayout favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }
      id = R.id.episode_select_favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }
      id = R.id.episode_select_download;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }
      id = R.id.episode_select_groups;
      RecyclerView groupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (groupRecycler == null) {
        break missingId;
      }
      id = R.id.episode_select_episodes;
      RecyclerView episodeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (episodeRecycler == null) {
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all eight children were found.
      return new DialogEpisodeSelectBinding((LinearLayout) rootView, titleView, statusView, partView, favoriteButton, favoriteIcon, downloadButton, groupRecycler, episodeRecycler);
    }
    // Reached only through a break; turns the numeric id into its resource name, so a layout
    // lacking episode_select_part reports that id even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
