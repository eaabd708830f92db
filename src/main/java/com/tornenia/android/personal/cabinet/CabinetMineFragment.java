/*
 * Shows the signed-in member's monthly book cabinet: a header with name, grade plus class and
 * school, and a two-tab pager holding this month's and next month's books. onCreateView inflates
 * and binds the layout, then sends one GET request. Only when that request succeeds with data does
 * the success callback fill the header, build the tabs, attach the pager adapter and push each
 * month's book list into its page fragment. The two page fragments are created along with this
 * fragment and handed out by the adapter, so the book lists must reach those same instances. On
 * failure the header and tabs stay empty.
 */
package com.tornenia.android.personal.cabinet;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.cabinet.bean.MyCabinetList;

public class CabinetMineFragment extends BaseFragment{

    View rootView;

    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Null until a successful response arrives; it is set only inside the request callback.
     */
    MyCabinetList cabinetList = null;

    /**
     * Tab titles in page order: index 0 pairs with fragments[0] (this month) and index 1 with
     * fragments[1] (next month), so the two arrays must keep the same order.
     */
    final int[] tabTitles = {
        R.string.tab_cabinet_this_month,
        R.string.tab_cabinet_next_month
    };
    CabinetMonthDataFragment thisMonthFragment = new CabinetMonthDataFragment();
    CabinetMonthDataFragment nextMonthFragment = new CabinetMonthDataFragment();
    final Fragment[] fragments = {thisMonthFragment, nextMonthFragment};
    /**
     * The page count comes from tabTitles, while getItem indexes fragments with positions 0 to
     * tabCount - 1, so fragments needs at least as many entries as tabTitles.
     */
    private final int tabCount = tabTitles.length;

    /**
     * Appends one custom tab per title, in array order, each inflated from tab_cabinet_title with
     * its text on tv_tab. It never clears existing tabs, so calling it twice on the same TabLayout
     * doubles the tabs.
     */
    static void addTitleTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitles) {
        for(int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.tab_cabinet_title, null);
            tab.setCustomView(view);
            TextView tvTab = (TextView) view.findViewById(R.id.tv_tab);
            tvTab.setText(tabTitles[i]);
            tabLayout.addTab(tab);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_cabinet_mine,container,false);
        ButterKnife.bind(this, rootView);

        RequestParams requestParams = new RequestParams();
        // The request sends no parameters of its own; the result arrives in onSuccessText or
        // onFailureText.
        appComponent.httpClient.get("https://api.library.example/cabinet/listMemberMonthCabinetBookList", requestParams, new ApiResponseHandler((BaseActivity) getActivity()) {
            @Override
            public void onSuccessText(int statusCode, String responseString) {
                // The TypeToken keeps the full generic type Response<MyCabinetList>, so Gson
                // builds the inner data object instead of a raw map.
                Response<MyCabinetList> response = JsonUtils.fromJson(responseString, new TypeToken<Response<MyCabinetList>>() {}.getType());
                // Everything below runs only when Response.successData accepts the parsed response
                // and its data is non-null.
                if (Response.successData(response)) {
                    cabinetList = response.getData();
                    if (cabinetList != null) {

                        if (!StringUtils.isEmpty(cabinetList.getName())) {
                            tvMemberName.setText(cabinetList.getName());
                        }
                        // Grade and class are joined with no separator, e.g. "Grade 3" and "Class
                        // 2" give "Grade 3Class 2". If both are empty, the view is hidden rather
                        // than shown blank.
                        String strClass = "";
                        if (!StringUtils.isEmpty(cabinetList.getGradeStr())) {
                            strClass +=  cabinetList.getGradeStr();
                        }
                        if (!StringUtils.isEmpty(cabinetList.getClazzStr())) {
                            strClass += cabinetList.getClazzStr();
                        }
                        if(StringUtils.isEmpty(strClass)) {
                            tvClass.setVisibility(View.GONE);
                        } else {
                            tvClass.setVisibility(View.VISIBLE);
                            tvClass.setText(strClass);
                        }

                        if (!StringUtils.isEmpty(cabinetList.getSchoolName())) {
                            tvAddress.setVisibility(View.VISIBLE);
                            tvAddress.setText(cabinetList.getSchoolName());
                        } else {
                            tvAddress.setVisibility(View.GONE);
                        }

                        // Tabs are created only here, after data arrives, so the tab strip stays
                        // empty until the request succeeds.
                        addTitleTabs(tabLayout, ((BaseActivity) getActivity()).getLayoutInflater(), tabTitles);

                        MonthPagerAdapter monthAdapter = new MonthPagerAdapter(getChildFragmentManager());
                        mViewPager.setAdapter(monthAdapter);
                        // These two listeners link pager and tabs both ways: swiping moves the tab
                        // indicator, and tapping a tab moves the pager.
                        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
                        // With a limit equal to the page count (2), both month pages stay alive
                        // instead of being destroyed when off screen.
                        mViewPager.setOffscreenPageLimit(fragments.length);

                        // Opens on page 1, the next-month tab.
                        mViewPager.setCurrentItem(1);

                        // setBookList uses the page fragment's adapter and emptyView, which exist
                        // only after that fragment's onCreateView has run.
                        thisMonthFragment.setBookList(cabinetList.getRels());
                        nextMonthFragment.setBookList(cabinetList.getNextRels());
                    }
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable throwable, String responseString) {

            }

            @Override
            public void onFinishAction() {

            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
        return rootView;
    }

    /**
     * Hands out the fixed instances from fragments instead of creating new ones, so the lists
     * passed through setBookList are the ones the pager shows.
     */
    private final class MonthPagerAdapter extends FragmentPagerAdapter {
        public MonthPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

    }

}
