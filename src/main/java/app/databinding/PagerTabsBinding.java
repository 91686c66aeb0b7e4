/*
 * Builds a typed holder for one inflated layout whose root is a FrameLayout with four required
 * children: a pager, an icon image, a constraint layout and a tab layout. Both inflate overloads
 * build the view tree and then call bind. bind looks up each child by id and either builds the
 * binding or throws, naming the child it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.common.util.CustomViewPager;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.Sliding2TabLayout;

public final class PagerTabsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Sliding2TabLayout tabLayout;

  public PagerTabsBinding(@NonNull FrameLayout rootView, @NonNull CustomViewPager pager,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout,
      @NonNull Sliding2TabLayout tabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_* attributes get no container to
    // resolve against, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is done on
    // the next lines, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerTabsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.r;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.v0;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.s3;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.w4;
      Sliding2TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new PagerTabsBinding((FrameLayout) rootView, pager, iconImage, contentLayout,
          tabLayout);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, if
    // the pager is found but the icon is not, id is R.id.v0 and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
