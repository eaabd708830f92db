/*
 * Hosts a single fragment, chosen by the integer "CommonFragmentType" intent extra, inside a view
 * pager that holds only that fragment. onCreate inflates the layout, binds the pager with
 * ButterKnife, picks the fragment from the extra and then hands it to SingleFragmentPagerAdapter.
 */
package com.tornenia.android.userability;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.SingleFragmentPagerAdapter;
import com.tornenia.android.common.ui.NoScrollViewPager;

public class CommonFragmentActivity extends BaseActivity {

    BaseFragment fragment;

    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        // Must run after setContentView so the pager exists in the view tree; otherwise the lookup
        // fails.
        ButterKnife.bind(this);

        // A missing extra reads as 0; only 1 assigns a fragment, so any other value leaves the
        // field null when the adapter is built.
        switch (getIntent().getIntExtra("CommonFragmentType", 0)) {
            case 1:
                //RA Home
                fragment = new ReadAbilityHomeFragment();
                break;
            default:
                break;
        }

        SingleFragmentPagerAdapter pagerAdapter = new SingleFragmentPagerAdapter(getSupportFragmentManager(), fragment);
        mViewPager.setAdapter(pagerAdapter);
    }
}
