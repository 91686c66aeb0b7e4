/*
 * Holds typed references to the member centre tab's views under a LinearLayout root. They include
 * a SmartRefreshLayout, VIP and bean tab views with titles and descriptions, a sign-in text and a
 * recharge package list. There are also three benefit lines, buy and agreement texts, a
 * coming-soon list with its header and empty view, and a points-exchange list with two entry texts
 * and an empty view. The three-argument inflate builds R.layout.fragment_member and calls bind,
 * which resolves all 23 children in constructor order and throws on the first one not found. Every
 * field is final and required, so a layout that drops any of these views makes bind fail rather
 * than leave a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The member centre tab (R.layout.fragment_member).
 */
public final class FragmentMemberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A pull-to-refresh container from a library; it is a child found under the LinearLayout root,
   * not the root itself, so getRoot() does not return it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Bound separately from tabVip and tabBean; bind does not verify that the tabs sit inside this
   * view.
   */
  @NonNull
  public final LinearLayout tabBackground;

  @NonNull
  public final LinearLayout tabVip;

  /**
   * Each tab pairs a title TextView with a description TextView; all four are required, whichever
   * tab is selected.
   */
  @NonNull
  public final TextView tvVipTab;

  @NonNull
  public final TextView tvVipTabDesc;

  @NonNull
  public final LinearLayout tabBean;

  @NonNull
  public final TextView tvBeanTab;

  @NonNull
  public final TextView tvBeanTabDesc;

  @NonNull
  public final TextView btnSign;

  @NonNull
  public final TextView tvPackageTitle;

  /**
   * The screen's three lists, rvRechargeOption, rvComingSoon and rvExchangeProduct, each need
   * their own adapter and layout manager from the caller before they show items.
   */
  @NonNull
  public final RecyclerView rvRechargeOption;

  /**
   * Three fixed benefit lines rather than a list, so the layout must always provide all three ids.
   */
  @NonNull
  public final TextView tvFirstBenefit;

  @NonNull
  public final TextView tvSecondBenefit;

  @NonNull
  public final TextView tvThirdBenefit;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final LinearLayout comingSoonHeader;

  @NonNull
  public final RecyclerView rvComingSoon;

  /**
   * Empty views are separate TextViews next to their lists; nothing in this binding toggles them,
   * so the caller switches visibility between list and empty view.
   */
  @NonNull
  public final TextView comingSoonEmptyView;

  @NonNull
  public final TextView exchangeRecordEntry;

  @NonNull
  public final TextView exchangeMoreEntry;

  @NonNull
  public final RecyclerView rvExchangeProduct;

  @NonNull
  public final TextView exchangeEmptyView;

  /**
   * Parameters follow the order bind resolves them in; many share the TextView type, so swapping
   * two compiles but wires the wrong views.
   */
  public FragmentMemberBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout tabBackground, @NonNull LinearLayout tabVip, @NonNull TextView tvVipTab, @NonNull TextView tvVipTabDesc, @NonNull LinearLayout tabBean, @NonNull TextView tvBeanTab, @NonNull TextView tvBeanTabDesc, @NonNull TextView btnSign, @NonNull TextView tvPackageTitle, @NonNull RecyclerView rvRechargeOption, @NonNull TextView tvFirstBenefit, @NonNull TextView tvSecondBenefit, @NonNull TextView tvThirdBenefit, @NonNull TextView btnBuy, @NonNull TextView tvAgreement, @NonNull LinearLayout comingSoonHeader, @NonNull RecyclerView rvComingSoon, @NonNull TextView comingSoonEmptyView, @NonNull TextView exchangeRecordEntry, @NonNull TextView exchangeMoreEntry, @NonNull RecyclerView rvExchangeProduct, @NonNull TextView exchangeEmptyView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tabBackground = tabBackground;
    this.tabVip = tabVip;
    this.tvVipTab = tvVipTab;
    this.tvVipTabDesc = tvVipTabDesc;
    this.tabBean = tabBean;
    this.tvBeanTab = tvBeanTab;
    this.tvBeanTabDesc = tvBeanTabDesc;
    this.btnSign = btnSign;
    this.tvPackageTitle = tvPackageTitle;
    this.rvRechargeOption = rvRechargeOption;
    this.tvFirstBenefit = tvFirstBenefit;
    this.tvSecondBenefit = tvSecondBenefit;
    this.tvThirdBenefit = tvThirdBenefit;
    this.btnBuy = btnBuy;
    this.tvAgreement = tvAgreement;
    this.comingSoonHeader = comingSoonHeader;
    this.rvComingSoon = rvComingSoon;
    this.comingSoonEmptyView = comingSoonEmptyView;
    this.exchangeRecordEntry = exchangeRecordEntry;
    this.exchangeMoreEntry = exchangeMoreEntry;
    this.rvExchangeProduct = rvExchangeProduct;
    this.exchangeEmptyView = exchangeEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent only sets layout params; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    // The first required child that is missing is named in the exception.
    int id;
    // With 23 sequential lookups, the reported id is the earliest missing one in this order: a
    // layout lacking both tv_agreement and btn_buy reports btn_buy, which is checked first.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_background;
      LinearLayout tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      id = R.id.tab_vip;
      LinearLayout tabVip = ViewBindings.findChildViewById(rootView, id);
      if (tabVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_tab;
      TextView tvVipTab = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTab == null) {
        break missingId;
      }

      id = R.id.tv_vip_tab_desc;
      TextView tvVipTabDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTabDesc == null) {
        break missingId;
      }

      id = R.id.tab_bean;
      LinearLayout tabBean = ViewBindings.findChildViewById(rootView, id);
      if (tabBean == null) {
        break missingId;
      }

      id = R.id.tv_bean_tab;
      TextView tvBeanTab = ViewBindings.findChildViewById(rootView, id);
      if (tvBeanTab == null) {
        break missingId;
      }

      id = R.id.tv_bean_tab_desc;
      TextView tvBeanTabDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBeanTabDesc == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      TextView btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.tv_package_title;
      TextView tvPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTitle == null) {
        break missingId;
      }

      id = R.id.rv_recharge_option;
      RecyclerView rvRechargeOption = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeOption == null) {
        break missingId;
      }

      id = R.id.tv_first_benefit;
      TextView tvFirstBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstBenefit == null) {
        break missingId;
      }

      id = R.id.tv_second_benefit;
      TextView tvSecondBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondBenefit == null) {
        break missingId;
      }

      id = R.id.tv_third_benefit;
      TextView tvThirdBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdBenefit == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.coming_soon_header;
      LinearLayout comingSoonHeader = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonHeader == null) {
        break missingId;
      }

      id = R.id.rv_coming_soon;
      RecyclerView rvComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (rvComingSoon == null) {
        break missingId;
      }

      id = R.id.coming_soon_empty_view;
      TextView comingSoonEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonEmptyView == null) {
        break missingId;
      }

      id = R.id.exchange_record_entry;
      TextView exchangeRecordEntry = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRecordEntry == null) {
        break missingId;
      }

      id = R.id.exchange_more_entry;
      TextView exchangeMoreEntry = ViewBindings.findChildViewById(rootView, id);
      if (exchangeMoreEntry == null) {
        break missingId;
      }

      id = R.id.rv_exchange_product;
      RecyclerView rvExchangeProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvExchangeProduct == null) {
        break missingId;
      }

      id = R.id.exchange_empty_view;
      TextView exchangeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (exchangeEmptyView == null) {
        break missingId;
      }

      // The cast requires fragment_member's root to be a LinearLayout; otherwise
      // ClassCastException is thrown after all lookups succeed.
      return new FragmentMemberBinding((LinearLayout) rootView, refreshLayout, tabBackground, tabVip, tvVipTab, tvVipTabDesc, tabBean, tvBeanTab, tvBeanTabDesc, btnSign, tvPackageTitle, rvRechargeOption, tvFirstBenefit, tvSecondBenefit, tvThirdBenefit, btnBuy, tvAgreement, comingSoonHeader, rvComingSoon, comingSoonEmptyView, exchangeRecordEntry, exchangeMoreEntry, rvExchangeProduct, exchangeEmptyView);
    }
    // getResourceName gives the package:type/name form of the id, so the message identifies the
    // view even though only its int was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
