/*
 * Tests the cabinet list activity: its all-books tab with one pager page per grade, its mine tab
 * that only cabinet members may open, and its call button. CabinetOrderTest.member sets the member
 * centre each test needs before open builds the activity. Private fragments and views are read
 * through ReflectionHelpers, and asynchronous loads are polled with TestUtil.waitFor.
 */
package com.tornenia.android.personal.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.personal.CommonFragmentActivity;

import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CabinetListTest {

    @Before
    public void setUp() throws Exception {
        // Every test runs with a logged-in member.
        TestUtil.login();
    }

    /** As the cabinet order screen's all-list button starts it. */
    private static CabinetListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CabinetListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(CabinetListActivity.class, intent).setup().get();
    }

    @Test
    public void gradesPageAndEmptyGradeShowsNoData() {
        // School 11 with no cabinet VIP id or end time, so the member has no cabinet subscription.
        CabinetOrderTest.member(11, null, null);
        CabinetListActivity activity = open();
        CabinetAllListFragment all = ReflectionHelpers.getField(activity, "allFragment");
        // One page per grade, six in all, with grade one first.
        assertEquals(6, all.mViewPager.getAdapter().getCount());
        assertEquals("一年级", all.mViewPager.getAdapter().getPageTitle(0));

        // grade one holds 23 books: 21 on the first page, the rest when a scroll stops at the bottom
        CabinetGradeDataFragment one = ReflectionHelpers.getField(all, "gradeOneFragment");
        assertTrue(TestUtil.waitFor(() -> one.bookList.size() == 21 && !one.loading));
        // The grid's scroll listener is taken by reflection so the test can feed it a scroll
        // position directly.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(one.gvGradeData, "mOnScrollListener");
        // First visible item 15 plus 9 visible items reaches the total count of 24, so the last
        // item is in view.
        scroll.onScroll(one.gvGradeData, 15, 9, 24);
        // Going idle at that position loads the next page; the list then holds all 23 books and is
        // marked as having no more.
        scroll.onScrollStateChanged(one.gvGradeData, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(TestUtil.waitFor(() -> one.bookList.size() == 23 && one.noMoreData));
        assertEquals("鲸鱼唱歌", one.bookList.get(22).getBookName());

        CabinetGradeDataFragment six = ReflectionHelpers.getField(all, "gradeSixFragment");
        View noData = ReflectionHelpers.getField(six, "noDataView");
        // An empty grade shows its no-data view and keeps an empty list.
        assertTrue(TestUtil.waitFor(() -> noData.getVisibility() == View.VISIBLE));
        assertEquals(0, six.bookList.size());
    }

    @Test
    public void mineTabAsksNonMemberToSubscribe() {
        CabinetOrderTest.member(11, null, null);
        CabinetListActivity activity = open();
        // Selecting the mine tab as a non-member is undone: tab and pager both stay on the first
        // page and a dialog is shown.
        activity.tabLayout.getTabAt(1).select();
        assertEquals(0, activity.tabLayout.getSelectedTabPosition());
        assertEquals(0, activity.mViewPager.getCurrentItem());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvYes).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonFragmentActivity.class.getName(), next.getComponent().getClassName());
        // Confirming starts the host with type 1, which CabinetOrderTest opens as the order
        // screen.
        assertEquals(1, next.getIntExtra("CommonFragmentType", 0));
    }

    @Test
    public void memberSeesThisAndNextMonth() {
        // A VIP id and an end time one day (86,400,000 ms) ahead make the member's cabinet
        // subscription current.
        CabinetOrderTest.member(11, 7, System.currentTimeMillis() + 86400000L);
        CabinetListActivity activity = open();
        CabinetMineFragment mine = ReflectionHelpers.getField(activity, "mineFragment");
        // The mine fragment loads before its tab is shown; waiting for its list first keeps the
        // later checks from reading empty fields.
        assertTrue(TestUtil.waitFor(() -> mine.cabinetList != null));
        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.mViewPager.getCurrentItem());

        assertEquals("李莉", mine.tvMemberName.getText().toString());
        assertEquals("三年级2班", mine.tvClass.getText().toString());
        assertEquals("鼓楼小学", mine.tvAddress.getText().toString());
        // it opens on next month
        assertEquals(1, mine.mViewPager.getCurrentItem());
        // The current month's page holds four books and the next month's two.
        assertEquals(4, ((List<?>) ReflectionHelpers.getField(mine.thisMonthFragment, "books")).size());
        assertEquals(2, ((List<?>) ReflectionHelpers.getField(mine.nextMonthFragment, "books")).size());
    }

    @Test
    public void phoneButtonCallsOnceAllowed() {
        CabinetOrderTest.member(11, null, null);
        CabinetListActivity activity = open();
        activity.tvCall.performClick();
        // Without the permission, the first tap only requests CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // no call yet: only the permission request was started
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        // That permission request was the only started intent; no call was queued.
        assertNull(shadowOf(activity).getNextStartedActivity());

        TestUtil.waitFor(() -> true);
        // Once CALL_PHONE is granted, a second tap starts the call directly with the shown number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.tvCall.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
