/*
 * Shows two tabs, likes and favorites, each backed by its own FavoriteLikeFragment in a pager that
 * is linked to the tab strip. Tapping iconImage closes the screen.
 */
package com.belvarex.skit.mine;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvarex.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.PagerTabsBinding;

import app.adapter.EpisodeTabPagerAdapter;

public class FavoriteLikeActivity extends BaseActivity<PagerTabsBinding> {

    @Override
    public void initView2() {
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("点赞");
        tabTitles.add("收藏");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // One fragment is created per title, so the pager's page count matches the tab count.
        for (int i = 0; i < tabTitles.size(); i++) {
            fragments.add(new FavoriteLikeFragment());
        }
        EpisodeTabPagerAdapter pagerAdapter = new EpisodeTabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        binding.pager.setAdapter(pagerAdapter);
        // The strip is linked after the pager has its adapter, and tab 0 is then selected.
        binding.tabLayout.setViewPager(binding.pager);
        binding.tabLayout.setCurrentTab(0);
    }

    @Override
    public PagerTabsBinding createBinding(LayoutInflater inflater) {
        return PagerTabsBinding.inflate(inflater);
    }
}
