/*
 * Hosts a fragment inside a non-scrolling ViewPager. onCreate inflates the layout, binds
 * mViewPager and wraps the fragment field in a SingleFragmentPagerAdapter, which becomes the
 * pager's adapter.
 */
package com.tornenia.android.homepage;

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

        // Binding must follow setContentView, because the required-view lookup for mViewPager
        // searches the content view that was just set.
        ButterKnife.bind(this);

        getIntent().getIntExtra("CommonFragmentType", 0);
        SingleFragmentPagerAdapter adapter = new SingleFragmentPagerAdapter(getSupportFragmentManager(), fragment);
        mViewPager.setAdapter(adapter);
    }

}
