/*
 * Shows one fragment inside a NoScrollViewPager: onCreate inflates the layout, binds the pager
 * field, and installs a SingleFragmentPagerAdapter built from the fragment field and the support
 * fragment manager.
 */
package com.tornenia.android.book;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.SingleFragmentPagerAdapter;
import com.tornenia.android.common.ui.NoScrollViewPager;

public class CommonFragmentActivity extends BaseActivity {
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    BaseFragment fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_fragment);
        // Binding must follow setContentView, since the pager is looked up in the inflated layout.
        ButterKnife.bind(this);

        getIntent().getIntExtra("CommonFragmentType", 0);

        SingleFragmentPagerAdapter bookPagerAdapter = new SingleFragmentPagerAdapter(getSupportFragmentManager(), fragment);

        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(bookPagerAdapter);
    }
}
