/*
 * Binds the home tab layout. inflate loads the resource, bind resolves twelve views by id in a
 * fixed order, and the constructor stores them with the root as public final fields. The views are
 * two ImageViews, two BLLinearLayouts, two RecyclerViews, a SmartRefreshLayout, a
 * MediumBoldTextView, three tab TextViews and an included title bar. The title bar is exposed as
 * its own TitleBarBinding instead of a raw view. If any required view is absent, bind throws and
 * no binding is created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

public final class HomeTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout bannerLayout;

  @NonNull
  public final BLLinearLayout categoryLayout;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final MediumBoldTextView sectionTitle;

  @NonNull
  public final TextView tabOne;

  @NonNull
  public final TextView tabThree;

  @NonNull
  public final TextView tabTwo;

  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * Arguments are matched by position, and the parameter order differs from the field order.
   * Swapping two arguments of the same type, such as tabTwo and tabThree, still compiles but wires
   * the wrong views.
   */
  public HomeTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView searchIcon,
      @NonNull ImageView messageIcon, @NonNull BLLinearLayout bannerLayout,
      @NonNull BLLinearLayout categoryLayout, @NonNull TitleBarBinding titleBar,
      @NonNull RecyclerView topList, @NonNull RecyclerView bottomList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumBoldTextView sectionTitle,
      @NonNull TextView tabOne, @NonNull TextView tabTwo, @NonNull TextView tabThree) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.categoryLayout = categoryLayout;
    this.bottomList = bottomList;
    this.topList = topList;
    this.messageIcon = messageIcon;
    this.refreshLayout = refreshLayout;
    this.searchIcon = searchIcon;
    this.sectionTitle = sectionTitle;
    this.tabOne = tabOne;
    this.tabThree = tabThree;
    this.tabTwo = tabTwo;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent form: the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root suitable layout params without attaching it.
    // Attaching happens only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.b0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Lookups run in this order and stop at the first missing view, so only that view is named.
    // For example, if both messageIcon and tabOne are absent, the break fires with id set to
    // R.id.w1.
    missingId: {
      id = R.id.k1;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.w1;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.k3;
      BLLinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.l3;
      BLLinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.s3;
      // The included title bar is found as a plain View and then passed to TitleBarBinding.bind.
      // Its inner views are reached through binding_titleBar, not through fields of this class.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.Q3;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.d4;
      RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      id = R.id.f4;
      // The result is cast to the declared type at assignment. A view with this id but a different
      // class raises ClassCastException instead of taking the missing-id path.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.R4;
      MediumBoldTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.Q7;
      TextView tabOne = ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      id = R.id.a8;
      TextView tabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tabTwo == null) {
        break missingId;
      }

      id = R.id.b8;
      TextView tabThree = ViewBindings.findChildViewById(rootView, id);
      if (tabThree == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new HomeTabBinding((ConstraintLayout) rootView, searchIcon, messageIcon, bannerLayout,
          categoryLayout, binding_titleBar, topList, bottomList, refreshLayout, sectionTitle,
          tabOne, tabTwo, tabThree);
    }
    // getResourceName turns the numeric id of the failed lookup into its resource name for the
    // message, so the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
