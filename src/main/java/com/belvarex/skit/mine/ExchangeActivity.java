/*
 * Shows the user's redeem codes in a paged list and lets them redeem a code that is typed or
 * picked into the input field. initView2 builds the adapter, wires the click and text listeners,
 * then loads page 1. Pull-to-refresh resets pageNo to 1, and load-more increments it, before
 * calling loadRecords. The shared pageNo decides whether a response replaces or appends the
 * adapter items. The adapter extra "position" carries the selected row to ExchangeViewHolder, and
 * a successful submitRedeemCode reloads from page 1.
 */
package com.belvarex.skit.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ActivityExchangeBinding;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.BaseRecordModel;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.RedeemCodeModel;

import lifecycle.LifecycleEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.MessageEvent;

import observer.ApiObserver;

public class ExchangeActivity extends BaseLoadActivity<ActivityExchangeBinding> {

    /**
     * 1-based page that the next loadRecords asks for. onLoadMore increments it before the
     * request, and a failed request rolls the increment back.
     */
    public int pageNo = 1;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadRecords();
    }

    /**
     * Requests 12 codes for the current pageNo and merges them into the adapter: page 1 replaces
     * the list and later pages append. Callers set pageNo before calling.
     */
    public final void loadRecords() {

        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNo);
        params.put("size", 12);
        // Reloading from the first page clears the selected code
        if (pageNo == 1) {
            // -1 matches no adapter position. Storing it here on the first load also puts an int
            // under this key before ExchangeViewHolder reads and unboxes it.
            adapter.putExtra("position", -1);
        }
        ApiService.createUserService().getRedeemCode(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(ExchangeActivity.this) {
                    @Override
                    public void onNext(Object o) {
                        // Both spinners are stopped because either a refresh or a load-more
                        // gesture may have started this request.
                        finishRefresh();
                        finishLoadMore();
                        Gson gson = new Gson();
                        // The observer receives an untyped Object, so it is re-serialised twice:
                        // once into BaseRecordModel for the total, then its records into a typed
                        // list.
                        BaseRecordModel records = gson.fromJson(gson.toJson(o), BaseRecordModel.class);
                        List<RedeemCodeModel> recordModels = gson.fromJson(gson.toJson(records.getRecords()), new TypeToken<List<RedeemCodeModel>>() {
                        }.getType());
                        adapter.addItems(recordModels, pageNo == 1);
                        // The empty view is shown only on page 1. An empty later page leaves the
                        // earlier rows visible.
                        if (pageNo == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showDefaultEmpty();
                        } else {
                            hideEmptyView();
                        }
                        if (!AppUtils.isEmpty(recordModels)) {
                            // More pages remain while loaded items are fewer than the server
                            // total. With total 30 and size 12, the counts 12 and 24 keep
                            // load-more on, and at 30 it turns off. An empty page also turns it
                            // off, whatever the total says.
                            if (adapter.getItemCount() < records.getTotal()) {
                                completeRefresh(false);
                                setLoadMoreEnabled(true);
                            } else {
                                completeRefresh(true);
                                setLoadMoreEnabled(false);
                            }
                        } else {
                            completeRefresh(true);
                            setLoadMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        finishLoadMore();
                        // Undoes onLoadMore's increment so the next gesture retries the failed
                        // page. For example, a failure on page 3 leaves pageNo at 2, and the next
                        // load-more asks for 3 again.
                        if (pageNo > 1) pageNo--;
                        if (pageNo == 1 && AppUtils.isEmpty(adapter.getItems())) {
                            showDefaultEmpty();
                        } else {
                            hideEmptyView();
                        }
                        // Load-more stays off after any failure. Only a later successful load
                        // turns it back on, when pages remain.
                        setLoadMoreEnabled(false);
                    }
                });
    }

    @Override
    public ActivityExchangeBinding createContentBinding(LayoutInflater inflater) {
        return ActivityExchangeBinding.inflate(inflater);
    }

    /**
     * Both buttons hide the keyboard for etRedeemCode first, so it is not left open when the
     * screen closes or the request starts.
     */
    public final void setupClickListeners() {
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(ExchangeActivity.this, binding.etRedeemCode);
                finish();
            }
        });

        binding.btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(ExchangeActivity.this, binding.etRedeemCode);
                submitRedeemCode();
            }
        });
    }

    @Override
    public void onItemClick(int position, View view) {
        Object o = adapter.getItem(position);
        if (o instanceof RedeemCodeModel) {
            RedeemCodeModel model = (RedeemCodeModel) o;
            if (view.getId() == R.id.n8) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip has a null label; only the code text goes on the clipboard.
                ClipData clipData = ClipData.newPlainText(null, model.getRedeemCode());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.show(this, "复制成功");
                return;
            }
            // Only unused codes can be picked into the input field
            if (model.getStatus() == 0) {
                binding.etRedeemCode.setText(model.getRedeemCode());
                // Storing the adapter position and redrawing every row lets each holder compare
                // its own position with this one to choose the selected or unselected icon.
                adapter.putExtra("position", position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends the field's current text as the code. The text watcher set up in initView2 disables
     * the button whenever the field becomes empty.
     */
    public final void submitRedeemCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("redeemCode", binding.etRedeemCode.getText().toString());
        ApiService.createUserService().useRedeemCode(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // A successful redemption reloads from the first page and posts
                        // "refresh_user".
                        pageNo = 1;
                        loadRecords();
                        EventBus.getDefault().post(new MessageEvent("refresh_user"));
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before requesting; loadRecords' error handler steps it back if the page fails.
        pageNo++;
        loadRecords();
    }

    @Override
    public void initView2() {
        binding.titleBar.titleText.setText("兑换码");
        setupClickListeners();
        setPageConfig(new AdapterBuilder.Builder()
                .register(RedeemCodeModel.class, ExchangeViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setLoadMoreEnabled(true)
                .build()
        );
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(true);
        pageNo = 1;
        loadRecords();
        binding.etRedeemCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled while the field holds at least one character, whitespace
                // included.
                binding.btnExchange.setEnabled(!TextUtils.isEmpty(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

}
