/*
 * Drives a membership purchase screen with two tabs, one for membership plans and one for coin
 * packs, plus a row of author dramas and a grid of exchange products. A refresh or lazy load
 * starts a chained sequence: recharge options, then the coming-soon authors, then exchange
 * products, with the loading indicator closed only at the end of that chain. Buying checks login,
 * takes the selected option from the active tab's adapter, fetches pay methods, and shows a popup.
 * The popup calls back to create an order and later to poll its pay state. The agreement and
 * privacy links use URLs stored by the recharge-option load.
 */
package com.belvarex.skit.index;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.app.BCApplication;
import com.belvarex.common.base.BaseFragment;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.BaseRecordModel;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.ExchangeProductModel;
import com.belvarex.skit.bean.OrderUrlModel;
import com.belvarex.skit.bean.PayMethodModel;
import com.belvarex.skit.bean.RechargeOptionModel;
import com.belvarex.skit.dialog.PayMethodPopup;
import com.belvarex.skit.login.LoginActivity;
import com.belvarex.skit.main.BillWebActivity;
import com.belvarex.skit.widget.CenterLayoutManager;

import app.chat.rong.GridSpacingItemDecoration;

import app.adapter.RechargeOptionAdapter;
import app.adapter.RechargeOptionAdapter2;
import app.adapter.AuthorDramaAdapter2;
import app.adapter.ExchangeProductAdapter;

import app.databinding.FragmentMemberBinding;

import manager.UserManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lxj.xpopup.XPopup;
import event.MessageEvent;
import observer.ApiObserver;
import observer.ApiSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseRecyclerAdapter;

/**
 * The fragment is its own refresh listener; load-more is turned off in initView, so only
 * pull-to-refresh reaches onRefresh.
 */
public class MemberFragment  extends BaseFragment<FragmentMemberBinding> implements OnRefreshListener {
    /**
     * Tab 0 is the membership tab and tab 1 is the coin tab. updateTabUi reads this value for
     * every label and for the option list's adapter, and btnBuy reads it to pick which adapter's
     * selection to buy.
     */
    public int tabIndex=0;
    public RechargeOptionAdapter vipAdapter;
    public RechargeOptionAdapter2 beanAdapter;
    public AuthorDramaAdapter2 authorAdapter;
    public ExchangeProductAdapter exchangeAdapter;
    /**
     * Both URLs are filled in by loadRechargeOptions. Until that succeeds they stay null, and the
     * agreement link clicks do nothing.
     */
    public String vipUrl;
    public String privacyUrl;
    /**
     * This class only ever sets the page to 1 before loadExchangeProducts, so the exchange grid
     * always requests its first page.
     */
    public int page = 1;

    @Override
    public void initView() {

        // Listeners are attached before updateTabUi runs, so the tab views are wired even if the
        // first render changes nothing.
        bindClickListeners();

        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setEnableLoadMore(false);
        // At this point vipAdapter and beanAdapter have not been created yet, so this call sets a
        // null adapter. The real initial adapter is set further down.
        updateTabUi();

        // The prefix has 12 characters plus a space, so the agreement text spans indices 13 to 17
        // and the privacy text spans 18 to 22 of the 22-character string.
        String agreementText = "会员协议";
        String privacyText = "隐私协议";
        String fullText = "注意：开通会员即表示同意 " + agreementText + " " + privacyText;

        SpannableString spannableString = buildAgreementText(fullText, agreementText, privacyText);
        binding.tvAgreement.setText(spannableString);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod. Without it,
        // the two links would render but not respond.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Three columns per row for the recharge options, which are shared by both tabs.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        binding.rvRechargeOption.setLayoutManager(gridLayoutManager);
        binding.rvRechargeOption.addItemDecoration(new GridSpacingItemDecoration(getContext(), 10, R.color.transparent));

        vipAdapter=new RechargeOptionAdapter();
        beanAdapter=new RechargeOptionAdapter2();
        // Starts on the membership adapter to match the default tabIndex of 0. Later, updateTabUi
        // swaps adapters on this same RecyclerView.
        binding.rvRechargeOption.setAdapter(vipAdapter);

        vipAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseRecyclerAdapter adapter, @NonNull View view, int position) {
                // Each adapter keeps its own selection, so switching tabs and back keeps the
                // earlier pick. btnBuy reads that selection with getSelectedItem.
                vipAdapter.setSelectedPosition(position);
            }
        });

        beanAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseRecyclerAdapter adapter, @NonNull View view, int position) {
                beanAdapter.setSelectedPosition(position);
            }
        });

        // The coming-soon list scrolls horizontally through CenterLayoutManager.
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(getContext());
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvComingSoon.setLayoutManager(centerLayoutManager);

        authorAdapter=new AuthorDramaAdapter2();
        binding.rvComingSoon.setAdapter(authorAdapter);
        binding.rvComingSoon.addItemDecoration(new GridSpacingItemDecoration(getContext(), 7, R.color.transparent));
        authorAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseRecyclerAdapter adapter, @NonNull View view, int i) {
                // The clicked drama's account id, avatar and name are passed under fixed keys to
                // AuthorActivity, which must read the same keys.
                AuthorDramaModel authorDramaModel=(AuthorDramaModel)adapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putLong("accountId", authorDramaModel.getAccountId());
                bundle.putString("avatar", authorDramaModel.getAvatar());
                bundle.putString("accountName", authorDramaModel.getAccountName());
                navigateToWithBundle(AuthorActivity.class, bundle);
            }
        });

        // Exchange products are laid out in a two-column grid.
        binding.rvExchangeProduct.setLayoutManager(new GridLayoutManager(getContext(), 2));
        exchangeAdapter=new ExchangeProductAdapter();
        binding.rvExchangeProduct.setAdapter(exchangeAdapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh restarts the whole load chain from recharge options, which also
        // reloads authors and exchange products.
        loadRechargeOptions();
    }

    @Override
    public void onLazyLoad() {
        // The first lazy load uses the same chain as a refresh, so both share the loading and
        // empty-view handling.
        loadRechargeOptions();
    }

    public final void bindClickListeners() {
        binding.tabVip.setOnClickListener(v -> {
            // Tapping the tab that is already active does nothing, which avoids re-setting the
            // same adapter.
            if (tabIndex != 0) {
                tabIndex = 0;
                updateTabUi();
            }
        });

        binding.tabBean.setOnClickListener(v -> {
            if (tabIndex != 1) {
                tabIndex = 1;
                updateTabUi();
            }
        });

        binding.btnBuy.setOnClickListener(v -> {

            // Users who are not logged in are sent to LoginActivity instead of buying.
            if(UserManager.getInstance().isLogin()) {
                RechargeOptionModel model = null;
                if (tabIndex == 0) {
                    // The option comes from the adapter of the active tab. If nothing is selected,
                    // getSelectedItem gives null and the tap is ignored.
                    model = vipAdapter.getSelectedItem();
                } else {
                    model = beanAdapter.getSelectedItem();
                }

                if(model!=null)
                    loadPayMethods(model);
            } else
            {
                navigateTo(LoginActivity.class);
            }

        });

        binding.exchangeRecordEntry.setOnClickListener(v -> {
        });

        binding.btnSign.setOnClickListener(v -> {
            navigateTo(SignActivity.class);
        });

        binding.exchangeMoreEntry.setOnClickListener(v -> {
        });
    }


    public final void updateTabUi() {
        // Each color pair is swapped between tabs: the active tab's title and description get one
        // color and the other tab gets the second.
        binding.tabBackground.setBackgroundResource(tabIndex == 0 ? R.mipmap.bg_member_tab_vip : R.mipmap.bg_member_tab_bean);
        binding.tvVipTab.setTextColor(Color.parseColor(tabIndex == 0 ? "#4C3E1C" : "#060607"));
        binding.tvVipTabDesc.setTextColor(Color.parseColor(tabIndex == 0 ? "#4C3E1C" : "#060607"));
        binding.tvBeanTab.setTextColor(Color.parseColor(tabIndex == 0 ? "#060607" : "#4C3E1C"));
        binding.tvBeanTabDesc.setTextColor(Color.parseColor(tabIndex == 0 ? "#060607" : "#4C3E1C"));
        binding.tvPackageTitle.setText(tabIndex == 0 ? "超值订阅包" : "金币套餐");
        binding.tvFirstBenefit.setText(tabIndex == 0 ? "广告特权" : "积分奖励");
        binding.tvSecondBenefit.setText(tabIndex == 0 ? "无限片源" : "优质片源");
        binding.tvThirdBenefit.setText(tabIndex == 0 ? "积分权益" : "好物兑换");
        binding.btnBuy.setText(tabIndex == 0 ? "立即开通会员" : "立即购买金豆");

        // Swapping adapters changes the listed options without reloading, because both adapters
        // were already filled by loadRechargeOptions.
        binding.rvRechargeOption.setAdapter(tabIndex == 0 ? vipAdapter : beanAdapter);
    }

    public final void showPayMethodPopup(PayMethodModel payMethodModel_param, RechargeOptionModel option) {
        PayMethodModel payMethodModel=payMethodModel_param;
        // The popup gets the option and the server's list of pay kinds. Its callbacks lead into
        // createOrder and checkPayState.
        new XPopup.Builder(getContext())
                .hasShadowBg(Boolean.FALSE)
                .shadowBgColor(AppUtils.getColor(getContext(), R.color.popup_shadow))
                        .hasBlurBg(true)
                            .hasStatusBar(false)
                                    .isDestroyOnDismiss(true)
                                            .enableDrag(false)
                .asCustom(new PayMethodPopup(getContext(),option, payMethodModel.getKindList()).setCallback(new PayMethodPopup.PayMethodListener() {
                    @Override
                    public void onMethodSelected(PayMethodPopup popup, int kind) {
                        // The kind the user picked in the popup is paired with the option's
                        // configId to build the order request.
                        createOrder(popup, kind, option.getConfigId());
                    }
                    @Override
                    public void onPay(String payOrderNumber) {
                        // The popup passes back the order number that createOrder gave it through
                        // setPayState, and its state is then queried.
                        checkPayState(payOrderNumber);
                    }
                })).show();
    }

    public final void createOrder(PayMethodPopup popup, int kind, long configId) {
        Map<String, Object> params = new HashMap<>();
        // The request body is only the config id and the pay kind.
        params.put("configId", configId);
        params.put("kind", kind);

        // The flag given to handleResult is true only when kind is 1. The other requests in this
        // class pass false.
        ApiService.createIndexService().createOrder(params)
                .compose(bindLifecycle(lifecycle.FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(kind==1))
                .subscribe(new ApiObserver(getContext()) {
                    @Override
                    public void onNext(Object resp) {
                        //非余额支付
                        Gson gson = new Gson();
                        // The response arrives as a plain Object. Serializing it to JSON and
                        // parsing it into OrderUrlModel gives typed access to its fields. The same
                        // round trip is used for every response in this class.
                        OrderUrlModel orderUrlModel=gson.fromJson(gson.toJson(resp),OrderUrlModel.class);

                        // A balancePay of 0 means payment goes through an external page. An empty
                        // URL leaves the popup open with no further action.
                        if(orderUrlModel.getBalancePay()==0)
                        {
                            if(!TextUtils.isEmpty(orderUrlModel.getUrl()))
                            {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", orderUrlModel.getUrl());
                                navigateToWithBundle(BillWebActivity.class,bundle);
                                // The popup stores the order number so that its later onPay
                                // callback can report it for the state check.
                                popup.setPayState(orderUrlModel.getPayOrderNo());
                            }

                        } else
                        {
                            // When balancePay is anything other than 0, the order is treated as
                            // done at once: a refresh_user event is broadcast for subscribers and
                            // the popup is closed.
                            EventBus.getDefault().post(new MessageEvent("refresh_user"));
                            popup.dismiss();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public final void loadPayMethods(RechargeOptionModel option) {
        ApiService.createIndexService().getPayMethod()
                .compose(bindLifecycle(lifecycle.FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(getContext(),false) {
                    @Override
                    public void onNext(Object resp) {
                        Gson gson = new Gson();
                        PayMethodModel payMethodModel=gson.fromJson(gson.toJson(resp),PayMethodModel.class);
                        // The popup is only shown after the pay methods arrive. If the request
                        // fails, no popup appears.
                        showPayMethodPopup(payMethodModel,option);
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }


    public final void checkPayState(String payNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("payOrderNo", payNo);

        ApiService.createIndexService().getPayOrderState(params)
                .compose(bindLifecycle(lifecycle.FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(getContext()) {
                    @Override
                    public void onNext(Object resp) {
                        Gson gson = new Gson();
                        OrderUrlModel orderUrlModel=gson.fromJson(gson.toJson(resp),OrderUrlModel.class);
                        // Only state 2 counts as success and triggers the refresh_user event.
                        // Every other state is reported to the user as cancelled.
                        if(orderUrlModel.getState()==2)
                        {
                            ToastUtil.show(getContext(),"支付成功");

                            EventBus.getDefault().post(new MessageEvent("refresh_user"));
                        } else
                        {
                            ToastUtil.show(getContext(),"支付取消");
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }


    public final void loadRechargeOptions() {
        // The loading indicator opened here is closed only in loadExchangeProducts, at the end of
        // the chain.
        showLoading(false,false);

                    ApiService.createIndexService().getRechargeOption()
                .compose(bindLifecycle(lifecycle.FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                        .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onNext(Object resp) {
                        Gson gson = new Gson();
                        RechargeOptionModel model=gson.fromJson(gson.toJson(resp),RechargeOptionModel.class);

                        vipUrl=model.getVipUrl();
                        privacyUrl=model.getPrivacyUrl();
                        // Both tab adapters are filled from one response, so switching tabs needs
                        // no extra request.
                        beanAdapter.submitList(model.getBeanList());
                        vipAdapter.submitList(model.getVipList());


                        // Success and failure (in onError below) both move on to loadComingSoon,
                        // so a failed recharge load still loads the later sections and closes the
                        // loading indicator.
                        loadComingSoon();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        loadComingSoon();
                    }
                });
    }

    public final void loadComingSoon() {
        // When the installed version name equals this exact literal, the coming-soon header, list
        // and empty view are all hidden and no request is made. The chain still goes on to
        // exchange products so that loading ends.
        if (AppUtils.getVersionName(BCApplication.getInstance()).equals("1.0.2")) {
            binding.comingSoonHeader.setVisibility(View.GONE);
            binding.rvComingSoon.setVisibility(View.GONE);
            binding.comingSoonEmptyView.setVisibility(View.GONE);

            page = 1;
            loadExchangeProducts();

            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Only the first 12 coming-soon entries are requested, and there is no paging for this
        // list.
        params.put("page", 1);
        params.put("size", 12);

        ApiService.createIndexService().getComingSoon(params)
                .compose(bindLifecycle(lifecycle.FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onNext(Object resp) {
                        Gson gson = new Gson();
                        BaseRecordModel recordModel=gson.fromJson(gson.toJson(resp),BaseRecordModel.class);

                        // The records list is converted again through JSON with a TypeToken,
                        // because Gson needs the full generic type to build AuthorDramaModel
                        // items.
                        List<AuthorDramaModel> subModels = gson.fromJson(
                                gson.toJson(recordModel.getRecords()),
                                new TypeToken<List<AuthorDramaModel>>() {}.getType()
                        );


                        authorAdapter.submitList(subModels);

                        // The empty view depends on what the adapter holds after submitList, not
                        // on the raw response.
                        if (AppUtils.isEmpty(authorAdapter.getItems())) {
                            binding.comingSoonEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            binding.comingSoonEmptyView.setVisibility(View.GONE);
                        }

                        page = 1;
                        // The exchange page is reset to 1 before every exchange load that this
                        // chain starts.
                        loadExchangeProducts();
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // On failure the adapter keeps its earlier items, so the empty view shows
                        // only if nothing had loaded before, for example on the first failed load.
                        if (AppUtils.isEmpty(authorAdapter.getItems())) {
                            binding.comingSoonEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            binding.comingSoonEmptyView.setVisibility(View.GONE);
                        }

                        page = 1;
                        loadExchangeProducts();
                    }
                });
    }

    public final void loadExchangeProducts() {
        Map<String, Object> params = new HashMap<>();
        // The page value is read from the field, and the chain sets it to 1 just before this call.
        params.put("page", page);
        params.put("size", 12);

        ApiService.createIndexService().getExchangeProduct(params)
                .compose(bindLifecycle(lifecycle.FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onNext(Object resp) {
                        // This is the last step of the chain, so the loading indicator and both
                        // refresh states are closed here and in onError.
                        dismissLoading();

                        binding.refreshLayout.finishLoadMore();
                        binding.refreshLayout.finishRefresh();

                        Gson gson = new Gson();
                        BaseRecordModel recordModel=gson.fromJson(gson.toJson(resp),BaseRecordModel.class);


                        List<ExchangeProductModel> subModels = gson.fromJson(
                                gson.toJson(recordModel.getRecords()),
                                new TypeToken<List<ExchangeProductModel>>() {}.getType()
                        );

                        // Each response replaces the grid's whole list. Nothing is appended across
                        // pages.
                        exchangeAdapter.submitList(subModels);

                        if (AppUtils.isEmpty(exchangeAdapter.getItems())) {
                            binding.exchangeEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            binding.exchangeEmptyView.setVisibility(View.GONE);
                        }

                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        dismissLoading();
                        binding.refreshLayout.finishLoadMore();
                        binding.refreshLayout.finishRefresh();

                        // After a failure, earlier products stay visible and the empty view
                        // appears only when the grid was already empty.
                        if (AppUtils.isEmpty(exchangeAdapter.getItems())) {
                            binding.exchangeEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            binding.exchangeEmptyView.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Styles each of the two link substrings in fullText with a color, a 12dp size, an underline
     * and a click handler, then returns the spannable for the agreement TextView. The positions
     * come from indexOf, so each link covers the first occurrence of its text.
     */
    public SpannableString buildAgreementText(String fullText, String agreementText, String privacyText) {
        int agreementStart = fullText.indexOf(agreementText);
        int privacyStart = fullText.indexOf(privacyText);

        SpannableString spannableString = new SpannableString(fullText);
        // The colors are applied here because the clickable spans below do not draw anything
        // themselves.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8000")),
                agreementStart, agreementStart + agreementText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8000")),
                privacyStart, privacyStart + privacyText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        // The second argument makes the 12 a density-independent size rather than raw pixels.
        spannableString.setSpan(new android.text.style.AbsoluteSizeSpan(12, true),
                agreementStart, agreementStart + agreementText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new android.text.style.UnderlineSpan(),
                agreementStart, agreementStart + agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(new android.text.style.AbsoluteSizeSpan(12, true),
                privacyStart, privacyStart + privacyText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new android.text.style.UnderlineSpan(),
                privacyStart, privacyStart + privacyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Opens the membership agreement in BillWebActivity, with the link text as its title, once
        // vipUrl has been loaded.
        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Clears the TextView's tap highlight so pressing the link doesn't flash a
                // background color.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor( AppUtils.getColor(getContext(), R.color.transparent));
                }
                if(!TextUtils.isEmpty(vipUrl))
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", vipUrl);
                    bundle.putString("title", agreementText);
                    navigateToWithBundle(BillWebActivity.class,bundle);
                }

            }

            // The empty override stops ClickableSpan's default link color and underline, so the
            // orange color and the separate underline spans decide the look.
            @Override
            public void updateDrawState(@NonNull android.text.TextPaint ds) {
            }
        };


        // Same as the agreement handler, but it reads privacyUrl and titles the page with the
        // privacy text.
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor( AppUtils.getColor(getContext(), R.color.transparent));
                }
                if(!TextUtils.isEmpty(privacyUrl))
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", privacyUrl);
                    bundle.putString("title", privacyText);
                    navigateToWithBundle(BillWebActivity.class,bundle);
                }
            }

            @Override
            public void updateDrawState(@NonNull android.text.TextPaint ds) {
            }
        };

        // The click spans cover the same ranges as the styling spans, so the whole colored text
        // can be tapped.
        spannableString.setSpan(agreementClick, agreementStart, agreementStart + agreementText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(privacyClick, privacyStart, privacyStart + privacyText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    @Override
    public FragmentMemberBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The third argument is false because the fragment framework attaches the returned view to
        // the container itself.
        return FragmentMemberBinding.inflate(inflater, container, false);
    }
}
