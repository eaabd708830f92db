/*
 * Shows one of several math-test screens inside a pager that does not swipe. In onCreate, the
 * intent extra "CommonFragmentType" picks the fragment to build, and that fragment is handed to a
 * one-page adapter. Types 2 and 3 also read extra intent data into fields of the new fragment. The
 * chosen type and fragment are kept in fields, so onKeyDown can send back presses to the exam
 * screen.
 */
package com.tornenia.android.userability.mathtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.SingleFragmentPagerAdapter;
import com.tornenia.android.common.ui.NoScrollViewPager;
import com.tornenia.android.userability.mathtest.bean.MathResultDataDTO;

public class CommonFragmentActivity extends BaseActivity {

    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    /**
     * Starts at 0, which no case in onCreate matches.
     */
    private int fragmentType = 0;//对应外部的fragmentType

    BaseFragment fragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragment is restored: its fields come from the intent, so the page is built
        // again from the intent below, and the fragment field is the page that is shown.
        super.onCreate(null);
        setContentView(R.layout.activity_common_fragment);
        ButterKnife.bind(this);

        // A missing extra gives 0. That value, or any value outside 1 to 4, reaches the default
        // case and leaves fragment null when it is passed to the adapter.
        fragmentType = getIntent().getIntExtra("CommonFragmentType", 0);
        switch (fragmentType) {
            case 1:
                fragment = new MathTestFragment();
                break;
            case 2:
                String rapidType=getIntent().getStringExtra("rapidType");
                String examTitle=getIntent().getStringExtra("examTitle");
                MathExamFragment mathExamFragment = new MathExamFragment();
                // The strings are written straight into the fragment's fields before it is
                // attached, and a missing extra stays null.
                mathExamFragment.rapidType=rapidType;
                mathExamFragment.examTitle=examTitle; //考试标题
                fragment = mathExamFragment;
                break;
            case 3:
                // The cast accepts null, so a missing "result" extra gives the result fragment
                // null data.
                MathResultDataDTO result = (MathResultDataDTO) getIntent().getSerializableExtra("result");
                MathResultFragment mathResultFragment = new MathResultFragment();
                mathResultFragment.resultData = result;
                fragment = mathResultFragment;
                break;
            case 4:
                fragment = new MyMathListFragment();
                break;
            default:
                break;
        }

        SingleFragmentPagerAdapter pagerAdapter = new SingleFragmentPagerAdapter(getSupportFragmentManager(), fragment);
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // On the exam screen, the back key goes to the fragment and true is returned, which keeps
        // the base class from handling it. The cast holds because type 2 always builds a
        // MathExamFragment.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragmentType==2) {
            ((MathExamFragment)fragment).handleBackPressed();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
