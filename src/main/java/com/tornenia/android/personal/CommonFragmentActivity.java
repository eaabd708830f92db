/*
 * Opens one of several screens inside a shared host. The CommonFragmentType int extra picks a
 * fragment, which is handed to SingleFragmentPagerAdapter and shown in a NoScrollViewPager. Only
 * the password setting screen takes extra inputs, which are copied from the intent into the
 * fragment's fields before the adapter is set.
 */
package com.tornenia.android.personal;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.SingleFragmentPagerAdapter;
import com.tornenia.android.common.ui.NoScrollViewPager;
import com.tornenia.android.personal.cabinet.CabinetAllListFragment;
import com.tornenia.android.personal.cabinet.CabinetOrderFragment;
import com.tornenia.android.personal.cabinet.CabinetOrderPayFragment;
import com.tornenia.android.personal.info.SchoolInfoFragment;
import com.tornenia.android.personal.mission.MissionListFragment;
import com.tornenia.android.startlogin.PasswordSettingFragment;

public class CommonFragmentActivity extends BaseActivity {
    BaseFragment fragment;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        ButterKnife.bind(this);
        // Type 0, the value used when the extra is absent, and any value outside 1 to 6 leave
        // fragment null.
        int type = getIntent().getIntExtra("CommonFragmentType", 0);
        switch (type) {
            case 0:
                break;
            case 1:
                fragment = new CabinetOrderFragment();
                break;
            case 2:
                fragment = new CabinetAllListFragment();
                break;
            case 3:
                fragment = new CabinetOrderPayFragment();
                break;
            case 4:
                fragment = new SchoolInfoFragment();
                break;
            case 5:
                String name = getIntent().getStringExtra("userName");
                // A missing hasRead extra counts as true, so agreementChecked starts set.
                boolean hasRead = getIntent().getBooleanExtra("hasRead", true);
                PasswordSettingFragment passwordSettingFragment = new PasswordSettingFragment();
                // These values are set directly on the instance, not through arguments, before the
                // adapter attaches the fragment.
                passwordSettingFragment.agreementChecked = hasRead;
                passwordSettingFragment.presetUserName = name;
                fragment = passwordSettingFragment;
                break;

            case 6:
                fragment = new MissionListFragment();
                break;
            default:
                break;
        }

        SingleFragmentPagerAdapter adapter = new SingleFragmentPagerAdapter(getSupportFragmentManager(), fragment);
        mViewPager.setAdapter(adapter);
    }


}
