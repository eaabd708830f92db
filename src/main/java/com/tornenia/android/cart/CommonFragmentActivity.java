/*
 * Sets the common-fragment layout, binds its pager and attaches a SingleFragmentPagerAdapter built
 * on the fragment field, so the page shown is whatever that field holds.
 */
package com.tornenia.android.cart;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.SingleFragmentPagerAdapter;
import com.tornenia.android.common.ui.NoScrollViewPager;

/**
 * 通用fragment
 */
public class CommonFragmentActivity extends BaseActivity {
    @BindView(R.id.mViewPager) NoScrollViewPager mViewPager;
    BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        // Must follow setContentView so mViewPager is found in the inflated layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        intent.getIntExtra("CommonFragmentType", 0);

        SingleFragmentPagerAdapter pageAdapter = new SingleFragmentPagerAdapter(getSupportFragmentManager(), fragment);
        mViewPager.setAdapter(pageAdapter);


    }
}
