/*
 * Robolectric tests drive the reading-test screens through CommonFragmentActivity, which picks
 * each screen from the "CommonFragmentType" extra. They check the lists, the scoring and the
 * intents each screen starts, against the data the stub backend serves. setUp logs in and puts a
 * member profile with school, grade and class into MemberSession's static field before every test,
 * so the home list filters by that school unless a test clears the profile. The helpers open, type
 * and ids build intents, start activities and idle the main looper. The helpers pick and next
 * answer exam questions through the same views a user taps. Loads are asynchronous, so most checks
 * wait with waitFor before asserting.
 */
package com.tornenia.android.readingtest;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.graphics.RectF;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.tornenia.android.R;
import com.tornenia.android.category.bean.CategoryTabDTO;
import com.tornenia.android.common.ui.RoundedBackgroundSpan;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;
import com.tornenia.android.readingtest.bean.ExamAnswersDTO;
import com.tornenia.android.readingtest.bean.ExamBlankAnswersDTO;
import com.tornenia.android.readingtest.bean.ExamBlankConfuseWordDTO;
import com.tornenia.android.readingtest.bean.ExamQuestionDTO;
import com.tornenia.android.readingtest.bean.ReadingTestDTO;
import com.tornenia.android.readingtest.bean.ReadingTestTagsDTO;
import com.tornenia.android.startlogin.MemberSession;

import com.tornenia.android.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingTestTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.login();
        MemberCenterInfoDTO center = new MemberCenterInfoDTO();
        center.setNickName("小明");
        center.setSchoolId(1);
        center.setSchoolName("福州实验小学");
        center.setGrade(3);
        center.setClazz(2);
        // memberCenterInfo is static, so this profile lasts for the whole test; tests that need a
        // member without a school set it to null themselves.
        MemberSession.memberCenterInfo = center;
    }

    /**
     * setup creates, starts and resumes the activity, then 100 ms of virtual looper time lets work
     * posted during start, such as the first requests, run before the caller reads the fragment.
     */
    static CommonFragmentActivity open(Intent intent) {
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /**
     * The int extra decides which fragment CommonFragmentActivity shows; these tests use 1 home, 2
     * search, 3 exam intro, 4 exam paper, 5 result, 11 my tests and 12 class rank.
     */
    static Intent type(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class).putExtra("CommonFragmentType", type);
    }

    /**
     * Keeps the list order, so a whole ordering can be compared with one equals; an empty list
     * gives an empty list.
     */
    static List<Integer> ids(List<ReadingTestDTO> tests) {
        List<Integer> out = new ArrayList<>();
        for (ReadingTestDTO t : tests) {
            out.add(t.getId());
        }
        return out;
    }

    @Test
    public void homeListsTestsByCategorySortAndGrade() {
        CommonFragmentActivity activity = open(type(1));
        ReadingTestFragment home = (ReadingTestFragment) activity.fragment;
        // my school's tests, newest first, under the member header
        waitFor(() -> ids(home.testList).equals(Arrays.asList(101, 102)));
        assertEquals(Arrays.asList(101, 102), ids(home.testList));
        assertEquals("小明", home.header.tvMemberName.getText().toString());
        home.category.rlCategoryAll.performClick();
        // Choosing all categories drops the school filter, so four tests show: 103, 101, 102, 104.
        assertTrue(waitFor(() -> ids(home.testList).equals(Arrays.asList(103, 101, 102, 104))));
        home.category.tvSortHot.performClick();
        // The hot sort reorders the same four tests rather than reloading a different set.
        assertTrue(waitFor(() -> ids(home.testList).equals(Arrays.asList(102, 104, 101, 103))));
        CategoryTabDTO grade = new CategoryTabDTO();
        grade.setValue(5);
        // The tab is built by hand with value 5 and handed straight to onTabSelected, which
        // narrows the list to 102 and 103.
        home.onTabSelected(grade);
        assertTrue(waitFor(() -> ids(home.testList).equals(Arrays.asList(102, 103))));
        // topics come as groups; the first test of each group carries the group's name
        home.category.rlCategoryTopic.performClick();
        assertTrue(waitFor(() -> home.testList.size() == 2 && "科普（1）".equals(home.testList.get(0).getmTopicName())));
        // getmFirst marks the test that heads its group, the one whose topic name is shown.
        assertTrue(home.testList.get(0).getmFirst());

        // The list's header views take the first positions, so the first test row sits at
        // getHeaderViewsCount; in topic view that row is test 102.
        home.lvReadingTest.performItemClick(null, home.lvReadingTest.getHeaderViewsCount(), 0);
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, intro.getIntExtra("CommonFragmentType", 0));
        assertEquals(102, intro.getIntExtra("exam_id", 0));
        // rlExamList is inside the header's root view, and its click opens type 11, my tests.
        home.header.rootView.findViewById(R.id.rlExamList).performClick();
        assertEquals(11, shadowOf(activity).getNextStartedActivity().getIntExtra("CommonFragmentType", 0));
    }

    @Test
    public void memberWithoutSchoolSeesAllTests() {
        // With no profile the mine category is hidden and, with no saved tags, all four tests
        // load.
        MemberSession.memberCenterInfo = null;
        ReadingTestFragment home = (ReadingTestFragment) open(type(1)).fragment;
        assertEquals(View.GONE, home.category.rlCategoryMine.getVisibility());
        assertTrue(waitFor(() -> home.testList.size() == 4));
    }

    @Test
    public void tagFilterWorksOnFirstUseAndFiltersTheHome() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the reading_test preferences makes this a first use, with no saved tags.
        app.getSharedPreferences("reading_test", Context.MODE_PRIVATE).edit().clear().commit();
        TagsFilterActivity filter = Robolectric.buildActivity(TagsFilterActivity.class,
                new Intent(app, TagsFilterActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // tags, the member's city and district, then that district's schools
        assertTrue(waitFor(() -> "福州市".equals(filter.tvSchoolCity.getText().toString())
                && filter.options.size() == 1 && "实验小学".equals(filter.options.get(0).getLabel())));
        // Picking the first school option fills tvSelectSchool with the school's full name, not
        // the shorter option label.
        filter.llTagsList.performItemClick(null, 0, 0);
        assertEquals("福州实验小学", filter.tvSelectSchool.getText().toString());
        filter.tvTagsGrade.performClick();
        // Switching to the grade tag replaces the options with six entries.
        assertEquals(6, filter.options.size());
        // Idling runs what the clicks posted before the finish button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.tvFinish).performClick();
        // 100 is the result code the filter finishes with, both here and when the tags failed to
        // load.
        assertEquals(100, shadowOf(filter).getResultCode());
        // A fresh cache on the same context reads back what finishing saved: the school chosen
        // above is marked selected.
        ReadingTestTagsDTO saved = new ReadingTestTagsCache(filter).loadSavedTags();
        assertTrue(saved.getSchoolOptions().get(0).getSelected());

        // the home list now sends the chosen school
        MemberSession.memberCenterInfo = null;
        ReadingTestFragment home = (ReadingTestFragment) open(type(1)).fragment;
        assertTrue(waitFor(() -> ids(home.testList).equals(Arrays.asList(101, 102))));
    }

    @Test
    public void tagFilterResetsAndClosesWhenTheTagsDidNotLoad() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("reading_test", Context.MODE_PRIVATE).edit().clear().commit();
        // The store belongs to the backend the app talks to, so replacing examTags with JSON null
        // makes the filter's tag load get nothing.
        stub.Store store = stub.BackendServer.start().store();
        JsonElement tags = store.get("examTags");
        store.put("examTags", JsonNull.INSTANCE);
        // The finally puts the tags back even when an assertion fails, so later tests that share
        // the store still see them.
        try {
            TagsFilterActivity filter = Robolectric.buildActivity(TagsFilterActivity.class,
                    new Intent(app, TagsFilterActivity.class)).setup().get();
            // the member's city arrives, the tags do not
            assertTrue(waitFor(() -> "福州市".equals(filter.tvSchoolCity.getText().toString())));
            // Reset and finish must work with no tag list loaded; the filter still returns 100 and
            // closes.
            filter.findViewById(R.id.tvReset).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            filter.findViewById(R.id.tvFinish).performClick();
            assertEquals(100, shadowOf(filter).getResultCode());
            assertTrue(filter.isFinishing());
        } finally {
            store.put("examTags", tags);
        }
    }

    @Test
    public void searchFromBookDetailFindsTestsAndOpensTheIntro() {
        // The searchKeyword extra only fills the box; the search runs on the IME search action
        // below.
        CommonFragmentActivity activity = open(type(2).putExtra("searchKeyword", "昆虫记"));
        ReadingTestSearchFragment search = (ReadingTestSearchFragment) activity.fragment;
        assertEquals("昆虫记", search.etSearch.getText().toString());
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.resultList.size() == 1 && search.resultAdapter.getCount() == 1));
        // The result list has no header, so position 0 is the single hit, test 102.
        search.searchResultListView.performItemClick(null, 0, 0);
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(102, intro.getIntExtra("exam_id", 0));

        // A title with no tests empties resultList and shows rlEmptyMessage.
        search.etSearch.setText("没有这本书");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.resultList.isEmpty() && search.rlEmptyMessage.getVisibility() == View.VISIBLE));
    }

    /** Picks the tags given (for a blank question: the chips' words); choices of several and blanks are then graded with OK. */
    static void pick(ExamFragment exam, String... picks) {
        // The question type decides where the options live: type 3 is a blank whose chips are
        // confuseWords in gvBlankAnswers, types 8 and up use gvPicAnswers, the rest lvAnswers
        // matched by answerList tags.
        int type = exam.userExam.getUserExamQuestionDetailList().get(exam.questionIndex).getQuestionType();
        for (String pick : picks) {
            // Every option is compared with each pick, so a pick matching nothing is skipped
            // silently and a label shown twice is tapped twice.
            for (int i = 0; i < (type == 3 ? exam.confuseWords.size() : exam.answerList.size()); i++) {
                if (type == 3 ? exam.confuseWords.get(i).getConfuseWord().equals(pick) : exam.answerList.get(i).getTag().equals(pick)) {
                    (type == 3 ? exam.gvBlankAnswers : type >= 8 ? exam.gvPicAnswers : exam.lvAnswers).performItemClick(null, i, i);
                }
            }
        }
        // Types 1, 4, 6 and 8 are graded by the tap itself; every other type needs tvNext to
        // confirm the picks.
        if (type != 1 && type != 4 && type != 6 && type != 8) {
            exam.tvNext.performClick();
            // The always-true condition just lets the grading that the confirm posted run before
            // the caller checks it.
            waitFor(() -> true);
        }
    }

    /**
     * Taps next and waits until questionIndex grows, so the following pick reads the new
     * question's type and options instead of the old ones.
     */
    static void next(ExamFragment exam) {
        int index = exam.questionIndex;
        exam.tvNext.performClick();
        waitFor(() -> exam.questionIndex > index);
    }

    @Test
    public void examFromIntroThroughEveryQuestionTypeToItsScore() {
        // Type 3 with exam_id opens the intro for exam 101.
        CommonFragmentActivity introActivity = open(type(3).putExtra("exam_id", 101));
        ExamDescFragment intro = (ExamDescFragment) introActivity.fragment;
        assertTrue(waitFor(() -> "《小王子》阅读测试".equals(intro.tvTitleName.getText().toString())));
        intro.tvStart.performClick();
        // Starting loads the paper asynchronously, so peek waits for the launch and get then takes
        // it.
        assertTrue(waitFor(() -> shadowOf(introActivity).peekNextStartedActivity() != null));
        Intent paper = shadowOf(introActivity).getNextStartedActivity();
        assertEquals(4, paper.getIntExtra("CommonFragmentType", 0));

        CommonFragmentActivity examActivity = open(paper);
        ExamFragment exam = (ExamFragment) examActivity.fragment;
        // The paper has nine questions.
        assertEquals("1/9", exam.tvNumberCount.getText().toString());
        pick(exam, "A");                   // single
        next(exam);
        pick(exam, "A", "B");              // multiple: D forgotten
        // correctCount counts right answers in a row: question 1 right, then the multiple choice
        // missing D wrong, leaves 0.
        assertEquals(0, exam.correctCount);
        next(exam);
        assertEquals(View.VISIBLE, exam.llBlank.getVisibility());
        pick(exam, "一", "行");             // blanks
        next(exam);
        pick(exam, "A");                   // emphasised single
        next(exam);
        pick(exam, "A", "C");              // emphasised multiple
        // This is the third right answer in a row, after questions 3 and 4, and ivGood shows.
        assertEquals(View.VISIBLE, exam.ivGood.getVisibility());
        next(exam);
        assertEquals(View.VISIBLE, exam.ivPicDesc.getVisibility());
        pick(exam, "A");                   // picture question
        next(exam);
        pick(exam, "A", "B", "D");         // picture question, multiple: five right in a row
        // Questions 3 to 7 all right give a run of five.
        assertEquals(5, exam.correctCount);
        next(exam);
        assertEquals(View.VISIBLE, exam.gvPicAnswers.getVisibility());
        pick(exam, "B");                   // picture answers: wrong
        next(exam);
        pick(exam, "A", "B", "D");         // picture answers, multiple
        next(exam);
        // Answering the last question opens type 5, the result screen.
        Intent resultIntent = shadowOf(examActivity).getNextStartedActivity();
        assertEquals(5, resultIntent.getIntExtra("CommonFragmentType", 0));

        ExamResultFragment result = (ExamResultFragment) open(resultIntent).fragment;
        // 7 of 9 right
        assertTrue(waitFor(() -> "78".equals(result.tvScore.getText().toString())));
        assertEquals("B", result.tvLevel.getText().toString());

        // my tests show it, with a retry that opens the intro again
        CommonFragmentActivity mineActivity = open(type(11));
        MyReadingTestFragment mine = (MyReadingTestFragment) mineActivity.fragment;
        // The finished exam is the only entry in my tests.
        assertTrue(waitFor(() -> mine.examList.size() == 1));
        // The row is built with getView to reach its llRetry; that click opens the intro for exam
        // 101 again.
        mine.readingTestAdapter.getView(0, null, mine.lvReadingTest).findViewById(R.id.llRetry).performClick();
        assertEquals(101, shadowOf(mineActivity).getNextStartedActivity().getIntExtra("exam_id", 0));
    }

    @Test
    public void backDuringTheExamAsksFirst() {
        CommonFragmentActivity introActivity = open(type(3).putExtra("exam_id", 102));
        ExamDescFragment intro = (ExamDescFragment) introActivity.fragment;
        assertTrue(waitFor(() -> intro.tvStart.isEnabled() && "《昆虫记》阅读测试".equals(intro.tvTitleName.getText().toString())));
        intro.tvStart.performClick();
        assertTrue(waitFor(() -> shadowOf(introActivity).peekNextStartedActivity() != null));
        CommonFragmentActivity examActivity = open(shadowOf(introActivity).getNextStartedActivity());
        // Back arrives through onKeyDown with a null event; the exam stays open and a confirm
        // dialog shows.
        examActivity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertFalse(examActivity.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRecreatedIntroStillShowsItsExam() {
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class,
                type(3).putExtra("exam_id", 101)).setup().recreate().get();
        ExamDescFragment intro = (ExamDescFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> "《小王子》阅读测试".equals(intro.tvTitleName.getText().toString())));
    }

    @Test
    public void classRankListsClassmatesAndTheMembersPlace() {
        CommonFragmentActivity activity = open(type(12).putExtra("exam_id", 101));
        ReadingTestRankFragment rank = (ReadingTestRankFragment) activity.fragment;
        // Waits for at least three rows plus both header parts, the detail and the member's own
        // rank.
        assertTrue(waitFor(() -> rank.rankList.size() >= 3 && rank.header.detail != null && rank.header.userRank != null));
        assertEquals("小刚", rank.rankList.get(0).getStudentName());
        // Sharing only has to run without throwing; nothing is checked after it.
        rank.onClickShare();
    }

    @Test
    public void clearingAFilledBlankLeavesItUnanswered() {
        // The blank holds chip 0 with span bounds (0,0)-(10,10); the tap at (5,5) falls inside
        // them, so this blank is the one cleared.
        ExamBlankAnswersDTO blank = new ExamBlankAnswersDTO();
        blank.setConfuseWordPosition(0);
        blank.setWord("一");
        RoundedBackgroundSpan span = new RoundedBackgroundSpan(Robolectric.buildActivity(CommonFragmentActivity.class).get(), 0, 0, 0, 4);
        span.bounds = new RectF(0, 0, 10, 10);
        blank.setBackgroundSpan(span);
        ExamBlankConfuseWordDTO word = new ExamBlankConfuseWordDTO();
        word.setCheck(true);
        assertTrue(ReadingTextUtils.clearBlankAtPoint(Arrays.asList(blank), 5, 5,
                new android.widget.ArrayAdapter<String>(RuntimeEnvironment.getApplication(), 0), Arrays.asList(word)));
        assertEquals(-1, blank.getConfuseWordPosition());
        assertEquals(null, blank.getWord());
        assertFalse(word.isCheck());
    }
}
