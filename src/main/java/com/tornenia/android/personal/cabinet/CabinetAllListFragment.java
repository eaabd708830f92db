/*
 * Shows six grade pages in a swipeable pager with a tab indicator. Each page is a
 * CabinetGradeDataFragment that is told its grade number, from 1 to 6. The fragments and their
 * title resources sit in two parallel arrays indexed by page position, which the inner adapter
 * reads for the count, the page and the title. onCreateView binds the views, sets the grades,
 * attaches the adapter, indicator and page limit, and then tints the status bar.
 */
package com.tornenia.android.personal.cabinet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.third.pageindicator.TabPageIndicator;

public class CabinetAllListFragment extends BaseFragment {


    View rootView;

    @BindView(R.id.tabPageIndicator)
    TabPageIndicator tabPageIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;


    /**
     * Created once along with this fragment object, so the same six page instances are reused each
     * time the view is rebuilt.
     */
    private CabinetGradeDataFragment gradeOneFragment = new CabinetGradeDataFragment();
    private CabinetGradeDataFragment gradeTwoFragment = new CabinetGradeDataFragment();
    private CabinetGradeDataFragment gradeThreeFragment = new CabinetGradeDataFragment();
    private CabinetGradeDataFragment gradeFourFragment = new CabinetGradeDataFragment();
    private CabinetGradeDataFragment gradeFiveFragment = new CabinetGradeDataFragment();
    private CabinetGradeDataFragment gradeSixFragment = new CabinetGradeDataFragment();

    private final int[] gradeTitleIds = new int[]{R.string.grade_one, R.string.grade_two, R.string.grade_three, R.string.grade_four, R.string.grade_five, R.string.grade_six};
    /**
     * Must keep the same order and length as gradeTitleIds, because page i shows gradeFragments[i]
     * under the title gradeTitleIds[i].
     */
    private final Fragment[] gradeFragments = new Fragment[]{gradeOneFragment, gradeTwoFragment, gradeThreeFragment, gradeFourFragment, gradeFiveFragment, gradeSixFragment};
    private final int gradeCount = gradeTitleIds.length;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_cabinet_all_list, container, false);
        ButterKnife.bind(this, rootView);
        //设置年级1-6标识
        gradeOneFragment.grade = 1;
        // Reassigned on every view creation, before the adapter is attached to the pager.
        gradeTwoFragment.grade = 2;
        gradeThreeFragment.grade = 3;
        gradeFourFragment.grade = 4;
        gradeFiveFragment.grade = 5;
        gradeSixFragment.grade = 6;
        // Uses the child fragment manager because the pages are nested inside this fragment.
        GradePagerAdapter pagerAdapter = new GradePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The indicator builds its tabs from the pager, so the adapter has to be set first.
        tabPageIndicator.setViewPager(mViewPager);
        // With six pages, a limit of 6 keeps every page attached instead of destroying the ones
        // far from the current tab.
        mViewPager.setOffscreenPageLimit(gradeFragments.length);

        // This is a color resource id, not a resolved color value, and the id is what
        // StatusBarUtils receives.
        int mainColor = R.color.search_green;
        StatusBarUtils.setStatusBarColor((BaseActivity) getActivity(), mainColor);
        return rootView;
    }


    private final class GradePagerAdapter extends FragmentPagerAdapter {

        public GradePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return gradeCount;
        }

        @Override
        public final Fragment getItem(int position) {
            return gradeFragments[position];
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the title array; for positions 0 to 5 it changes
            // nothing.
            return getString(gradeTitleIds[position % gradeTitleIds.length]);
        }
    }

}
