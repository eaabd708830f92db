/*
 * Drives the math screens under Robolectric. Each test opens this package's CommonFragmentActivity
 * with a "CommonFragmentType" extra (1 the quick-test menus, 2 an exam, 4 the member's results)
 * and casts the fragment it shows, so the test can read what that screen loaded. setUp logs a
 * member in before every test. Loads and clicks finish on the looper, so assertions wait in
 * waitFor, and exam answers are typed digit by digit through click and keys.
 * quickTestShowsTheTabsOfTwoGrades reloads the stub store in a finally block, and the
 * failed-submit test puts the member's token back.
 */
package com.tornenia.android.userability.mathtest;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.tornenia.android.R;
import com.tornenia.android.userability.mathtest.bean.MathQuestionDTO;
import com.tornenia.android.userability.mathtest.bean.MathResultDataDTO;
import com.tornenia.android.userability.mathtest.bean.UserExamDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MathTest {

    @Before
    public void setUp() throws Exception {
        // A logged-in member is needed: the failed-submit test shows a submit is refused once the
        // server no longer knows the member's token.
        com.tornenia.android.TestUtil.login();
    }

    /**
     * setup() runs create, start and resume, so the fragment is attached and has begun loading
     * before the caller reads fragment.
     */
    private static CommonFragmentActivity open(Intent intent) {
        return Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
    }

    /**
     * The "CommonFragmentType" extra picks the fragment: 1 the quick test, 2 an exam, 3 the result
     * (seen only in a started intent), 4 my results.
     */
    private static Intent intent(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class).putExtra("CommonFragmentType", type);
    }

    /**
     * The quick test first shows two rapid menus under grade one; switching to grade three must
     * reload the list, not keep the old entries.
     */
    @Test
    public void abilityHomeOpensQuickTestWhoseGradeTabsRefillTheMenus() {
        // This is the userability package's CommonFragmentActivity, a different class from this
        // package's, and type 1 there shows the test list.
        com.tornenia.android.userability.CommonFragmentActivity home = Robolectric.buildActivity(
                com.tornenia.android.userability.CommonFragmentActivity.class,
                new Intent().putExtra("CommonFragmentType", 1)).setup().get();
        android.widget.ListView list = home.findViewById(com.tornenia.android.R.id.lvTestList);
        // Clicking row 1 of the test list starts this package's activity; that intent is checked
        // by class name and then opened with its own extras.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonFragmentActivity.class.getName(), next.getComponent().getClassName());

        MathTestFragment test = (MathTestFragment) open(next).fragment;
        assertTrue(waitFor(() -> test.rapidMenus.size() == 2 && "一年级".equals(test.gradeManager.tvGradeOne.getText().toString())));
        test.gradeManager.onClickGradeThree();
        assertTrue(waitFor(() -> test.rapidMenus.size() == 1 && "DEC_10".equals(test.rapidMenus.get(0).getRapidType())));
    }

    @Test
    public void quickTestShowsTheTabsOfTwoGrades() throws Exception {
        stub.Store store = stub.BackendServer.start().store();
        // Loading "poem" resets the stub backend's data; dropping the third rapid menu should
        // leave tabs labelled 一年级 and 二年级.
        store.load("poem");
        store.list("rapidMenus").remove(2);
        try {
            MathTestFragment test = (MathTestFragment) open(intent(1)).fragment;
            // Tab two is waited on because its label appears only after the menus load; tab one is
            // then checked directly.
            assertTrue(waitFor(() -> "二年级".equals(test.gradeManager.tvGradeTwo.getText().toString())));
            assertEquals("一年级", test.gradeManager.tvGradeOne.getText().toString());
        } finally {
            // Reloading in finally restores the full menus even when an assertion fails, so later
            // tests see all of them.
            store.load("poem");
        }
    }

    @Test
    public void examGradesTypedAnswersAndOpensTheResult() {
        CommonFragmentActivity activity = open(intent(2).putExtra("rapidType", "ADD_10").putExtra("examTitle", "10以内加法"));
        MathExamFragment exam = (MathExamFragment) activity.fragment;
        // exam stays null until the questions arrive from the backend.
        assertTrue(waitFor(() -> exam.exam != null));
        int count = exam.exam.getQuestions().size();
        for (int i = 0; i < count; i++) {
            MathQuestionDTO q = exam.exam.getQuestions().get(i);
            // the first answer is wrong, the rest right
            long answer = Math.round(q.getRightResult()) + (i == 0 ? 1 : 0);
            for (char c : String.valueOf(answer).toCharArray()) {
                // Each digit character picks its button: for 12, keys[1] then keys[2].
                click(keys(exam)[c - '0']);
            }
            click(exam.iBtnMathSure);
        }
        // The result screen starts only after the submit returns; peek waits without consuming the
        // intent, and get then takes it.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, result.getIntExtra("CommonFragmentType", 0));
        // The result screen receives the graded data as the serializable "result" extra.
        MathResultDataDTO data = (MathResultDataDTO) result.getSerializableExtra("result");
        assertEquals(count - 1, data.getRightNum().intValue());
        assertEquals("ADD_10", data.getmRapidType());
    }

    @Test
    public void aFailedSubmitIsSentAgainByTheConfirmKey() throws Exception {
        CommonFragmentActivity activity = open(intent(2).putExtra("rapidType", "ADD_10").putExtra("examTitle", "10以内加法"));
        MathExamFragment exam = (MathExamFragment) activity.fragment;
        assertTrue(waitFor(() -> exam.exam != null));
        // the first submit fails: the server no longer knows the member's token
        JsonObject member = stub.BackendServer.start().store().member("token-1001");
        member.addProperty("jwtoken", "token-expired");
        for (MathQuestionDTO q : exam.exam.getQuestions()) {
            for (char c : String.valueOf(Math.round(q.getRightResult())).toCharArray()) {
                click(keys(exam)[c - '0']);
            }
            click(exam.iBtnMathSure);
        }
        // After the failed submit, submitted goes back to false, which is what lets the confirm
        // key send it again.
        assertTrue(waitFor(() -> !exam.submitted));
        member.addProperty("jwtoken", "token-1001");
        // The answers are not typed again: one confirm press must resend the held submission.
        click(exam.iBtnMathSure);
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("CommonFragmentType", 0));
    }

    @Test
    public void aRecreatedExamKeepsItsTypeAndBackAsksToLeave() {
        // recreate() destroys and rebuilds the activity, as a configuration change would, so the
        // exam must come back from its saved extras.
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class,
                intent(2).putExtra("rapidType", "ADD_10").putExtra("examTitle", "10以内加法")).setup().recreate().get();
        // The fragment is read from the fragment manager, where the recreated activity's fragment
        // is found.
        MathExamFragment exam = (MathExamFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> exam.exam != null));
        assertEquals("10以内加法", exam.tvExamTitle.getText().toString());
        // Back must open a confirm dialog rather than leave the exam at once.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A click, then the looper runs (ButterKnife's clicks are debounced until it does). */
    private static void click(android.view.View view) {
        view.performClick();
        waitFor(() -> true);
    }

    /**
     * The array is indexed by digit, so keys(e)[d] is the button for digit d.
     */
    private static android.view.View[] keys(MathExamFragment e) {
        return new android.view.View[]{e.iBtnNumberZero, e.iBtnNumberOne, e.iBtnNumberTwo, e.iBtnNumberThree, e.iBtnNumberFour,
                e.iBtnNumberFive, e.iBtnNumberSix, e.iBtnNumberSeven, e.iBtnNumberEight, e.iBtnNumberNine};
    }

    @Test
    public void myResultsLoadTheNextPageNotTheFirstAgain() {
        MyMathListFragment list = (MyMathListFragment) open(intent(4)).fragment;
        // Waiting for loading to end as well keeps the scroll from arriving while the first page
        // is still in flight.
        assertTrue(waitFor(() -> list.exams.size() == 5 && !list.loading));
        AbsListView.OnScrollListener scroll = shadowOf(list.lvMyMath).getOnScrollListener();
        // First visible 0, seven visible, seven in total: the last row is on screen, and the idle
        // state that follows should trigger the next page.
        scroll.onScroll(list.lvMyMath, 0, 7, 7);
        scroll.onScrollStateChanged(list.lvMyMath, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(waitFor(() -> list.exams.size() >= 7));
        Set<Long> times = new HashSet<>();
        for (UserExamDTO e : list.exams) {
            times.add(e.getCreateTime());
        }
        // Results carry distinct creation times, so if the first page were fetched again the set
        // would be smaller than the list.
        assertEquals(list.exams.size(), times.size());
    }

    @Test
    public void anExpandedResultIsAsHighAsItsRowsOfQuestions() {
        MyMathListFragment list = (MyMathListFragment) open(intent(4)).fragment;
        assertTrue(waitFor(() -> list.exams.size() == 5 && !list.loading));
        // the newest result, five questions
        list.lvMyMath.setSelection(0);
        assertTrue(waitFor(() -> list.lvMyMath.getFirstVisiblePosition() == 0 && list.lvMyMath.getChildCount() > 0));
        // llMoreLess toggles the row's question grid open.
        list.lvMyMath.getChildAt(0).findViewById(R.id.llMoreLess).performClick();
        assertTrue(waitFor(() -> ((GridView) list.lvMyMath.getChildAt(0).findViewById(R.id.gvQuestions)).getChildCount() == 5));
        // three to a row: the grid ends under its last row, with no blank space below
        GridView grid = list.lvMyMath.getChildAt(0).findViewById(R.id.gvQuestions);
        // With five cells three to a row, cells 0 to 2 fill row one and cells 3 and 4 row two, so
        // child 4 sits on the last row.
        View last = grid.getChildAt(4);
        assertEquals(last.getBottom() + grid.getPaddingBottom(), grid.getHeight());
    }
}
