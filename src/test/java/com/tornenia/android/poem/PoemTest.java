/*
 * Exercises the poem screens hosted by CommonFragmentActivity: the grade tabs of the poem home,
 * list paging, search, the poem detail, and the mind-map exercise with its scoring and result
 * screens. Each test builds the activity through open with a fragment type and an optional int
 * extra, then waits with waitFor for the asynchronous load before reading the fragment's fields.
 * The mind-map tests fill the blanks through fillAnswers, which copies each node's answers into
 * its exercises down the whole tree. They then submit or refresh and check what the fragment sends
 * and shows.
 */
package com.tornenia.android.poem;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornenia.android.common.BaseListFragment;
import com.tornenia.android.common.FragmentTitlePagerAdapter;
import com.tornenia.android.common.third.mindmanager.NodeView;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.poem.bean.PoemMindManagerDTO;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;
import com.tornenia.android.startlogin.MemberSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PoemTest {

    @Before
    public void setUp() throws Exception {
        com.tornenia.android.TestUtil.login();
    }

    /**
     * Builds and fully starts the activity for one fragment type; the extra is added only when key
     * is non-null, so types 1 and 2 are opened with no id.
     */
    private static CommonFragmentActivity open(int type, String key, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType", type);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void poemHomeListsEachGradesPoems() {
        CommonFragmentActivity activity = open(1, null, 0);
        PoemMainFragment main = (PoemMainFragment) activity.currentFragment;
        // Items of the pager adapter are the per-grade list fragments; with this data the first
        // holds five poems and the second two.
        PoemListFragment all = (PoemListFragment) ((FragmentTitlePagerAdapter) main.vpContent.getAdapter()).getItem(0);
        assertTrue(waitFor(() -> all.adapter != null && all.adapter.getItemCount() == 5));
        PoemListFragment basic = (PoemListFragment) ((FragmentTitlePagerAdapter) main.vpContent.getAdapter()).getItem(1);
        // The second list is only checked after its page is selected, and it must then show two
        // poems.
        main.vpContent.setCurrentItem(1);
        assertTrue(waitFor(() -> basic.adapter != null && basic.adapter.getItemCount() == 2));
    }

    @Test
    @Config(qualifiers = "h240dp")
    public void poemListLoadsTheNextPageAtTheEnd() throws Exception {
        // a grade-5 member's poems open on 高年级, so 全部 loads when picked: pages of 4 of its 5 poems, on a
        // screen that 4 rows fill
        MemberSession.memberCenterInfo = new MemberCenterInfoDTO();
        MemberSession.memberCenterInfo.setGrade(5);
        PoemMainFragment main = (PoemMainFragment) open(1, null, 0).currentFragment;
        PoemListFragment all = (PoemListFragment) ((FragmentTitlePagerAdapter) main.vpContent.getAdapter()).getItem(0);
        // pageSize is a private field of BaseListFragment, so it is set by reflection before this
        // list's first load; with 4 per page, the 5 poems arrive as 4 and then 1.
        Field pageSize = BaseListFragment.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        pageSize.setInt(all, 4);
        // Selecting tab 0 after the page size change starts its load with the smaller page.
        main.vpContent.setCurrentItem(0);
        assertTrue(waitFor(() -> all.adapter != null && all.adapter.getItemCount() == 4));
        // scrolled to the end: the footer under the last row shows
        all.rvPoemList.smoothScrollToPosition(all.rvPoemList.getAdapter().getItemCount() - 2);
        // The fifth poem shows up only if the scroll made the list fetch its second page.
        assertTrue(waitFor(() -> all.adapter.getItemCount() == 5));
    }

    @Test
    public void poemSearchFindsByNameOrShowsEmpty() {
        CommonFragmentActivity activity = open(2, null, 0);
        SearchPoemFragment search = (SearchPoemFragment) activity.currentFragment;
        search.etSearch.setText("静夜");
        // IME_ACTION_SEARCH sends the query just as the keyboard's search key does.
        search.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.rvPoemList.getAdapter() != null && search.poemAdapter.getItemCount() == 1));
        search.etSearch.setText("没有这首诗");
        search.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A query with no match must empty the adapter rather than leave the previous result.
        assertTrue(waitFor(() -> search.poemAdapter.getItemCount() == 0));
    }

    @Test
    public void poemDetailOpensItsMindMap() {
        // the "go" arrow pulses for ever: frames run only as the looper's clock moves
        ShadowChoreographer.setPaused(true);
        CommonFragmentActivity activity = open(3, "poem_id", 1);
        PoemDetailFragment detail = (PoemDetailFragment) activity.currentFragment;
        // The title is only set once the detail has loaded asynchronously.
        assertTrue(waitFor(() -> "静夜思".equals(detail.tvPoemTitle.getText().toString())));
        assertEquals(View.VISIBLE, detail.rlMindView.getVisibility());
        // Clicking the mind-map area must start type 4 with mind_manager_id 11.
        detail.rlMindView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(4, next.getIntExtra("CommonFragmentType", 0));
        assertEquals(11, next.getIntExtra("mind_manager_id", 0));
    }

    @Test
    public void aRecreatedDetailStillShowsItsPoem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra("CommonFragmentType", 3).putExtra("poem_id", 1);
        // Paused for the same pulsing arrow as in the detail test above.
        ShadowChoreographer.setPaused(true);
        ActivityController<CommonFragmentActivity> first = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup();
        assertTrue(waitFor(() -> first.get().currentFragment.isAdded()));
        Bundle saved = new Bundle();
        // The state is saved before the first activity is torn down, as when the system ends the
        // process.
        first.saveInstanceState(saved).pause().stop().destroy();
        // the process is started again on the saved state
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup(saved).get();
        assertTrue(waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty()));
        // The restored fragment is rebuilt by the fragment manager from the saved bundle, so it is
        // read from there rather than from currentFragment.
        PoemDetailFragment detail = (PoemDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The restored fragment must still have its poem id to load the title again.
        assertTrue(waitFor(() -> "静夜思".equals(detail.tvPoemTitle.getText().toString())));
    }

    @Test
    public void mindMapAnswersNeedEightyAndSubmitScores() {
        CommonFragmentActivity activity = open(4, "mind_manager_id", 11);
        PoemMindManagerFragment mind = (PoemMindManagerFragment) activity.currentFragment;
        assertTrue(waitFor(() -> mind.mindMapDTO != null));
        // score 0: the right answers stay hidden
        mind.onClickRightAnswer();
        assertEquals(4, mind.viewMode);
        // fill every blank right and submit: the result screen gets the new score
        fillAnswers(mind.mindMapDTO);
        // Every blank holds its own answer, so the new score must come back as 100.
        mind.submitMindMap();
        // peek leaves the intent queued, so getNextStartedActivity then takes the same one.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(5, result.getIntExtra("CommonFragmentType", 0));
        // The score is a floating-point value, hence the 0.01 tolerance.
        assertEquals(100.0, ((com.tornenia.android.poem.bean.MindManagerResultDTO)
                result.getSerializableExtra("mind_manager_result")).getNewScore(), 0.01);
    }

    @Test
    public void wrongItemViewShowsTheSentAnswers() {
        CommonFragmentActivity activity = open(4, "mind_manager_id", 11);
        PoemMindManagerFragment mind = (PoemMindManagerFragment) activity.currentFragment;
        assertTrue(waitFor(() -> mind.mindMapDTO != null));
        // one leaf wrong (a score under 80), the others right
        fillAnswers(mind.mindMapDTO);
        // Sets the first leaf of the first branch to the single exercise "日", making that leaf
        // wrong.
        mind.mindMapDTO.getMindFrontDTOList().get(0).getMindFrontDTOList().get(0).setExercises(Collections.singletonList("日"));
        // Serialized before submitting, so the check at the end proves the wrong-item view shows
        // exactly what was sent.
        String sent = JsonUtils.toJson(mind.mindMapDTO.getMindFrontDTOList());
        mind.submitMindMap();
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // The result intent is used to build the real result screen; its tvWrongExam click
        // produces the next intent, which is built the same way.
        CommonFragmentActivity result = Robolectric.buildActivity(CommonFragmentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        MindManagerResultFragment score = (MindManagerResultFragment) result.currentFragment;
        assertTrue(waitFor(() -> score.tvWrongExam != null));
        score.tvWrongExam.performClick();
        CommonFragmentActivity wrong = Robolectric.buildActivity(CommonFragmentActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        PoemMindManagerFragment view = (PoemMindManagerFragment) wrong.currentFragment;
        // The wrong-item screen opens the mind map in viewMode 3.
        assertEquals(3, view.viewMode);
        assertTrue(waitFor(() -> view.mindMapDTO != null));
        assertEquals(sent, JsonUtils.toJson(view.mindMapDTO.getMindFrontDTOList()));
    }

    @Test
    public void mindMapNodeShowsAnswersLongerThanTheirBlanksInPlace() {
        CommonFragmentActivity activity = open(4, "mind_manager_id", 11);
        PoemMindManagerFragment mind = (PoemMindManagerFragment) activity.currentFragment;
        assertTrue(waitFor(() -> mind.mindMapDTO != null && mind.editTreeView.getChildCount() > 0));
        // a line with two blanks, each answered with a two-character word
        PoemMindManagerDTO leaf = mind.mindMapDTO.getMindFrontDTOList().get(0).getMindFrontDTOList().get(0);
        // Each "#$" marks a blank; filling them in order with "床头" and "明月" gives "床头前明月光", which
        // the node must show in full.
        leaf.setQuestion("#$前#$光");
        leaf.setAnswers(java.util.Arrays.asList("床头", "明月"));
        leaf.setConfuseWords(java.util.Arrays.asList("床头", "明月"));
        leaf.setExercises(java.util.Arrays.asList("床头", "明月"));
        // refreshAll rebuilds the tree views, so the changed leaf's node text is worked out again.
        mind.presenter.refreshAll();
        String shown = null;
        for (int i = 0; i < mind.editTreeView.getChildCount(); i++) {
            NodeView node = (NodeView) mind.editTreeView.getChildAt(i);
            // Nodes are matched by identity against the DTO stored as the tree node's tag.
            if (node.getTreeNode().getTag() == leaf) {
                shown = node.getTreeNode().getValue().toString();
            }
        }
        assertEquals("床头前明月光", shown);
    }

    /**
     * Walks the tree depth first; nodes without answers keep their exercises, and a null child
     * list counts as empty. The answers are copied into a new list, so later edits to exercises
     * leave the answers unchanged.
     */
    private static void fillAnswers(PoemMindManagerDTO node) {
        if (node.getAnswers() != null) {
            node.setExercises(new java.util.ArrayList<>(node.getAnswers()));
        }
        for (PoemMindManagerDTO child : node.getMindFrontDTOList() == null
                ? Collections.<PoemMindManagerDTO>emptyList() : node.getMindFrontDTOList()) {
            fillAnswers(child);
        }
    }
}
