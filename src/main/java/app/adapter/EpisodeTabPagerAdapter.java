/*
 * Pages a fixed, pre-built list of fragments with titles taken from a parallel list. Leaving a
 * page hides its fragment instead of detaching it, and returning shows it again, so each fragment
 * stays added to the FragmentManager. getItem writes the page index into the fragment's arguments
 * under "position". Only the current page's fragment is resumed.
 */
package app.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class EpisodeTabPagerAdapter extends FragmentPagerAdapter {
    public FragmentManager fragmentManager;
    public List<Fragment> fragments;
    public List<String> tabs;

    public EpisodeTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> pageTitles) {
        // With this behavior, only the fragment on the current page reaches RESUMED; the others
        // stay STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.tabs = pageTitles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The fragment's existing arguments are kept, and "position" is added or overwritten.
        Fragment fragment = fragments.get(position);
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("position", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super reuses the fragment already added under this page's tag, or adds the one from
        // getItem. The show then reverses any earlier hide from destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // tabs must hold at least as many entries as fragments, or this throws for the later
        // pages.
        return tabs.get(position);
    }
}
