/*
 * Hosts exactly one fragment page inside a NoScrollViewPager. The page is chosen by the int extra
 * CommonFragmentType and configured from other intent extras. onCreate builds the fragment, sets
 * its public fields directly and hands it to a single-page adapter. onKeyDown then routes the back
 * key to the mind-manager fragment while that type is shown.
 */
package com.tornenia.android.poem;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.SingleFragmentPagerAdapter;
import com.tornenia.android.common.ui.NoScrollViewPager;
import com.tornenia.android.poem.bean.MindManagerResultDTO;

/***
 * 单Fragment的fragmentActivity
 */
public class CommonFragmentActivity extends BaseActivity {

    /**
     * Set once in onCreate. onKeyDown casts it, which holds because fragmentType 4 always creates
     * a PoemMindManagerFragment.
     */
    BaseFragment currentFragment;

    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    /**
     * 1-PoemMainFragment
     * 2-SearchPoemFragment
     */
    private int fragmentType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragment is restored: its fields come from the intent, so the page is built
        // again from the intent below, and currentFragment is the page that is shown.
        super.onCreate(null);
        setContentView(R.layout.activity_common_fragment);
        ButterKnife.bind(this);

        // A missing extra gives 0, which matches no case, so currentFragment stays null and the
        // adapter is given null.
        fragmentType = getIntent().getIntExtra("CommonFragmentType", 0);
        switch (fragmentType) {
            case 1: {
                currentFragment = new PoemMainFragment();
                break;
            }
            case 2: {
                currentFragment = new SearchPoemFragment();
                break;
            }
            case 3: {
                // A missing poem id defaults to 0.
                int poemId = getIntent().getIntExtra("poem_id", 0);
                currentFragment = new PoemDetailFragment();
                ((PoemDetailFragment) currentFragment).poemId = poemId;
                break;
            }
            case 4: {
                int mindMngId = getIntent().getIntExtra("mind_manager_id", 0);
                // A missing mind-manager id defaults to 0, and the view mode defaults to 4 when
                // the caller passes none.
                int viewMode = getIntent().getIntExtra("mind_manager_mode", 4);
                currentFragment = new PoemMindManagerFragment();
                ((PoemMindManagerFragment) currentFragment).mindManagerId = mindMngId;
                ((PoemMindManagerFragment) currentFragment).viewMode = viewMode;
                break;
            }
            case 5: {
                // The serializable extra is cast directly; if it is missing, resultDTO is left
                // null.
                MindManagerResultDTO resultDTO = (MindManagerResultDTO) getIntent().getSerializableExtra("mind_manager_result");
                String title = getIntent().getStringExtra("mind_manager_result_title");
                currentFragment = new MindManagerResultFragment();
                ((MindManagerResultFragment) currentFragment).resultDTO = resultDTO;
                ((MindManagerResultFragment) currentFragment).mindManagerName = title;
                break;
            }
        }

        SingleFragmentPagerAdapter adapter = new SingleFragmentPagerAdapter(getSupportFragmentManager(), currentFragment);
        mViewPager.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only back presses while type 4 is shown are consumed (returning true) and passed to
        // exitWithConfirm. Every other key, and a back press for any other type, goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragmentType == 4) {
            handled = true;
            ((PoemMindManagerFragment) currentFragment).exitWithConfirm();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
}
