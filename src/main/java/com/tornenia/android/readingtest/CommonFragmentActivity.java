/*
 * Hosts one page, chosen by the integer extra CommonFragmentType, inside a NoScrollViewPager.
 * onCreate reads that type, builds the matching fragment, copies the intent extras it needs
 * straight into the fragment's fields, and hands the fragment to a single-fragment pager adapter.
 * The type and the fragment are kept in fields so back-key handling and activity results can reach
 * the page: the exam pages of types 4 and 9 take over the back key, and type 1 is refreshed on a
 * matching result.
 */
package com.tornenia.android.readingtest;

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
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.readingtest.bean.ReadingExamRequestDTO;
import com.tornenia.android.readingtest.bean.ReadingTestDTO;
import com.tornenia.android.readingtest.bean.UserExamDetail;
import com.tornenia.android.readingtest.pk.PKDetailFragment;
import com.tornenia.android.readingtest.pk.PKExamFragment;
import com.tornenia.android.readingtest.pk.PKHomePageFragment;
import com.tornenia.android.readingtest.pk.PKMatchFragment;
import com.tornenia.android.readingtest.pk.PKResultFragment;
import com.tornenia.android.readingtest.pk.bean.PKMatchDTO;
import com.tornenia.android.readingtest.pk.bean.PkResultVO;

public class CommonFragmentActivity extends BaseActivity {

    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    /**
     * Page built in onCreate; the other methods cast it to the class that the current type
     * produced, so each cast must match fragmentType.
     */
    BaseFragment fragment = null;
    /**
     * Stays 0 when the intent has no type extra; 0 matches no case and leaves fragment null.
     */
    private int fragmentType = 0;

    /**
     * 接收返回监听
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a result whose request code and result code are both 100 triggers a refresh; the
        // cast assumes the page is the ReadingTestFragment that type 1 builds.
        if (requestCode == 100 && resultCode == 100) {
            ((ReadingTestFragment) fragment).refreshData();
        }

    }

    /**
     * 重写keyDown, 点击后退按钮，弹出确认退出对话框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For types 4 and 9 the back key is consumed by returning true, and the exam page shows
        // its exit confirmation instead of the activity closing; any other type or key falls
        // through to the default handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 考试界面返回提示
            if (fragmentType == 4) {
                ((ExamFragment) fragment).showExitConfirm();
                return true;
            }
            // PK考试返回提示
            else if (fragmentType == 9) {
                ((PKExamFragment) fragment).showExitConfirm();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragment is restored: its fields come from the intent, so the page is built
        // again from the intent below, and the fragment field is the page that is shown.
        super.onCreate(null);
        // The layout must be set before ButterKnife.bind, which looks up mViewPager in it.
        setContentView(R.layout.activity_common_fragment);

        // Bind Views
        ButterKnife.bind(this);

        // 活动类型
        fragmentType = getIntent().getIntExtra("CommonFragmentType", 0);

        // Each case creates the page and sets its input fields directly on the new instance,
        // before the adapter receives it.
        switch (fragmentType) {
            // 阅读器测试
            case 1:
                fragment = new ReadingTestFragment();
                break;
            // 搜索阅读器测试
            case 2:
                // 搜索关键字
                String keyword = getIntent().getStringExtra("searchKeyword");

                fragment = new ReadingTestSearchFragment();

                // Only a non-empty keyword is passed on; otherwise the search page keeps its own
                // initialQuery value.
                if (!StringUtils.isEmpty(keyword)) {
                    ((ReadingTestSearchFragment) fragment).initialQuery = keyword;
                }
                break;
            // 测试简介
            case 3:
                // 测试试卷ID
                int examId = getIntent().getIntExtra("exam_id", 0);

                fragment = new ExamDescFragment();
                ((ExamDescFragment) fragment).examId = examId;
                break;
            // 考试界面
            case 4:
                // These keys match the extras that ExamDescFragment puts when it opens type 4; a
                // missing extra leaves the field null.
                ReadingTestDTO readingTest = (ReadingTestDTO) getIntent().getSerializableExtra("exam_title");
                UserExamDetail userExamDetail = (UserExamDetail) getIntent().getSerializableExtra("user_exam_detail");

                fragment = new ExamFragment();
                ((ExamFragment) fragment).readingTest = readingTest;
                ((ExamFragment) fragment).userExam = userExamDetail;
                break;
            // 考试结果界面
            case 5:
                ReadingExamRequestDTO examResult = (ReadingExamRequestDTO) getIntent().getSerializableExtra("exam_result");
                ReadingTestDTO examTitle = (ReadingTestDTO) getIntent().getSerializableExtra("exam_title");

                fragment = new ExamResultFragment();
                ((ExamResultFragment) fragment).examRequest = examResult;
                ((ExamResultFragment) fragment).readingTest = examTitle;
                break;
            // PK大厅
            case 6:
                fragment = new PKHomePageFragment();
                break;
            // PK详情
            case 7:
                // PK详情ID
                int pkDetailId = getIntent().getIntExtra("pk_detail_id", 0);

                fragment = new PKDetailFragment();
                ((PKDetailFragment) fragment).pkInfoId = pkDetailId;
                break;
            // PK匹配
            case 8:
                PKMatchDTO pkMatch = (PKMatchDTO) getIntent().getSerializableExtra("pk_match_data");

                fragment = new PKMatchFragment();
                ((PKMatchFragment) fragment).pkMatch = pkMatch;
                break;
            // PK考试
            case 9:
                // Reuses the pkMatch variable declared in case 8, since all cases share one switch
                // scope; for type 9 only this assignment runs.
                pkMatch = (PKMatchDTO) getIntent().getSerializableExtra("pk_match_data");

                fragment = new PKExamFragment();
                ((PKExamFragment) fragment).pkMatch = pkMatch;
                break;
            // PK结果
            case 10:
                PkResultVO pkResultVO = (PkResultVO) getIntent().getSerializableExtra("pk_result_data");

                fragment = new PKResultFragment();
                ((PKResultFragment) fragment).resultVO = pkResultVO;
                break;
            // 我的测试
            case 11:
                fragment = new MyReadingTestFragment();
                break;
            // 总排行榜
            case 12:
                // 测试试卷ID
                examId = getIntent().getIntExtra("exam_id", 0);

                fragment = new ReadingTestRankFragment();
                ((ReadingTestRankFragment) fragment).examId = examId;
                break;
            // An unknown type leaves fragment null, and that null is what the adapter receives.
            default:
                break;
        }

        // Fragment Adapter
        SingleFragmentPagerAdapter fragmentPagerAdapter = new SingleFragmentPagerAdapter(getSupportFragmentManager(), fragment);
        // The fields set above are already in place when the page is handed to the pager here.
        mViewPager.setAdapter(fragmentPagerAdapter);
    }

}
