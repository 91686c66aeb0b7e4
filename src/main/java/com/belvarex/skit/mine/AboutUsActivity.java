/*
 * Shows an about screen with the app version name, the channel, and either the user's uid or a
 * login prompt, above a list of links taken from the app config. Tapping a link that has a
 * non-empty value opens BillWebActivity, passing the link's value as "url" and its label as
 * "title". The config cached in UserManager is used when present. Otherwise fetchInitConfig loads
 * it from the network, stores it back in UserManager, and then fills the list through
 * updateUrlList.
 */
package com.belvarex.skit.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.bean.ConfigModel;
import com.belvarex.skit.bean.ConfigUrlModel;
import com.belvarex.skit.main.BillWebActivity;

import app.adapter.ConfigUrlAdapter;
import app.databinding.ListPageBinding;
import lifecycle.LifecycleEvent;
import manager.UserManager;
import observer.ApiObserver;
import app.base.BaseRecyclerAdapter;

import java.util.HashMap;

public class AboutUsActivity extends BaseActivity<ListPageBinding> {
    /**
     * Created in initView2 before either list-filling path runs, so updateUrlList can rely on it
     * being non-null.
     */
    public ConfigUrlAdapter urlAdapter;

    @Override
    public ListPageBinding createBinding(LayoutInflater layoutInflater) {
        return ListPageBinding.inflate(layoutInflater);
    }

    @Override
    public void initView2() {
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh and load-more are both turned off because the whole list comes from one
        // config object in a single step.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.titleBar.titleText.setText("关于我们");
        binding.tipText.setText(AppUtils.getVersionName(this));
        binding.countText.setText(AppUtils.getChannel(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        urlAdapter = new ConfigUrlAdapter();
        binding.recyclerView.setAdapter(urlAdapter);
        urlAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                ConfigUrlModel configUrlModel = (ConfigUrlModel) adapter.getItem(position);
                // An entry whose value is empty is ignored, so tapping it does nothing.
                if (!TextUtils.isEmpty(configUrlModel.getValue())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", configUrlModel.getValue());
                    bundle.putString("title", configUrlModel.getLabel());
                    navigateToWithBundle(BillWebActivity.class, bundle);
                }
            }
        });
        // The uid is prefixed with an empty string to turn it into text. No click handler is
        // attached to this view here, so "去登录" is only a label.
        if (UserManager.getInstance().isLogin()) {
            binding.actionText.setText("" + UserManager.getInstance().getUser().getUid());
        } else {
            binding.actionText.setText("去登录");
        }
        // A network request is made only when no config is cached, so later visits fill the list
        // at once from UserManager.
        ConfigModel configModel = UserManager.getInstance().getConfig();
        if (configModel == null) {
            fetchInitConfig();
        } else {
            updateUrlList(configModel);
        }
    }

    public final void fetchInitConfig() {
        // The init-config request is sent with an empty options map.
        HashMap<String, Object> options = new HashMap<>();
        ApiService.createUserService()
                .getInitConfig(options)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    public void onNext(Object value) {
                        // The response comes in as an untyped Object, so it is written out to JSON
                        // and read back to convert it into a ConfigModel.
                        Gson gson = new Gson();
                        String json = gson.toJson(value);
                        ConfigModel configModel = gson.fromJson(json, ConfigModel.class);
                        // The config is cached before the list is filled, which lets later screens
                        // skip this request.
                        UserManager.getInstance().setConfig(configModel);
                        updateUrlList(configModel);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors only go to the base observer's handling, and the link list stays
                        // empty.
                        super.onError(t);
                    }
                });
    }

    public final void updateUrlList(ConfigModel configModel) {
        urlAdapter.submitList(configModel.getUrlList());
    }
}
