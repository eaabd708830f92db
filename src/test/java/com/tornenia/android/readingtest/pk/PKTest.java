/*
 * Robolectric tests walk the PK flow: the hall, a PK's detail, matching, the timed exam and the
 * result. The member's missionEnergy is kept in the stub backend's store. setUp logs in, starts
 * the backend and gives the member 100 energy before each test, so the cost of starting a PK can
 * be checked by what is left. Screens are chosen by the CommonFragmentType extra and read back
 * through the fragment helper. Tests wait on loads with waitFor and move timed screens forward by
 * idling the main looper.
 */
package com.tornenia.android.readingtest.pk;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonPrimitive;
import com.tornenia.android.R;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;
import com.tornenia.android.startlogin.MemberSession;
import com.tornenia.android.readingtest.CommonFragmentActivity;
import com.tornenia.android.readingtest.pk.bean.PkResultVO;

import com.tornenia.android.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PKTest {
    /**
     * Both are set in setUp; per-member values in the store are written with putMine and read with
     * mine, keyed by member.
     */
    stub.BackendServer server;
    com.google.gson.JsonObject member;

    @Before
    public void setUp() throws Exception {
        member = TestUtil.login();
        server = stub.BackendServer.start();
        // Every test starts from 100 energy; the out-of-energy test lowers it to 5 before opening
        // the detail.
        server.store().putMine(member, "missionEnergy", new JsonPrimitive(100));
        MemberCenterInfoDTO center = new MemberCenterInfoDTO();
        center.setNickName("小明");
        center.setSchoolName("福州实验小学");
        MemberSession.memberCenterInfo = center;
    }

    static CommonFragmentActivity open(Intent intent) {
        // setup creates, starts and resumes the activity, then 100 ms of virtual time runs what it
        // posted on start.
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    static Intent type(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class).putExtra("CommonFragmentType", type);
    }

    /**
     * The cast is unchecked, so a wrong type fails with ClassCastException only where the caller
     * assigns the result.
     */
    static <T> T fragment(CommonFragmentActivity activity) {
        return (T) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void hallListsPksWithEnergyAndMyScores() {
        // Type 6 is the PK hall.
        CommonFragmentActivity activity = open(type(6));
        PKHomePageFragment hall = fragment(activity);
        // This first wait is not asserted; the two assertions below report what actually loaded.
        waitFor(() -> hall.pkList.size() == 3 && hall.header.tvEnergyValue.getText().toString().startsWith("100"));
        assertEquals(3, hall.pkList.size());
        // The energy shows as the number followed by the unit text.
        assertEquals("100能量", hall.header.tvEnergyValue.getText().toString());
        hall.header.ivMyScore.performClick();
        // The score list is found in the dialog that ivMyScore opened; its rows load after the
        // dialog shows.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.lvScoreList);
        assertTrue(waitFor(() -> ((android.widget.ListView) dialog).getAdapter().getCount() >= 1));
        // Header views come before the first PK row; that row is PK 1 and opens type 7, the
        // detail.
        hall.lvPKList.performItemClick(null, hall.lvPKList.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(7, detail.getIntExtra("CommonFragmentType", 0));
        assertEquals(1, detail.getIntExtra("pk_detail_id", 0));
    }

    @Test
    public void pkFromDetailThroughMatchAndExamToItsResult() {
        CommonFragmentActivity detailActivity = open(type(7).putExtra("pk_detail_id", 1));
        PKDetailFragment detail = fragment(detailActivity);
        // The detail has loaded once its energy text is filled.
        assertTrue(waitFor(() -> detail.tvPKDetailEnergy.getText().length() > 0));
        detail.rlBtnStartPK.performClick();
        assertTrue(waitFor(() -> shadowOf(detailActivity).peekNextStartedActivity() != null));
        Intent match = shadowOf(detailActivity).getNextStartedActivity();
        assertEquals(8, match.getIntExtra("CommonFragmentType", 0));
        // Starting takes 10 energy: 100 from setUp leaves 90.
        assertEquals(90, server.store().mine(member, "missionEnergy").getAsInt());

        CommonFragmentActivity matchActivity = open(match);
        PKMatchFragment matching = fragment(matchActivity);
        // Three seconds of virtual time let matching find an opponent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(matching.tvOpponentMemberName.getText().length() > 0);

        // after the VS animation the match screen opens the exam
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent examIntent = shadowOf(matchActivity).getNextStartedActivity();
        assertEquals(9, examIntent.getIntExtra("CommonFragmentType", 0));
        CommonFragmentActivity examActivity = open(examIntent);
        PKExamFragment exam = fragment(examActivity);
        // the options show after the wait; a right answer at once
        assertTrue(waitFor(() -> exam.answerList.size() == 4));
        for (int i = 0; i < exam.answerList.size(); i++) {
            if ("A".equals(exam.answerList.get(i).getTag())) {
                exam.lvAnswers.performItemClick(null, i, i);
            }
        }
        // The right answer to the first question is recorded at once with status 2.
        assertEquals(2, (int) exam.pkMatch.getPkAnswerDTOList().get(0).getAnswerDTO().getQuestionStatus());
        // calculateResult is called directly instead of waiting out the other questions; the
        // result intent carries a serialized PkResultVO.
        exam.calculateResult();
        assertTrue(waitFor(() -> shadowOf(examActivity).peekNextStartedActivity() != null));
        Intent resultIntent = shadowOf(examActivity).getNextStartedActivity();
        PkResultVO result = (PkResultVO) resultIntent.getSerializableExtra("pk_result_data");
        assertEquals(1, (int) result.getMemberResultVO().getrNum());

        CommonFragmentActivity resultActivity = open(resultIntent);
        PKResultFragment shown = fragment(resultActivity);
        // lost: the link to the ranking shows where the score line was
        assertEquals(PkResultVO.RESULT_LOSE, result.getPkResult());
        assertTrue(shown.tvRankInfo.isShown());
        // Restart opens the detail, type 7, again.
        shown.tvRestart.performClick();
        Intent again = shadowOf(resultActivity).getNextStartedActivity();
        assertEquals(7, again.getIntExtra("CommonFragmentType", 0));
    }

    @Test
    public void outOfEnergyLeadsToTheMissions() {
        // Five energy is less than the 10 a start takes, so starting shows errorDialog instead of
        // opening the match.
        server.store().putMine(member, "missionEnergy", new JsonPrimitive(5));
        CommonFragmentActivity activity = open(type(7).putExtra("pk_detail_id", 1));
        PKDetailFragment detail = fragment(activity);
        assertTrue(waitFor(() -> detail.tvPKDetailEnergy.getText().length() > 0));
        detail.rlBtnStartPK.performClick();
        assertTrue(waitFor(() -> detail.errorDialog != null));
        // Its yes button opens the personal package's CommonFragmentActivity, a different class
        // from the reading test one, at type 6.
        detail.errorDialog.findViewById(R.id.tvYes).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.tornenia.android.personal.CommonFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("CommonFragmentType", 0));
    }

    @Test
    public void endedPkCannotStart() {
        // PK 2 has ended: starting shows errorDialog, opens nothing and leaves the energy at 100.
        CommonFragmentActivity activity = open(type(7).putExtra("pk_detail_id", 2));
        PKDetailFragment detail = fragment(activity);
        assertTrue(waitFor(() -> detail.tvPKDetailEnergy.getText().length() > 0));
        detail.rlBtnStartPK.performClick();
        assertTrue(waitFor(() -> detail.errorDialog != null));
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        assertEquals(100, server.store().mine(member, "missionEnergy").getAsInt());
    }

    @Test
    public void rankingDialogListsThePlayers() {
        PKDetailFragment detail = fragment(open(type(7).putExtra("pk_detail_id", 1)));
        assertTrue(waitFor(() -> detail.tvPKDetailEnergy.getText().length() > 0));
        detail.ivPKRank.performClick();
        android.widget.ListView list = (android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvPKRankList);
        // three players and the two footers
        assertTrue(waitFor(() -> list.getAdapter().getCount() >= 5));
    }
}
