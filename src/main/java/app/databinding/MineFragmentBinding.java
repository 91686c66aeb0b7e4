/*
 * Binds the Mine tab's view tree to typed fields: the pull-to-refresh root plus 37 required
 * children of several view types. Either inflate overload creates the tree detached from any
 * parent, attaches it on request and passes it to bind. bind looks up each child by id in field
 * order. If every lookup succeeds, the root is cast and stored in two fields; otherwise the id
 * that failed is turned into a resource name and thrown.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The Mine tab (R.layout.mine_fragment): its root is the pull-to-refresh layout.
 */
public final class MineFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to SmartRefreshLayout, so the root of
   * mine_fragment must be that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * Always the same object as rootView: bind casts the one root and passes it for both fields. No
   * child lookup exists for this field, so it cannot point at a different view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout layoutUserHeader;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * tvNick and etNick are both required, so the layout has to hold this TextView and the EditText
   * at the same time. bind throws if either id is absent.
   */
  @NonNull
  public final TextView tvNick;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final ImageView ivEditNick;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivSettings;

  /**
   * Typed TextView despite its layout prefix, so the view under layout_guest_tip must be a
   * TextView or subclass. Any other type makes bind throw ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final TextView layoutGuestTip;

  /**
   * This container and tvBalance7 are each looked up from the root, not one inside the other, so
   * bind does not check that the text sits within it. The same holds for layoutAccount8 and
   * tvBalance8.
   */
  @NonNull
  public final LinearLayout layoutAccount7;

  @NonNull
  public final TextView tvBalance7;

  @NonNull
  public final LinearLayout layoutAccount8;

  @NonNull
  public final TextView tvBalance8;

  /**
   * This frame and its two images each have their own null check in bind, so none of the three can
   * be left out of the layout.
   */
  @NonNull
  public final FrameLayout layoutTopAd;

  @NonNull
  public final ImageView ivTopAd;

  @NonNull
  public final ImageView ivCloseTopAd;

  @NonNull
  public final LinearLayout viewLoginOnly;

  /**
   * From here through layoutAboutUs every field is a TextView, as are layoutSwitchAccount and
   * layoutLogout. Those ids must therefore name TextViews despite their layout prefix.
   */
  @NonNull
  public final TextView layoutFavorite;

  @NonNull
  public final TextView layoutVideoHistory;

  @NonNull
  public final TextView layoutMyFollow;

  @NonNull
  public final TextView layoutRechargeRecords;

  @NonNull
  public final TextView layoutInviteFriend;

  @NonNull
  public final TextView layoutSubService;

  @NonNull
  public final TextView layoutReserved;

  @NonNull
  public final TextView layoutCustomerService;

  @NonNull
  public final TextView layoutHelp;

  @NonNull
  public final TextView layoutAboutUs;

  @NonNull
  public final LinearLayout layoutClearCache;

  @NonNull
  public final TextView tvCacheSize;

  /**
   * Like layoutClearCache, a LinearLayout whose text (tvVersion) is looked up separately from the
   * root. Moving tvVersion elsewhere under the root would not break bind.
   */
  @NonNull
  public final LinearLayout layoutCheckVersion;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView layoutSwitchAccount;

  @NonNull
  public final TextView layoutLogout;

  /**
   * A required FrameLayout like the two ad frames. bind checks only that it is present and binds
   * nothing inside it.
   */
  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final FrameLayout layoutBottomAd;

  @NonNull
  public final ImageView ivBottomAd;

  @NonNull
  public final ImageView ivCloseBottomAd;

  public MineFragmentBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout layoutUserHeader, @NonNull ImageView ivAvatar, @NonNull TextView tvNick, @NonNull EditText etNick, @NonNull ImageView ivEditNick, @NonNull ImageView ivScan, @NonNull ImageView ivMessage, @NonNull ImageView ivSettings, @NonNull TextView layoutGuestTip, @NonNull LinearLayout layoutAccount7, @NonNull TextView tvBalance7, @NonNull LinearLayout layoutAccount8, @NonNull TextView tvBalance8, @NonNull FrameLayout layoutTopAd, @NonNull ImageView ivTopAd, @NonNull ImageView ivCloseTopAd, @NonNull LinearLayout viewLoginOnly, @NonNull TextView layoutFavorite, @NonNull TextView layoutVideoHistory, @NonNull TextView layoutMyFollow, @NonNull TextView layoutRechargeRecords, @NonNull TextView layoutInviteFriend, @NonNull TextView layoutSubService, @NonNull TextView layoutReserved, @NonNull TextView layoutCustomerService, @NonNull TextView layoutHelp, @NonNull TextView layoutAboutUs, @NonNull LinearLayout layoutClearCache, @NonNull TextView tvCacheSize, @NonNull LinearLayout layoutCheckVersion, @NonNull TextView tvVersion, @NonNull TextView layoutSwitchAccount, @NonNull TextView layoutLogout, @NonNull FrameLayout layoutBanner, @NonNull FrameLayout layoutBottomAd, @NonNull ImageView ivBottomAd, @NonNull ImageView ivCloseBottomAd) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.layoutUserHeader = layoutUserHeader;
    this.ivAvatar = ivAvatar;
    this.tvNick = tvNick;
    this.etNick = etNick;
    this.ivEditNick = ivEditNick;
    this.ivScan = ivScan;
    this.ivMessage = ivMessage;
    this.ivSettings = ivSettings;
    this.layoutGuestTip = layoutGuestTip;
    this.layoutAccount7 = layoutAccount7;
    this.tvBalance7 = tvBalance7;
    this.layoutAccount8 = layoutAccount8;
    this.tvBalance8 = tvBalance8;
    this.layoutTopAd = layoutTopAd;
    this.ivTopAd = ivTopAd;
    this.ivCloseTopAd = ivCloseTopAd;
    this.viewLoginOnly = viewLoginOnly;
    this.layoutFavorite = layoutFavorite;
    this.layoutVideoHistory = layoutVideoHistory;
    this.layoutMyFollow = layoutMyFollow;
    this.layoutRechargeRecords = layoutRechargeRecords;
    this.layoutInviteFriend = layoutInviteFriend;
    this.layoutSubService = layoutSubService;
    this.layoutReserved = layoutReserved;
    this.layoutCustomerService = layoutCustomerService;
    this.layoutHelp = layoutHelp;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutClearCache = layoutClearCache;
    this.tvCacheSize = tvCacheSize;
    this.layoutCheckVersion = layoutCheckVersion;
    this.tvVersion = tvVersion;
    this.layoutSwitchAccount = layoutSwitchAccount;
    this.layoutLogout = layoutLogout;
    this.layoutBanner = layoutBanner;
    this.layoutBottomAd = layoutBottomAd;
    this.ivBottomAd = ivBottomAd;
    this.ivCloseBottomAd = ivCloseBottomAd;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and false: the root gets no layout params from a parent
   * and is left for the caller to attach.
   */
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here, so inflate returns the layout root instead of parent. The
    // root is then added by hand when asked and passed on to bind. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views below rootView, not rootView itself. Lookups
   * run in field order, and all must return non-null before anything is built.
   */
  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // The first required child that is missing is named in the exception.
    int id;
    // Example: if the first 20 lookups succeed and layout_recharge_records is absent, the break
    // leaves this block with id set to that id. Every later lookup and the return are skipped, and
    // control reaches the message code below.
    missingId: {
      id = R.id.layout_user_header;
      LinearLayout layoutUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserHeader == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.et_nick;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.iv_edit_nick;
      ImageView ivEditNick = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNick == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.layout_guest_tip;
      TextView layoutGuestTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuestTip == null) {
        break missingId;
      }

      id = R.id.layout_account_7;
      LinearLayout layoutAccount7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount7 == null) {
        break missingId;
      }

      id = R.id.tv_balance_7;
      TextView tvBalance7 = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance7 == null) {
        break missingId;
      }

      id = R.id.layout_account_8;
      LinearLayout layoutAccount8 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount8 == null) {
        break missingId;
      }

      id = R.id.tv_balance_8;
      TextView tvBalance8 = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance8 == null) {
        break missingId;
      }

      id = R.id.layout_top_ad;
      FrameLayout layoutTopAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopAd == null) {
        break missingId;
      }

      id = R.id.iv_top_ad;
      ImageView ivTopAd = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAd == null) {
        break missingId;
      }

      id = R.id.iv_close_top_ad;
      ImageView ivCloseTopAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTopAd == null) {
        break missingId;
      }

      id = R.id.view_login_only;
      // Only presence under the root is checked, not visibility, so a hidden view still satisfies
      // this lookup.
      LinearLayout viewLoginOnly = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginOnly == null) {
        break missingId;
      }

      id = R.id.layout_favorite;
      TextView layoutFavorite = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavorite == null) {
        break missingId;
      }

      id = R.id.layout_video_history;
      TextView layoutVideoHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoHistory == null) {
        break missingId;
      }

      id = R.id.layout_my_follow;
      TextView layoutMyFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyFollow == null) {
        break missingId;
      }

      id = R.id.layout_recharge_records;
      TextView layoutRechargeRecords = ViewBindings.findChildViewById(rootView, id);
      if (layoutRechargeRecords == null) {
        break missingId;
      }

      id = R.id.layout_invite_friend;
      TextView layoutInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteFriend == null) {
        break missingId;
      }

      id = R.id.layout_sub_service;
      TextView layoutSubService = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubService == null) {
        break missingId;
      }

      id = R.id.layout_reserved;
      TextView layoutReserved = ViewBindings.findChildViewById(rootView, id);
      if (layoutReserved == null) {
        break missingId;
      }

      id = R.id.layout_customer_service;
      TextView layoutCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerService == null) {
        break missingId;
      }

      id = R.id.layout_help;
      TextView layoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_about_us;
      TextView layoutAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layout_clear_cache;
      LinearLayout layoutClearCache = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearCache == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.layout_check_version;
      LinearLayout layoutCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.layout_switch_account;
      TextView layoutSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchAccount == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      TextView layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_bottom_ad;
      FrameLayout layoutBottomAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAd == null) {
        break missingId;
      }

      id = R.id.iv_bottom_ad;
      ImageView ivBottomAd = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomAd == null) {
        break missingId;
      }

      id = R.id.iv_close_bottom_ad;
      ImageView ivCloseBottomAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBottomAd == null) {
        break missingId;
      }

      // The root is cast once per parameter. If it is not a SmartRefreshLayout this throws
      // ClassCastException, even though all 37 children were found.
      return new MineFragmentBinding((SmartRefreshLayout) rootView, (SmartRefreshLayout) rootView, layoutUserHeader, ivAvatar, tvNick, etNick, ivEditNick, ivScan, ivMessage, ivSettings, layoutGuestTip, layoutAccount7, tvBalance7, layoutAccount8, tvBalance8, layoutTopAd, ivTopAd, ivCloseTopAd, viewLoginOnly, layoutFavorite, layoutVideoHistory, layoutMyFollow, layoutRechargeRecords, layoutInviteFriend, layoutSubService, layoutReserved, layoutCustomerService, layoutHelp, layoutAboutUs, layoutClearCache, tvCacheSize, layoutCheckVersion, tvVersion, layoutSwitchAccount, layoutLogout, layoutBanner, layoutBottomAd, ivBottomAd, ivCloseBottomAd);
    }
    // getResourceName yields the package:type/entry form of the id, so the message pins down the
    // exact view. An id unknown to these resources makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
