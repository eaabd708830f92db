/*
 * Hosts one fragment inside a ViewPager that has a single page. The fragment is chosen from the
 * "SimpleUpdateType" int extra: 2 gives ChargeActivityFragment, and any other value, including a
 * missing extra, gives SimpleUpdateFragment.
 */
package com.tornenia.android.personal.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.personal.ChargeActivityFragment;

public class SimpleUpdateActivity extends BaseActivity {

    @BindView(R.id.mViewPager) ViewPager mViewPager;

    /**
     * Created in onCreate before the adapter is attached, because the adapter hands back this
     * instance.
     */
    BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_update);

        ButterKnife.bind(SimpleUpdateActivity.this);

        // A missing extra reads as 0 and falls to the default, so both 0 and 1 give
        // SimpleUpdateFragment.
        switch (this.getIntent().getIntExtra("SimpleUpdateType",0)){
            case 1: currentFragment = new SimpleUpdateFragment();break;
            case 2: currentFragment = new ChargeActivityFragment();break;
            default: currentFragment = new SimpleUpdateFragment(); break;
        }

        SimpleUpdatePagerAdapter mPagerAdapter = new SimpleUpdatePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
    }

    private final class SimpleUpdatePagerAdapter extends FragmentPagerAdapter {
        public SimpleUpdatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Exactly one page, so the position passed to getItem is always 0.
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its fragment manager holds no fragment
            // for this page yet.
            return currentFragment;
        }
    }
}
