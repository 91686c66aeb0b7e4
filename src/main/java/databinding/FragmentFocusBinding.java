/*
 * Binds a fragment_focus view tree to two required children found by id under the root,
 * refresh_recommend and recommend_list, plus the LinearLayout root. Only the three-argument
 * inflate is offered. It creates the tree and passes it to bind, which checks both children before
 * calling the constructor.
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

/**
 * The follow tab (R.layout.fragment_focus): recommended authors above the page list (Q3 in f4, empty view D).
 */
public final class FragmentFocusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView refreshRecommend;

  @NonNull
  public final GridView recommendList;

  /**
   * Public, so a caller can also assemble a binding from views it already holds, without the
   * presence checks in bind.
   */
  public FragmentFocusBinding(@NonNull LinearLayout rootView, @NonNull TextView refreshRecommend, @NonNull GridView recommendList) {
    this.rootView = rootView;
    this.refreshRecommend = refreshRecommend;
    this.recommendList = recommendList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation does not attach the view; parent only provides layout params. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusBinding bind(@NonNull View rootView) {
    // The first required child that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.refresh_recommend;
      TextView refreshRecommend = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecommend == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      GridView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentFocusBinding((LinearLayout) rootView, refreshRecommend, recommendList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
