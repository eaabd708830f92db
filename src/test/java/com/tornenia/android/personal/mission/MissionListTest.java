/*
 * Drives the mission list screen and MainActivity's recommendation dialog under Robolectric,
 * against a local BackendServer whose store supplies the missions and the member's energy. Each
 * test opens a screen and waits with TestUtil.waitFor for the asynchronous load. It then clicks
 * list rows or dialog buttons and checks the header text, the mission statuses and the intents
 * that were started. setUp logs in and starts the server before every test.
 */
package com.tornenia.android.personal.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.tornenia.android.MainActivity;
import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.personal.CommonFragmentActivity;
import com.tornenia.android.personal.bean.MissionInfoDTO;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MissionListTest {
    /**
     * Backend store that tests read to work out expected values and edit to change what the
     * screens load.
     */
    stub.Store store;

    @Before
    public void setUp() throws Exception {
        TestUtil.login();
        store = stub.BackendServer.start().store();
        // lastClickTime is static, so without this reset a value left by an earlier test would
        // carry into the next one.
        ReflectionHelpers.setStaticField(RecommendMission.class, "lastClickTime", 0L);
    }

    /** As MainActivity's centre button starts it. */
    private static MissionListFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType", 6);
        // setup() runs the activity through create, start and resume; the hosted fragment sits in
        // the private field "fragment" and is read by reflection.
        return ReflectionHelpers.getField(Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get(), "fragment");
    }

    /**
     * Returns the first loaded mission whose status equals the given one, or null when none
     * matches; status is the receiver of equals, so it must not be null.
     */
    private static MissionInfoDTO mission(MissionListFragment fragment, String status) {
        for (MissionInfoDTO m : fragment.missions) {
            if (status.equals(m.getStatus())) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void collectingFinishedTaskAddsEnergy() {
        MissionListFragment fragment = open();
        // Waits for all five missions and for the loading flag to clear, so the list and header
        // reflect a finished load before anything is clicked.
        assertTrue(TestUtil.waitFor(() -> fragment.missions.size() == 5 && !fragment.loading));
        // The expected header is the store's missionEnergy followed by the unit string, e.g. a
        // stored 30 gives "30" plus the unit.
        int energy = store.get("missionEnergy").getAsInt();
        String unit = fragment.getString(R.string.energy);
        assertTrue(TestUtil.waitFor(() -> header(fragment).equals(energy + unit)));

        MissionInfoDTO finished = mission(fragment, "FINISHED");
        // ListView positions count header views first, so the row position is the mission's list
        // index plus getHeaderViewsCount(); with one header, index 2 is position 3.
        int position = fragment.missions.indexOf(finished) + fragment.lvMissionList.getHeaderViewsCount();
        // No row view is passed; the position doubles as the row id.
        fragment.lvMissionList.performItemClick(null, position, position);
        // Collecting raises the header by the mission's reward, e.g. 30 energy and a reward of 5
        // must read "35" plus the unit.
        assertTrue(TestUtil.waitFor(() -> header(fragment).equals(energy + finished.getReward() + unit)));
        // position - 1 maps the row back to its list index, which holds only while there is
        // exactly one header view.
        assertEquals("COLLECTED", fragment.missions.get(position - 1).getStatus());
    }

    @Test
    public void unfinishedTaskOpensItsScreen() {
        MissionListFragment fragment = open();
        assertTrue(TestUtil.waitFor(() -> fragment.missions.size() == 5));
        MissionInfoDTO pk = mission(fragment, "UNFINISHED");
        int position = fragment.missions.indexOf(pk) + fragment.lvMissionList.getHeaderViewsCount();
        fragment.lvMissionList.performItemClick(null, position, position);
        // An unfinished mission starts the readingtest package's CommonFragmentActivity, not the
        // personal one, with type 7 and pk_detail_id 12.
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(com.tornenia.android.readingtest.CommonFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("CommonFragmentType", 0));
        assertEquals(12, next.getIntExtra("pk_detail_id", 0));
    }

    @Test
    public void noTasksShowsEmptyView() {
        // The original mission array is kept and put back in finally, so later tests get the full
        // list even if an assertion here fails.
        JsonElement missions = store.get("missions");
        store.put("missions", new JsonArray());
        try {
            MissionListFragment fragment = open();
            assertTrue(TestUtil.waitFor(() -> fragment.noDataView.getVisibility() == View.VISIBLE));
            assertEquals(0, fragment.missions.size());
        } finally {
            store.put("missions", missions);
        }
    }

    @Test
    public void mainActivityShowsRecommendationOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecommendMission recommend = ReflectionHelpers.getField(controller.get(), "recommendMission");
        // The recommendation arrives asynchronously after setup, so the dialog is only checked
        // once it is set.
        assertTrue(TestUtil.waitFor(() -> recommend.recommendedMission != null));

        // A pause and resume cycle is what the test uses to bring the dialog up once a
        // recommendation is loaded.
        controller.pause().resume();
        Dialog dialog = recommend.dialog;
        assertTrue(dialog.isShowing());
        assertEquals(recommend.recommendedMission.getName(), recommend.tvMissionName.getText().toString());
        // The energy label is the reward with a leading "+", e.g. a reward of 5 shows "+5".
        assertEquals("+" + recommend.recommendedMission.getReward(), recommend.tvAddEnergy.getText().toString());

        dialog.findViewById(R.id.ivMore).performClick();
        assertFalse(dialog.isShowing());
        Intent more = shadowOf(controller.get()).getNextStartedActivity();
        // MainActivity may have started other activities before this, so the queue is drained
        // until the personal CommonFragmentActivity turns up; if it never does, more ends null and
        // the next line throws.
        while (more != null && !CommonFragmentActivity.class.getName().equals(more.getComponent().getClassName())) {
            more = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(6, more.getIntExtra("CommonFragmentType", 0));

        // shown once: a later resume leaves it closed
        controller.pause().resume();
        // The same Dialog instance is kept, and it stays hidden.
        assertTrue(recommend.dialog == dialog && !dialog.isShowing());

        // the dialog's buttons take clicks again once it is back on screen
        dialog.show();
        TestUtil.waitFor(() -> true);
        dialog.findViewById(R.id.tvMissionGo).performClick();
        assertFalse(dialog.isShowing());
        // tvMissionGo closes the dialog and starts the readingtest CommonFragmentActivity.
        assertEquals(com.tornenia.android.readingtest.CommonFragmentActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        dialog.show();
        TestUtil.waitFor(() -> true);
        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());
    }

    private static String header(MissionListFragment fragment) {
        // The header is a private field of the fragment, read by reflection; the energy text is
        // its tvEnergyValue view.
        MissionPageHeader header = ReflectionHelpers.getField(fragment, "header");
        return header.tvEnergyValue.getText().toString();
    }
}
