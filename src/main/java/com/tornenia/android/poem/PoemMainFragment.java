/*
 * Hosts four PoemListFragment tabs, one per poem category, in a ViewPager tied to a TabLayout.
 * onCreateView fills the fragments and titles lists first. setupTabs then hands them to the pager
 * adapter, picks the starting tab from the member's grade, and points the ScrollableLayout helper
 * at the visible list. One pull-to-refresh frame serves every tab: it is assigned to each list
 * fragment, and its handler reloads whichever fragment is current.
 */
package com.tornenia.android.poem;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.FragmentTitlePagerAdapter;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.third.ptr.PtrStyleHelper;
import com.tornenia.android.common.third.scrollablelayoutlib.ScrollableLayout;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.startlogin.MemberSession;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PoemMainFragment extends BaseFragment {
    /**
     * Filled in onCreateView in the same order as titles; the pager, the page listener and the
     * refresh handler all read it by index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private FragmentTitlePagerAdapter pagerAdapter = null;
    /**
     * The list on screen now; the refresh handler and the scroll helper both act on it, and each
     * page change updates it.
     */
    private PoemListFragment currentFragment = null;

    View rootView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpContent)
    ViewPager vpContent;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.ivSearchBg)
    ImageView ivSearchBg;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        ((BaseActivity) getActivity()).finish();
    }
    @OnClick(R.id.etSearchInput)
    void onClickSearch() {
        // 打开搜索界面
        Intent intent = new Intent((BaseActivity) getActivity(), CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType", 2);
        ((BaseActivity) getActivity()).startActivity(intent);
    }

    private void setupTabs() {
        // 设置Tab
        LinearLayout linearLayout = (LinearLayout)tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable((BaseActivity) getActivity(), R.mipmap.ic_poem_list_tab_divider));
        linearLayout.setDividerPadding(ScreenUtils.dpToPx((BaseActivity) getActivity(), 16));

        pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments, titles);
        vpContent.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vpContent);
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public final void onPageSelected(int position) {
                super.onPageSelected(position);
                // onCreateView adds only PoemListFragment entries, so this cast holds for every
                // position.
                currentFragment = (PoemListFragment) fragments.get(position);
                // From here the ScrollableLayout asks the newly shown list whether it is at its
                // top.
                scrollableLayout.getHelper().container = currentFragment;
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpContent));

        // 默认选中项
        int index = 0;
        // Grade 2 or below picks index 1 (BASIC), 3 or 4 picks 2 (NORMAL), and 5 or 6 picks 3
        // (HIGH); a higher grade or a missing one keeps 0 (ALL). Example: grade 3 fails <= 2,
        // passes <= 4 and gives index 2.
        if(MemberSession.memberCenterInfo != null && MemberSession.memberCenterInfo.getGrade() != null) {
            if(MemberSession.memberCenterInfo.getGrade() <= 2) {
                index = 1;
            } else if(MemberSession.memberCenterInfo.getGrade() <= 4) {
                index = 2;
            } else if(MemberSession.memberCenterInfo.getGrade() <= 6) {
                index = 3;
            }
        }
        vpContent.setCurrentItem(index);
        currentFragment = (PoemListFragment)fragments.get(index);
        scrollableLayout.getHelper().container = currentFragment; // 设置默认的滚动绑定

        // 初始化列表下拉刷新控件
        PtrStyleHelper.applyStyle((BaseActivity) getActivity(), mPtrFrame);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public final void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                // A reload starts only when the current tab has no request open; otherwise, or
                // with no current tab, the pulled header is closed at once.
                if(currentFragment != null && !currentFragment.isHasMoreData()) {
                    // Without a network, the toast is shown and the header closed so it does not
                    // stay open.
                    if(NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
                        NetworkClients.showNotConnectToast((BaseActivity) getActivity());
                        frame.refreshComplete();
                    } else {
                        currentFragment.loadFirstPage();
                    }
                } else {
                    frame.refreshComplete();
                }
            }

            @Override
            public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                ScrollableLayout layout = scrollableLayout;
                // Pulling is allowed only when ptrEnabled is set, the layout sits at its minY
                // position, and the helper reports the list at its top.
                return layout.ptrEnabled && layout.currentY == layout.minY && layout.helper.isTop();
            }
        });

        // 设置各个列表页面的下拉刷新控件为统一的刷新控件
        for(BaseFragment fragment : fragments) {
            PoemListFragment listFragment = (PoemListFragment)fragment;
            // Each list fragment then returns this frame from createRefreshLayout.
            listFragment.ptrFrame = mPtrFrame;
        }

        // 切换背景
        applyBackground(ivSearchBg, R.mipmap.layout_poem_list_search_bg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_poem_main, container, false);
        ButterKnife.bind(this, rootView);


        // 添加Tab的Fragment
        List<String[]> tabList = new ArrayList<>();
        // The first entry is the category the list fragment puts in its request path, and the
        // second is the tab title. This order sets the tab indices that the grade choice in
        // setupTabs uses.
        tabList.add(new String[]{"ALL", "全部"});
        tabList.add(new String[]{"BASIC", "低年级"});
        tabList.add(new String[]{"NORMAL", "中年级"});
        tabList.add(new String[]{"HIGH", "高年级"});
        for(String[] item : tabList) {
            PoemListFragment fragment = new PoemListFragment();
            fragment.category = item[0];
            fragments.add(fragment);
            titles.add(item[1]);
        }


        // 初始化Tabs
        setupTabs();
        return rootView;
    }

}
