/*
 * Wallet detail screen that binds its views, builds one custom tab per title and links those tabs
 * with a pager over two fragments. Tab i and page i correspond, so tabTitles and fragments must
 * keep the same order and length, and tabCount is taken from the titles.
 */
package com.tornenia.android.personal.chargedetail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StatusBarUtils;

/**
 * 钱包明细页面，分为消费和充值两个标签
 */
public class MyChargeDetailActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;

    /**
     * 标签+标题
     */
    private final int[] tabTitles = new int[]{R.string.tab_detail_list_consume, R.string.tab_detail_list_charge};
    /**
     * Both fragments are created once per activity instance, and the pager adapter hands out these
     * same instances every time it is asked.
     */
    private MyChargeFragment chargeFragment = new MyChargeFragment();
    private MyConsumeFragment consumeFragment = new MyConsumeFragment();
    private final Fragment[] fragments = new Fragment[]{consumeFragment, chargeFragment};
    private final int tabCount = tabTitles.length;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_detail_list);
        // Binding has to follow setContentView, because it looks up views in the layout just set.
        ButterKnife.bind(this);
        TabLayout tl = tabLayout;

        LayoutInflater inflater = getLayoutInflater();

        for (int t : tabTitles) {
            TabLayout.Tab tab = tl.newTab();
            View tabView = inflater.inflate(R.layout.tab_title, null);
            tab.setCustomView(tabView);
            TextView tabTitle = (TextView) tabView.findViewById(R.id.tv_tab);
            tabTitle.setText(t);
            tl.addTab(tab);
        }

        DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The two listeners sync in both directions: swiping moves the selected tab, and tapping a
        // tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // A limit equal to the page count, here 2, keeps every page retained, so switching tabs
        // does not rebuild either fragment's view.
        mViewPager.setOffscreenPageLimit(fragments.length);
        tvTitle.setText(getString(R.string.wallet_detail));

        //设置状态栏亮色
        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }

    /**
     * 内部类 消费和充值
     */
    private final class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return tabCount;
        }

        @Override
        public final Fragment getItem(int i) {
            // Indexes fragments directly, so getCount, which comes from tabTitles, must never
            // exceed the array length, or this throws ArrayIndexOutOfBoundsException.
            return fragments[i];
        }
    }
}
