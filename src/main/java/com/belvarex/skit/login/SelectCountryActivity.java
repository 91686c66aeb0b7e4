/*
 * Shows a searchable list of countries fetched from the user service and returns the tapped one to
 * its caller. loadCountries fills countryList and the adapter, and a pull-to-refresh reloads both.
 * When the keyboard's search action fires, filterCountries narrows the shown items, always working
 * from the full countryList. A tap saves the country in SpUtils and finishes with result 10086,
 * passing getZhName, the area code and the image URL under the same keys that LoginBindActivity
 * reads.
 */
package com.belvarex.skit.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.bean.CountryModel;

import app.databinding.InputBarBinding;

import lifecycle.LifecycleEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import observer.ApiObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCountryActivity extends BaseLoadActivity<InputBarBinding> {
    /**
     * Holds the full unfiltered list from the last load and is null until the first response
     * arrives. filterCountries only reads it, so searches never lose entries.
     */
    public List countryList;

    @Override
    public void initView2() {
        binding.titleBar.titleText.setText("国家/地区");
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Registers SelectCountryViewHolder for CountryModel items in a vertical list with refresh
        // enabled. Load-more is turned off below because the whole list arrives in one request.
        setPageConfig(new AdapterBuilder.Builder()
                .register(CountryModel.class, SelectCountryViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setRefreshEnabled(true)
                .build());
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(false);
        loadCountries();

        binding.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action filters the list, but returning true consumes every
                // editor action, including the others.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard(SelectCountryActivity.this, binding.inputField);
                    String query = binding.inputField.getText().toString().trim();
                    filterCountries(query);

                }
                return true;
            }
        });

    }

    public final void loadCountries() {
        HashMap<String, Object> params = new HashMap<>();
        ApiService.createUserService().getCountry(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object bean) {
                        // Stops both indicators whether the load came from a refresh or the first
                        // call. onError does the same, so a failure does not leave them running.
                        finishLoadMore();
                        finishRefresh();
                        Gson gson = new Gson();
                        // Round-trips the response through JSON to turn the untyped bean into a
                        // List of CountryModel.
                        List countries = gson.fromJson(gson.toJson(bean), new TypeToken<List<CountryModel>>() {
                        }.getType());
                        countryList = countries;
                        adapter.setItems(countries);

                        if (AppUtils.isEmpty(countries)) {
                            showDefaultEmpty();
                        } else {
                            hideEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        finishLoadMore();
                        finishRefresh();
                    }
                });
    }

    /**
     * An empty query restores the full list. Otherwise a country matches if its name contains the
     * query, ignoring case, or its area code contains the raw query, and the else-if adds each
     * country at most once. Example: the query "1" matches the codes 1, 61 and 81.
     */
    public final void filterCountries(String query) {
        if (TextUtils.isEmpty(query)) {
            adapter.setItems(countryList);
        } else {
            List filteredCountries = new ArrayList();
            if (!AppUtils.isEmpty(countryList)) {
                for (CountryModel country : (List<CountryModel>) countryList) {
                    if (country.getName().toLowerCase().contains(query.toLowerCase())) {
                        filteredCountries.add(country);
                    } else if (country.getAreaCode().contains(query)) {
                        filteredCountries.add(country);
                    }
                }
            }
            adapter.setItems(filteredCountries);
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        if (item instanceof CountryModel) {
            CountryModel country = (CountryModel) item;

            // Saved so the choice persists beyond this screen; the same three keys also go into
            // the result bundle.
            SpUtils.putString("HBJ_COUNTRY", country.getZhName());
            SpUtils.putString("HBJ_COUNTRY_CODE", country.getAreaCode());
            SpUtils.putString("HBJ_COUNTRY_URL", country.getCountryImageUrl());

            Intent intent = new Intent();
            Bundle bundleExtra = new Bundle();
            bundleExtra.putString("HBJ_COUNTRY", country.getZhName());
            bundleExtra.putString("HBJ_COUNTRY_CODE", country.getAreaCode());
            bundleExtra.putString("HBJ_COUNTRY_URL", country.getCountryImageUrl());
            intent.putExtras(bundleExtra);
            // LoginBindActivity treats 10086 as the code for a picked country.
            setResult(10086, intent);
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadCountries();
    }

    @Override
    public InputBarBinding createContentBinding(LayoutInflater inflater) {
        return InputBarBinding.inflate(inflater);
    }
}
