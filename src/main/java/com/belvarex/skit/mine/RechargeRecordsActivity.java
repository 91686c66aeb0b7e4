/*
 * Shows the recharge history as two tabs, membership recharge and gold bean recharge, each an
 * OrderRechargeFragment in a pager linked to the tab strip. It opens on the first tab, and the
 * back icon closes the screen.
 */
package com.belvarex.skit.mine;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvarex.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.EpisodeTabPagerAdapter;

import app.databinding.PagerTabsBinding;

public class RechargeRecordsActivity extends BaseActivity<PagerTabsBinding> {
    @Override
    public void initView2() {
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length.
        List<String> titles = new ArrayList<>();
        titles.add("会员充值");
        titles.add("金豆充值");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new OrderRechargeFragment());
        fragments.add(new OrderRechargeFragment());
        binding.pager.setAdapter(new EpisodeTabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        binding.tabLayout.setViewPager(binding.pager);
        binding.tabLayout.setCurrentTab(0);
    }

    @Override
    public PagerTabsBinding createBinding(LayoutInflater inflater) {
        return PagerTabsBinding.inflate(inflater);
    }
}
