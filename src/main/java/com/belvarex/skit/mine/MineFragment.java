/*
 * Runs the account screen: it reflects the login state in the header, nickname editor, balance
 * tiles and menu rows, and sends each row click to its screen, or to LoginActivity when no user is
 * logged in. Server calls share one request chain: bind to the DESTROY lifecycle event, apply the
 * scheduler transformer, handle the result, then subscribe. Each response arrives as a plain
 * Object and is turned into a model by a Gson round trip. refreshUserInfo is the hub: it stores
 * the fetched user in the userModel field and in UserManager, then redraws through updateUserInfo.
 * initView registers on the EventBus and onDestroy unregisters, and a "refresh_user" event starts
 * another refresh.
 */
package com.belvarex.skit.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.databinding.MineFragmentBinding;
import app.dialog.TipDialog;

import com.bumptech.glide.Glide;
import com.fn.adsdk.common.listener.BannerListener;
import com.fn.adsdk.parallel.Ads;
import com.fn.adsdk.parallel.preload.FNPreBannerAd;
import com.google.gson.Gson;
import com.belvarex.common.base.BaseFragment;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.CacheUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AccountBalanceModel;
import com.belvarex.skit.bean.ConfigModel;
import com.belvarex.skit.bean.LocalAdModel;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.login.LoginActivity;
import com.belvarex.skit.main.BillWebActivity;
import com.belvarex.skit.main.CaptureActivity;

import manager.UserManager;
import lifecycle.FragmentEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import listener.MemberView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.MessageEvent;

import observer.ApiObserver;
import observer.ApiSubscriber;

import dialog.AlertDialogBuilder;

/**
 * Acts as its own pull-to-refresh listener through onRefresh, and builds its view binding in
 * createBinding; every method that touches binding needs that binding to exist first.
 */
public class MineFragment extends BaseFragment<MineFragmentBinding> implements MemberView {

    /**
     * Both ad loaders write these fields. In the shown code jumpTitle is read only by the customer
     * service click, which uses it as the web page title. jumpUrl is read only inside the ad
     * loaders right after it is set.
     */
    public String jumpUrl = "";
    public String jumpTitle = "";

    /**
     * Each successful ad response stores its model here even when its status is not 1, and the
     * matching ad image click reads the jump URL, name and id from it.
     */
    public LocalAdModel topAdModel;
    public LocalAdModel bottomAdModel;


    /**
     * Released in onDestroy and in the banner's own onCancel callback, and both places check it
     * for null first.
     */
    public FNPreBannerAd bannerAd;
    /**
     * Set from the cached UserManager user in initView when logged in, then replaced by each
     * successful refreshUserInfo; the customer service click reads its chat URL.
     */
    public UserModel userModel;

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to run
     * before the fragment is created. The scan icon click launches it with a CaptureActivity
     * intent, so the result comes back to onQrScanResult.
     */
    public final ActivityResultLauncher qrScanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onQrScanResult(result)
    );

    /**
     * Accepts only result code 161, then checks in turn for a non-null intent, non-null extras and
     * a non-empty "qr_scan_result" string. The innermost branch is reached only when all of these
     * pass.
     */
    public static void onQrScanResult(ActivityResult result) {
        if (result.getResultCode() == 161) {
            if (result.getData() != null) {
                Intent data = result.getData();
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String qrCodeResult = extras.getString("qr_scan_result");
                    if (!TextUtils.isEmpty(qrCodeResult)) {
                    }
                }

            }
        }

    }


    /**
     * For a logged-in user, the success or error callback of refreshUserInfo ends the spinner. For
     * a guest it is ended at once, so the refresh animation never waits on a request that was not
     * sent.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (UserManager.getInstance().isLogin()) {
            refreshUserInfo();
        } else {
            binding.refreshLayout.finishRefresh();
        }
    }

    /**
     * The isVisible flag is not read, so while logged in the user info and both balances are
     * requested on every visibility change. The "8" and "7" arguments decide which balance label
     * loadAccountBalance fills.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (UserManager.getInstance().isLogin()) {
            refreshUserInfo();
            loadAccountBalance("8");
            loadAccountBalance("7");
        }

    }

    @Override
    public void initView() {

        // Both layouts start hidden; loadTopAd shows the top layout only when its response has
        // status 1.
        binding.layoutTopAd.setVisibility(View.GONE);
        binding.layoutReserved.setVisibility(View.GONE);

        // Both requests run asynchronously. Their callbacks fill topAdModel and bottomAdModel,
        // which the ad image click handlers read later.
        loadTopAd();
        loadBottomAd();
        binding.ivScan.setVisibility(View.GONE);
        binding.layoutRechargeRecords.setVisibility(View.GONE);

        // initView can run again on the same instance, and EventBus throws if a subscriber
        // registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only pull-to-refresh is used here, so load-more is switched off and onRefresh handles
        // the gesture.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setEnableLoadMore(false);
        bindClickListeners();

        binding.tvVersion.setText(AppUtils.getVersionName(getContext()));
        // The cache size label is computed once here and again only after the clear-cache click.
        binding.tvCacheSize.setText(CacheUtils.getTotalCacheSize(getContext()));
        // Only IME_ACTION_DONE is acted on, but the listener returns true for every action, so the
        // field consumes all editor actions. Example: input "  Amy " is trimmed to "Amy" and sent
        // as the nickname. Blank input restores label mode and resets the field to the label's
        // text.
        binding.etNick.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String keyword = binding.etNick.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        // If the field held focus, clearFocus fires the focus listener below. That
                        // listener already switches back to the label and resets the field to the
                        // old label text, and a later success in updateNickAndAvatar writes the
                        // new nickname.
                        binding.etNick.clearFocus();
                        AppUtils.hideKeyboard(getContext(), binding.etNick);
                        updateNickAndAvatar(keyword, "");
                    } else {
                        binding.etNick.clearFocus();
                        AppUtils.hideKeyboard(getContext(), binding.etNick);
                        binding.tvNick.setVisibility(View.VISIBLE);
                        binding.ivEditNick.setVisibility(View.VISIBLE);
                        binding.etNick.setVisibility(View.GONE);
                        binding.etNick.setText(binding.tvNick.getText().toString());
                    }
                }

                return true;
            }
        });

        // Losing focus always leaves edit mode and discards unsaved text. Because onPause clears
        // focus, leaving the screen also abandons an edit in progress.
        binding.etNick.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    binding.etNick.clearFocus();
                    AppUtils.hideKeyboard(getContext(), binding.etNick);
                    binding.tvNick.setVisibility(View.VISIBLE);
                    binding.ivEditNick.setVisibility(View.VISIBLE);
                    binding.etNick.setVisibility(View.GONE);
                    binding.etNick.setText(binding.tvNick.getText().toString());
                }
            }
        });

        // Draws the cached user at once for a quick first paint, then asks the server for fresh
        // data, which redraws the same views.
        if (UserManager.getInstance().isLogin()) {
            updateUserInfo(userModel = UserManager.getInstance().getUser());
            refreshUserInfo();
        }

        int disposition = new Random().nextInt(2) + 1;
        if (disposition == 10) {
            bannerAd = Ads.preloadBannerAd(getContext(), "YOUR_BANNER_AD_ID", new BannerListener() {
                @Override
                public void onCancel() {
                    binding.layoutBanner.setVisibility(View.GONE);
                    if (bannerAd != null) {
                        bannerAd.destroy();
                    }
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onLoadSuccess() {

                }

                @Override
                public void onLoadError(String msg, int code) {
                    binding.layoutBanner.setVisibility(View.GONE);
                    new StringBuilder().append("广告加载失败 msg:").append(msg).append(" ,code:").append(code);

                }
            });
            bannerAd.load();
            binding.layoutBanner.setVisibility(View.VISIBLE);
            bannerAd.show(binding.layoutBanner);
        }

    }
    /**
     * A null argument means a guest. Both branches set every shared view's visibility, so a redraw
     * after login or logout leaves nothing stale. For a logged-in user the header is disabled, so
     * its login click cannot fire. The balance tiles are zeroed only for guests, because
     * loadAccountBalance fills them while logged in.
     */
    public final void updateUserInfo(UserModel data) {

        if (null != data) {

            // An empty avatar URL uses a local default image. A non-empty URL loads through Glide,
            // with the placeholder shown while loading and again on failure.
            if (!TextUtils.isEmpty(data.getAvatar())) {
                Glide.with(getContext()).load(data.getAvatar()).placeholder(R.mipmap.ic_avatar_placeholder).error(R.mipmap.ic_avatar_placeholder).into(binding.ivAvatar);
            } else {
                binding.ivAvatar.setImageResource(R.mipmap.ic_avatar_default);
            }
            binding.layoutUserHeader.setEnabled(false);
            binding.layoutSwitchAccount.setVisibility(View.VISIBLE);
            binding.layoutGuestTip.setVisibility(View.GONE);

            binding.etNick.setVisibility(View.GONE);
            binding.tvNick.setVisibility(View.VISIBLE);
            binding.ivEditNick.setVisibility(View.VISIBLE);


            // With an empty nickname the label shows a fixed prompt, but the edit field keeps its
            // earlier text.
            if (!TextUtils.isEmpty(data.getNick())) {
                binding.tvNick.setText(data.getNick());
                binding.etNick.setText(data.getNick());
            } else {
                binding.tvNick.setText("设置您的昵称");
            }

            // Example: an unread count of 0 shows ic_message, and any other value, such as 3,
            // shows ic_message_unread.
            binding.ivMessage.setImageResource(data.getUnreadNotify() == 0 ? (R.mipmap.ic_message) : (R.mipmap.ic_message_unread));
            // Hidden first so that a row shown for a previous user is reset; it is shown again
            // only when getbStatus() is 1.
            binding.layoutSubService.setVisibility(View.GONE);

            if (data.getbStatus() == 1) {
                binding.layoutSubService.setVisibility(View.VISIBLE);
            }
            binding.viewLoginOnly.setVisibility(View.VISIBLE);
            binding.layoutLogout.setVisibility(View.VISIBLE);

        } else {
            // Guest layout: the header is enabled so a tap leads to login, and both balances read
            // "0" because no balance requests run without a login.
            binding.layoutUserHeader.setEnabled(true);
            binding.tvNick.setVisibility(View.VISIBLE);
            binding.tvNick.setText("去登录");
            binding.etNick.setVisibility(View.GONE);
            binding.ivEditNick.setVisibility(View.GONE);
            binding.ivAvatar.setImageResource(R.mipmap.ic_avatar_placeholder);
            binding.layoutSwitchAccount.setVisibility(View.GONE);
            binding.layoutGuestTip.setVisibility(View.VISIBLE);
            binding.tvBalance8.setText("0");
            binding.tvBalance7.setText("0");
            binding.layoutSubService.setVisibility(View.GONE);
            binding.viewLoginOnly.setVisibility(View.GONE);
            binding.layoutLogout.setVisibility(View.GONE);
        }
    }

    /**
     * Most rows send guests to LoginActivity. The message, scan, help, check-version, clear-cache,
     * about-us and ad-close clicks do not check the login state.
     */
    public final void bindClickListeners() {
        // Hides the ad only for this view. The layout is shown again only if a later load returns
        // status 1.
        binding.ivCloseBottomAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutBottomAd.setVisibility(View.GONE);
            }
        });

        binding.ivCloseTopAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutTopAd.setVisibility(View.GONE);
            }
        });

        // A jump URL containing "onlinecustomer" opens customer service for logged-in users and
        // login for guests. Any other URL opens in BillWebActivity with the ad name as its title.
        // The click is reported in both cases after navigation starts.
        binding.ivBottomAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomAdModel.getjumpUrl().contains("onlinecustomer")) {
                    if (UserManager.getInstance().isLogin()) {
                        //去客服
                        navigateTo(CustomerServiceActivity.class);
                    } else {
                        navigateTo(LoginActivity.class);
                    }

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bottomAdModel.getjumpUrl());
                    bundle.putString("title", bottomAdModel.getAdname());
                    navigateToWithBundle(BillWebActivity.class, bundle);
                }
                reportLocalAdClick(bottomAdModel.getAdId());
            }
        });


        // Same routing as the bottom ad, but it reads topAdModel, which loadTopAd fills.
        binding.ivTopAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (topAdModel.getjumpUrl().contains("onlinecustomer")) {
                    if (UserManager.getInstance().isLogin()) {
                        //去客服
                        navigateTo(CustomerServiceActivity.class);
                    } else {
                        navigateTo(LoginActivity.class);
                    }

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", topAdModel.getjumpUrl());
                    bundle.putString("title", topAdModel.getAdname());
                    navigateToWithBundle(BillWebActivity.class, bundle);
                }
                reportLocalAdClick(topAdModel.getAdId());
            }
        });

        binding.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo(MessageActivity.class);
            }
        });

        binding.ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineFragment.this.getContext(), CaptureActivity.class);

                // Launched through the registered launcher rather than startActivity, so the scan
                // result reaches onQrScanResult.
                qrScanLauncher.launch(intent);

            }
        });

        binding.ivSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin()) {
                    //跳转设置界面
                    navigateTo(AccountSetActivity.class);

                } else {
                    navigateTo(LoginActivity.class);
                }

            }
        });

        // updateUserInfo disables the header when logged in, and this check is a second guard so
        // only guests are taken to login.
        binding.layoutUserHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserManager.getInstance().isLogin()) {
                    navigateTo(LoginActivity.class);
                }
            }
        });

        // Switches to edit mode, focuses the field and opens the keyboard. The caret then moves to
        // the end of the text; for "Amy" it lands at position 3.
        binding.ivEditNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tvNick.setVisibility(View.GONE);
                binding.ivEditNick.setVisibility(View.GONE);
                binding.etNick.setVisibility(View.VISIBLE);
                binding.etNick.requestFocus();
                AppUtils.showSoftInput(getContext(), binding.etNick);
                binding.etNick.setSelection(binding.etNick.getText().length());
            }
        });

        binding.layoutSwitchAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin()) {
                    //去切换账号界面
                    navigateTo(SwitchAccountActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }

            }
        });

        // Passes type 8 to AssetActivity, the same account type whose balance this tile shows; the
        // next tile does the same with 7.
        binding.layoutAccount8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 8);
                    navigateToWithBundle(AssetActivity.class, bundle);

                } else {
                    navigateTo(LoginActivity.class);
                }
            }
        });
        binding.layoutAccount7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 7);
                    navigateToWithBundle(AssetActivity.class, bundle);

                } else {
                    navigateTo(LoginActivity.class);
                }
            }
        });
        // Needs a login and a non-empty sub URL on the cached user; with an empty URL the click
        // does nothing. getbSideSwitch() equal to 1 shows the coming-soon dialog. Any other value
        // opens the URL in BillWebActivity with H5_TYPE 10.
        binding.layoutSubService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    if (!TextUtils.isEmpty(UserManager.getInstance().getUser().getSubUrl())) {
                        if (UserManager.getInstance().getUser().getbSideSwitch() == 1) {
                            //即将开放。
                            showComingSoonDialog();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", UserManager.getInstance().getUser().getSubUrl());
                            bundle.putString("title", "有钱花");
                            bundle.putInt("H5_TYPE", 10);
                            navigateToWithBundle(BillWebActivity.class, bundle);
                        }

                    }

                } else {
                    navigateTo(LoginActivity.class);
                }
            }
        });
        binding.layoutInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    navigateTo(InviteFriendActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
            }
        });
        binding.layoutVideoHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    navigateTo(VideoHistoryActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
            }
        });
        binding.layoutFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    navigateTo(FavoriteLikeActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
            }
        });
        binding.layoutMyFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    navigateTo(MyFollowActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }

            }
        });
        // Works without a login, but does nothing when UserManager has no config.
        binding.layoutHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigModel configModel = UserManager.getInstance().getConfig();
                if (configModel != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", configModel.getHelpUrl());
                    bundle.putString("title", "帮助与反馈");
                    bundle.putInt("H5_TYPE", 1);
                    navigateToWithBundle(BillWebActivity.class, bundle);
                }

            }
        });
        binding.layoutRechargeRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    navigateTo(RechargeRecordsActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }

            }
        });
        // Reads the userModel field, not UserManager. A non-null, non-empty chat URL opens in
        // BillWebActivity with jumpTitle as its title. A null or empty URL opens the native
        // customer service screen.
        binding.layoutCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {

                    if (null != userModel.getchatbuttonurl()) {
                        if (!userModel.getchatbuttonurl().isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", userModel.getchatbuttonurl());
                            bundle.putString("title", jumpTitle);
                            navigateToWithBundle(BillWebActivity.class, bundle);
                        } else {
                            navigateTo(CustomerServiceActivity.class);
                        }

                    } else {
                        navigateTo(CustomerServiceActivity.class);
                    }

                } else {
                    navigateTo(LoginActivity.class);
                }
            }
        });
        binding.layoutCheckVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fragment's own subscriber reacts only to "refresh_user", so it ignores this
                // event.
                EventBus.getDefault().post(new MessageEvent("check_version"));
            }
        });
        binding.layoutClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is read again right after clearing, so the label shows what remains.
                CacheUtils.clearAllCache(getContext());
                binding.tvCacheSize.setText(CacheUtils.getTotalCacheSize(getContext()));
            }
        });
        binding.layoutAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(AboutUsActivity.class);
            }
        });

        binding.layoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm callback logs out; cancel leaves the session as it is.
                new AlertDialogBuilder(getContext()).create().setTitle(getString(R.string.quit_account_title)).setPositiveButton(getString(R.string.quit_account_confirm)).setNegativeButton(getString(R.string.quit_account_cancel)).setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        quitUser();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            }
        });
    }

    /**
     * The confirm callback is empty, so the dialog only informs and triggers no further action.
     */
    public final void showComingSoonDialog() {
        new TipDialog(getContext()).build().setTitle("提示").setMessage("即将开放，敬请期待。").setListener(new TipDialog.TipListener() {
            @Override
            public void onConfirm() {

            }
        }).show();
    }

    /**
     * Sends the ad id together with the device number. A successful response is ignored, and
     * errors go only to ApiObserver's default handling.
     */
    public final void reportLocalAdClick(long localAdId) {
        Map<String, Object> params = new HashMap<>();
        String deviceNo = AppUtils.getDeviceNo();
        params.put("localAdId", localAdId);
        params.put("deviceNo", deviceNo);
        ApiService.createUserService()
                .statisticsLocalAdClick(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver<Object>(getContext()) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });

    }

    /**
     * An accountType of "8" fills tvBalance8, and any other value fills tvBalance7. An empty
     * quantity is shown as "0". Example: a call with "7" that returns quantity "" sets tvBalance7
     * to "0".
     */
    public final void loadAccountBalance(String accountType) {

        Map<String, Object> params = new HashMap<>();
        params.put("accountType", accountType);
        ApiService.createUserService()
                .getAccountBalance(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver<Object>(getContext()) {
                    @Override
                    public void onNext(Object o) {
                        // The response is an untyped Object, so it is serialized back to JSON and
                        // parsed into the model class to get typed getters.
                        Gson gson = new Gson();
                        AccountBalanceModel model = gson.fromJson(gson.toJson(o), AccountBalanceModel.class);
                        if ("8".equals(accountType)) {
                            binding.tvBalance8.setText(TextUtils.isEmpty(model.getQuantity()) ? "0" : model.getQuantity());
                        } else {
                            binding.tvBalance7.setText(TextUtils.isEmpty(model.getQuantity()) ? "0" : model.getQuantity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }


    /**
     * Left empty: loading is done in initView and onVisibilityChanged instead.
     */
    @Override
    public void onLazyLoad() {

    }


    /**
     * Pairs with initView: it releases the banner and unregisters from the EventBus so events no
     * longer reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    /**
     * MAIN mode delivers the event on the UI thread whatever thread posted it. Only "refresh_user"
     * is handled, and every other action, including "update_userInfo" and "check_version", is
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {

        if ("refresh_user".equals(event.getAction())) {
            //刷新账户
            refreshUserInfo();
        }

    }

    /**
     * Requests the local ad for position "7" with the device number. The model is kept even when
     * its status is not 1, but the layout is shown only for status 1. The image is loaded only
     * when the jump URL lacks "onlinecustomer"; otherwise no image is loaded here.
     */
    public final void loadBottomAd() {
        Map<String, Object> params = new HashMap<>();
        String deviceNo = AppUtils.getDeviceNo();
        params.put("position", "7");
        params.put("deviceNo", deviceNo);

        ApiService.createUserService()
                .localAdGetLocalAd(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver<Object>(getContext()) {
                    @Override
                    public void onNext(Object o) {

                        Gson gson = new Gson();
                        LocalAdModel model = gson.fromJson(gson.toJson(o), LocalAdModel.class);
                        bottomAdModel = model;
                        if (model.getstatus() == 1) {
                            binding.layoutBottomAd.setVisibility(View.VISIBLE);
                            jumpTitle = model.getAdname();
                            jumpUrl = model.getjumpUrl();

                            if (!jumpUrl.contains("onlinecustomer")) {
                                Glide.with(MineFragment.this.getContext()).load(model.getAdimage()).into(binding.ivBottomAd);
                            }
                        } else {

                            binding.layoutBottomAd.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });

    }

    /**
     * Same flow as loadBottomAd, but for position "3", writing topAdModel and filling ivTopAd.
     */
    public final void loadTopAd() {
        Map<String, Object> params = new HashMap<>();
        String deviceNo = AppUtils.getDeviceNo();
        params.put("position", "3");
        params.put("deviceNo", deviceNo);
        ApiService.createUserService()
                .localAdGetLocalAd(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver<Object>(getContext()) {
                    @Override
                    public void onNext(Object o) {

                        Gson gson = new Gson();
                        LocalAdModel model = gson.fromJson(gson.toJson(o), LocalAdModel.class);

                        topAdModel = model;

                        if (model.getstatus() == 1) {
                            binding.layoutTopAd.setVisibility(View.VISIBLE);
                            // jumpUrl and jumpTitle are shared with loadBottomAd. After both
                            // responses arrive they hold the values of whichever ad was handled
                            // last.
                            jumpTitle = model.getAdname();
                            jumpUrl = model.getjumpUrl();
                            if (!jumpUrl.contains("onlinecustomer")) {

                                Glide.with(MineFragment.this.getContext()).load(model.getAdimage()).into(binding.ivTopAd);
                            }
                        } else {

                            binding.layoutTopAd.setVisibility(View.GONE);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Empty arguments are left out of the request. The nickname editor passes "" as the avatar, so
     * only "nick" is sent. On success the cached UserManager user is changed in place and the
     * views updated, then refreshUserInfo fetches the server copy.
     */
    public final void updateNickAndAvatar(String nick, String avatar) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(nick)) {
            params.put("nick", nick);
        }
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        ApiService.createUserService()
                .setNick(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver<Object>(getContext()) {
                    @Override
                    public void onNext(Object o) {
                        if (!TextUtils.isEmpty(nick)) {
                            UserManager.getInstance().getUser().setNick(nick);
                            binding.etNick.setVisibility(View.GONE);
                            binding.tvNick.setVisibility(View.VISIBLE);
                            binding.ivEditNick.setVisibility(View.VISIBLE);
                            binding.tvNick.setText(nick);
                            binding.etNick.setText(nick);
                        }
                        if (!TextUtils.isEmpty(avatar)) {
                            UserManager.getInstance().getUser().setAvatar(avatar);
                            Glide.with(MineFragment.this.getContext()).load(avatar).placeholder(R.mipmap.ic_avatar_placeholder).error(R.mipmap.ic_avatar_placeholder).into(binding.ivAvatar);
                        }

                        refreshUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Clearing focus here fires the nickname focus listener, which leaves edit mode and hides the
     * keyboard before the screen goes away.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.etNick.clearFocus();

    }

    /**
     * Fetches the current user. The pull-to-refresh spinner is stopped on success and on error
     * alike, so it never stays spinning.
     */
    public final void refreshUserInfo() {
        ApiService.createUserService()
                .getUserInfo()
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>(getContext()) {
                    @Override
                    public void onNext(Object o) {

                        binding.refreshLayout.finishRefresh();

                        Gson gson = new Gson();
                        UserModel model = gson.fromJson(gson.toJson(o), UserModel.class);

                        // The customer service click reads this field; until now it held the
                        // cached user.
                        userModel = model;

                        // Replacing the cached user keeps other readers current, such as the
                        // sub-service click and updateNickAndAvatar, which read UserManager rather
                        // than the field.
                        UserManager.getInstance().setUser(model);

                        updateUserInfo(model);


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.refreshLayout.finishRefresh();

                    }
                });
    }

    /**
     * Sends the logout request with the current token, then clears the session on either result.
     */
    public final void quitUser() {
        Map<String, Object> params = new HashMap<>();
        // The session token is sent under the "quitUser" key and read before any clearing happens.
        params.put("quitUser", UserManager.getInstance().getToken());
        ApiService.createUserService()
                .quitUser(params)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>(getContext()) {
                    @Override
                    public void onNext(Object o) {

                        clearSessionAndNotify();

                    }

                    @Override
                    public void onError(Throwable e) {
                        clearSessionAndNotify();

                    }
                });

    }


    /**
     * attachToParent is false because the fragment machinery attaches the returned root view
     * itself.
     */
    @Override
    public MineFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return MineFragmentBinding.inflate(inflater, container, false);
    }


    /*清除用户会话并通过事件总线通知用户信息已更新
     **/
    public final void clearSessionAndNotify() {
        // Clears the stored user first, so any subscriber reacting to the event sees the
        // logged-out state. This fragment's own subscriber ignores "update_userInfo", so this
        // method does not redraw the screen by itself.
        UserManager.getInstance().clearUser();
        EventBus.getDefault().post(new MessageEvent("update_userInfo"));
    }

}
