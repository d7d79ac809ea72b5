/*
 * Same page and title mapping as IndicatorFragmentAdapter, but built on FragmentStatePagerAdapter.
 * That base saves the state of off-screen fragments and removes them instead of keeping them.
 */
package com.belvaro.support.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class IndicatorFragmentStatePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    public List<T> fragments;
    public List<String> titles;
    public boolean forceRefresh = false;

    public IndicatorFragmentStatePagerAdapter(FragmentManager fm, List<T> fragments, List<String> titles) {
        this(fm, fragments, titles, false);
    }

    public IndicatorFragmentStatePagerAdapter(FragmentManager fm, List<T> fragments, List<String> titles, boolean forceRefresh) {
        super(fm);
        this.fragments = fragments;
        this.forceRefresh = forceRefresh;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null || fragments.size() == 0) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be re-created from the current fragments list after
        // notifyDataSetChanged.
        if (forceRefresh) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments.
        return titles.get(position);
    }
}
