/*
 * Shows one account's balance and a paged list of its records, chosen by the integer "type" extra.
 * initView2 styles the header for that type, shows the cached user balance, sets up the list and
 * then calls loadAccountBalance. The balance request resets page to 1 and calls loadRecords
 * whether it succeeds or fails, so both the first load and a pull-to-refresh run balance first and
 * records second. onLoadMore advances page before calling loadRecords, and a failed record request
 * steps it back. tipUrl is filled from the balance response and drives the title bar's right-hand
 * button.
 */
package com.belvarex.skit.mine;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.BaseRecordModel;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AccountBalanceModel;
import com.belvarex.skit.bean.AssetRecordModel;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.main.BillWebActivity;

import databinding.AssetBinding;

import lifecycle.LifecycleEvent;

import manager.UserManager;

import observer.ApiObserver;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetActivity
    extends BaseLoadActivity<AssetBinding>
{

    /**
     * Read from the "type" extra; it stays 0 when the activity has no extras, which falls into the
     * balance branch of every type check.
     */
    public int accountType;
    /**
     * Stays null until a balance response arrives, and while it is empty the right-hand title
     * button does nothing.
     */
    public String tipUrl;
    /**
     * One-based index of the page most recently requested; each request asks for 12 items.
     */
    public int page = 1;


    /**
     * A pull-to-refresh reloads the balance first, and that response then restarts the record list
     * from page 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout)
    {
        loadAccountBalance();
    }

    public final
    void loadAccountBalance()
    {
        Map<String, Object> body = new HashMap<>();
        body.put("accountType", accountType);
        ApiService.createUserService().getAccountBalance(body)
            .compose(bindLifecycle(LifecycleEvent.DESTROY))
            .compose(getSchedulerTransformer())
            .compose(handleResult(false))
            .subscribe(new ApiObserver(this)
            {
                @Override
                public
                void onError(Throwable e)
                {
                    // Records still load after a balance failure, so the list does not depend on
                    // the balance request succeeding.
                    super.onError(e);
                    page = 1;
                    loadRecords();
                }

                @Override
                public
                void onNext(Object o)
                {
                    Gson gson = new Gson();
                    AccountBalanceModel model = gson.fromJson(gson.toJson(o), AccountBalanceModel.class);
                    // An empty quantity is shown as "0" rather than as a blank label.
                    binding.balanceText.setText(TextUtils.isEmpty(model.getQuantity()) ? "0" : model.getQuantity());
                    tipUrl = model.getTipUrl();
                    page = 1;
                    loadRecords();
                }
            });

    }

    @Override
    public
    void onLoadMore(RefreshLayout refreshLayout)
    {
        // Advanced before the request is sent; if this page fails, the error handler steps it
        // back, so a failed page 2 returns page to 1 and the next load more asks for page 2 again.
        page++;
        loadRecords();
    }


    public final
    void loadRecords()
    {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("size", 12);
        body.put("accountType", accountType);
        ApiService.createUserService().getAccountRecord(body)
            .compose(bindLifecycle(LifecycleEvent.DESTROY))
            .compose(getSchedulerTransformer())
            .compose(handleResult(false))
            .subscribe(new ApiObserver(this)
            {
                @Override
                public
                void onError(Throwable e)
                {
                    super.onError(e);
                    // Both indicators are stopped because this request can come from either a
                    // refresh or a load more.
                    finishRefresh();
                    finishLoadMore();
                    // step back to the page that failed to load
                    if(page > 1)
                    {
                        page--;
                    }
                    // The empty view appears only when the first page failed and nothing is listed
                    // yet; otherwise rows that are already shown stay visible.
                    if(page == 1 && AppUtils.isEmpty(adapter.getItems()))
                    {
                        showDefaultEmpty();
                    }
                    else
                    {
                        hideEmptyView();
                    }
                    // Load more stays off after any failure until a later successful response
                    // turns it back on.
                    setLoadMoreEnabled(false);

                }

                @Override
                public
                void onNext(Object model)
                {
                    finishRefresh();
                    finishLoadMore();
                    Gson gson = new Gson();
                    // The untyped response is turned into typed models by serializing it back to
                    // JSON and parsing it again; the TypeToken keeps the list's element type,
                    // which a plain class literal would lose to erasure.
                    BaseRecordModel recordModel = gson.fromJson(gson.toJson(model), BaseRecordModel.class);
                    List<AssetRecordModel> models = gson.fromJson(gson.toJson(recordModel.getRecords()), new TypeToken<List<AssetRecordModel>>(){}.getType());
                    // The second argument is true only for page 1, which separates a fresh list
                    // from an appended page.
                    adapter.addItems(models, page == 1);
                    if(page == 1 && AppUtils.isEmpty(adapter.getItems()))
                    {
                        showDefaultEmpty();
                    }
                    else
                    {
                        hideEmptyView();
                    }
                    // An empty page ends paging, whatever total the server reports.
                    if(AppUtils.isEmpty(models))
                    {
                        completeRefresh(true);
                        setLoadMoreEnabled(false);
                    }
                    else
                    {
                        // Paging continues while fewer items are shown than the server's total.
                        // With a total of 30 and pages of 12, counts of 12 and 24 keep load more
                        // on, and the third page bringing the count to 30 turns it off.
                        if(adapter.getItemCount() < recordModel.getTotal())
                        {
                            completeRefresh(false);
                            setLoadMoreEnabled(true);
                        }
                        else
                        {
                            completeRefresh(true);
                            setLoadMoreEnabled(false);
                        }
                    }
                }
            });
    }

    public final
    void bindListeners()
    {
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public
            void onClick(View v)
            {
                finish();
            }
        });
        binding.titleBar.rightLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public
            void onClick(View v)
            {
                // Opens the tip page with the current screen title only once a balance response
                // has supplied a non-empty URL.
                if(!TextUtils.isEmpty(tipUrl))
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tipUrl);
                    bundle.putString("title", binding.titleBar.titleText.getText().toString());
                    navigateToWithBundle(BillWebActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public
    AssetBinding createContentBinding(LayoutInflater inflater)
    {
        return AssetBinding.inflate(inflater);
    }

    @Override
    public
    void initView2()
    {
        BaseBundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
             // A missing "type" key also yields 0.
             accountType = bundle.getInt("type");
        }
        binding.titleBar.rightIcon.setVisibility(View.VISIBLE);
        binding.titleBar.rightIcon.setImageResource(R.mipmap.ic_asset_tip);
        binding.titleBar.rightText.setText("说明");
        // Type 8 selects the gold set of title, label and images, 2 selects the points set, and
        // any other value selects the balance set.
        binding.titleBar.titleText.setText(accountType == 8 ? "金币" : accountType == 2 ? "积分" : "余额");
        binding.balanceTitleText.setText(accountType == 8 ? "我的金币" : accountType == 2 ? "我的积分" : "我的余额");
        binding.headerBackground.setBackgroundResource(accountType == 8 ? R.mipmap.bg_asset_gold : accountType == 2 ? R.mipmap.bg_asset_points : R.mipmap.bg_asset_balance);
        binding.headerImage.setImageResource(accountType == 8 ? R.mipmap.ic_asset_gold : accountType == 2 ? R.mipmap.ic_asset_points : R.mipmap.ic_asset_balance);
        // Only the type 8 icon gets a 15 dp right padding.
        binding.headerImage.setPadding(0, 0, accountType == 8 ? DensityUtil.dp2px(this, 15.0F) : 0, 0);
        // Unlike the choices above, the balance colour is used only for type 3; every other type,
        // including unknown ones, gets the default colour.
        binding.balanceTitleText.setTextColor(AppUtils.getColor(this, accountType == 3 ? R.color.asset_text_balance : R.color.asset_text_default));
        binding.balanceText.setTextColor(AppUtils.getColor(this, accountType == 3 ? R.color.asset_text_balance : R.color.asset_text_default));

        // The cached user's balance for this type is shown at once and is replaced when
        // loadAccountBalance returns; with no logged-in user the label is left unchanged.
        UserModel user = UserManager.getInstance().getUser();
        if(user != null)
        {
            String balance = accountType == 8 ? user.getBeanBalance() : accountType == 2 ? user.getPointsBalance() : user.getRewardsBalance();
            binding.balanceText.setText(TextUtils.isEmpty(balance) ? "0" : balance);
        }
         bindListeners();
        // Rows of AssetRecordModel are bound by AssetRecordViewHolder in a vertical linear list
        // with refresh enabled.
        setPageConfig(new AdapterBuilder.Builder()
            .register(AssetRecordModel.class, AssetRecordViewHolder.class)
            .setLayoutManager(new LinearLayoutManager(this))
            .setRefreshEnabled(true)
            .build());
        setupRefresh();
        setupRecyclerView();
        // Load more starts enabled; each record response then sets it from the item count and the
        // total.
        setLoadMoreEnabled(true);
        // Starts the balance-then-records chain for the first time.
        loadAccountBalance();

    }
}
