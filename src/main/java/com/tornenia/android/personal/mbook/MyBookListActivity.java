/*
 * Shows the user's book list as two swipeable tabs, one fragment per page, and offers a link to a
 * fee-detail web page. onCreate inflates the layout and binds views through ButterKnife. It then
 * builds one custom tab per title and wires the pager and the tab strip to follow each other. The
 * back button closes the screen, and the fee-detail text starts PullRefreshWebViewActivity
 * carrying a WebViewInfo.
 */
package com.tornenia.android.personal.mbook;

import android.content.Intent;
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
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.bean.WebViewInfo;

public class MyBookListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvFeeDetail)
    TextView tvFeeDetail;
    @OnClick(R.id.iBtnBack)
    void onClickBack(){
        this.finish();
    }
    @OnClick(R.id.tvFeeDetail)
    void onClickFeeDetail() {
        Intent intent = new Intent(this, PullRefreshWebViewActivity.class);
        // The WebViewInfo, holding the page title and address, is passed as a Serializable in a
        // Bundle under the key "info".
        Bundle bundle = new Bundle();
        WebViewInfo info = new WebViewInfo();
        info.setTitle(getResources().getString(R.string.fee_detail_title));
        info.setUrl("https://www.booklender.example/desc/payment_aggrement.htm");
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Page i is fragments[i], but the page count comes from tabTitles, so both arrays must keep
     * the same length; with more titles than fragments, getItem would throw
     * ArrayIndexOutOfBoundsException.
     */
    private final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
    }
    /**
     * Title order fixes tab order and must match the fragments array: borrow at index 0, return at
     * index 1.
     */
    private final int[] tabTitles = new int[]{
            R.string.tab_book_list_borrow,
            R.string.tab_book_list_return
    };
    private MyBorrowFragment borrowFragment = new MyBorrowFragment();
    private MyReturnFragment returnFragment = new MyReturnFragment();
    /**
     * Instance field initializers run in declaration order, so the two fragment fields must stay
     * declared above this array for it to hold the created fragments.
     */
    private final Fragment[] fragments = new Fragment[]{
            borrowFragment,
            returnFragment
    };
    private final int pageCount = tabTitles.length;
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_my_book_list);
        ButterKnife.bind(this);

        final TabLayout tabs = tabLayout;
        LayoutInflater inflater = getLayoutInflater();
        // Tabs are added in tabTitles order, so tab i lines up with pager page i.
        for (int i = 0, count = tabTitles.length; i < count; ++i) {
            final TabLayout.Tab tab = tabs.newTab();
            View customView = inflater.inflate(R.layout.tab_title, null);
            tab.setCustomView(customView);
            TextView textView = (TextView) customView.findViewById(R.id.tv_tab);
            textView.setText(tabTitles[i]);
            tabs.addTab(tab);
        }

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The two listeners sync both ways: swiping the pager selects the matching tab, and
        // tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // With the limit equal to the page count (2), both fragments stay alive when switching
        // tabs instead of being torn down and recreated.
        mViewPager.setOffscreenPageLimit(fragments.length);
        tvTitle.setText(getString(R.string.me_my_book_list));

        StatusBarUtils.setStatusBarColor(MyBookListActivity.this,R.color.white);
    }

}
