/*
 * Feeds a view pager from two parallel lists: the page count and each page's fragment come from
 * the fragment list, and the tab title at the same index comes from the title list.
 */
package com.tornenia.android.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A pager of fragments, each with the tab title at the same index.
 */
public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public FragmentTitlePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        // The given lists themselves are kept, not copied; titles needs at least as many entries
        // as fragments, or getPageTitle for a late page throws IndexOutOfBoundsException.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
