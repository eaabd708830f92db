/*
 * Serves one fixed fragment as the only page: getCount is always 1, so the pager asks only for
 * position 0, and getItem returns the same fragment whatever index it gets.
 */
package com.tornenia.android.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * A pager holding one fragment (the CommonFragmentActivity screens).
 */
public class SingleFragmentPagerAdapter extends FragmentPagerAdapter {

    private final Fragment fragment;

    public SingleFragmentPagerAdapter(FragmentManager fm, Fragment fragment) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
