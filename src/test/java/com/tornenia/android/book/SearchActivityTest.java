/*
 * Drives SearchActivity through Robolectric against the backend that Wait.prepare starts. Text in
 * etSearch is sent by a tap on tvSearch, results come back ten at a time, and a faked idle scroll
 * at the list's end asks for the next page. Wait.until moves the paused main looper's clock on
 * until the activity's fields reach the expected state, so every assertion after a request waits
 * through it instead of reading at once. The tests also check the detail screen a tapped result
 * opens, the empty message, and the history that SearchHistoryView saves, filters and clears.
 */
package com.tornenia.android.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.ScrollListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Rebuilt by setUp before each test, so no view state carries over from one test to the next.
     */
    SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so the backend is up and the Choreographer is paused
        // by the time setup() takes the activity through its lifecycle.
        Wait.prepare();
        // as the home page's search box starts it
        activity = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
    }

    @Test
    public void searchSavesRecordAndPagesResults() throws Exception {
        activity.etSearch.setText("熊");
        // Lets the first frame attach the screen's views before the tap.
        Wait.frame();
        activity.tvSearch.performClick();
        // Ten of the twelve matching books make the first page. pageNo of 2 means the counter has
        // moved on to the page to ask for next, and loading false means no request is still open.
        assertTrue(Wait.until(() -> activity.results.size() == 10 && !activity.loading && activity.pageNo == 2));
        assertEquals(View.GONE, activity.tvEmptyMessage.getVisibility());
        assertEquals(View.GONE, activity.svRecordList.getVisibility());

        // an idle scroll at the bottom loads page 2 (12 books hold "熊")
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(activity.searchResultListView, "mOnScrollListener");
        // firstVisibleItem 5 plus visibleItemCount 6 reaches totalItemCount 11, so the listener
        // sees the bottom of the list.
        scroll.onScroll(activity.searchResultListView, 5, 6, 11);
        // The next page is only asked for once scrolling settles, so the idle state must follow
        // the position.
        scroll.onScrollStateChanged(activity.searchResultListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Page 2 adds the remaining 2 of the 12 matches after the first ten.
        assertTrue(Wait.until(() -> activity.results.size() == 12));

        // a result opens its detail
        activity.searchResultListView.performItemClick(null, 11, 11);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.results.get(11).getBookCode(), next.getStringExtra("bookCode"));

        // the search was kept in the history
        activity.etSearch.setText("熊");
        assertEquals(1, activity.listView.getAdapter().getCount());
    }

    @Test
    public void searchSentAgainWhileAPageLoadsStillPagesToTheEnd() throws Exception {
        activity.etSearch.setText("熊");
        Wait.frame();
        activity.tvSearch.performClick();
        assertTrue(Wait.until(() -> activity.results.size() == 10 && !activity.loading));

        // page 2 is on its way when the search is sent again; its answer belongs to the old search
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(activity.searchResultListView, "mOnScrollListener");
        scroll.onScroll(activity.searchResultListView, 5, 6, 11);
        scroll.onScrollStateChanged(activity.searchResultListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Tapped without waiting, so the first search's page-2 request is still open when the new
        // search starts.
        activity.tvSearch.performClick();
        // Ten results with pageNo 2 shows that the old page-2 reply was not appended to the new
        // list, which would have made twelve.
        assertTrue(Wait.until(() -> activity.results.size() == 10 && !activity.loading && activity.pageNo == 2));

        // the new search's own page 2 still loads
        scroll.onScroll(activity.searchResultListView, 5, 6, 11);
        scroll.onScrollStateChanged(activity.searchResultListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The new search's own second page still brings the total to 12.
        assertTrue(Wait.until(() -> activity.results.size() == 12));
    }

    @Test
    public void emptyResultShowsMessage() throws Exception {
        // A term that no book matches.
        activity.etSearch.setText("zebra");
        Wait.frame();
        activity.tvSearch.performClick();
        assertTrue(Wait.until(() -> activity.tvEmptyMessage.getVisibility() == View.VISIBLE));
        // The empty message comes with an empty result list, not with stale results.
        assertEquals(0, activity.results.size());
    }

    @Test
    public void historyKeepsTenNewestMatchingAndClears() throws Exception {
        // Built directly on throwaway views. Records it saves appear in activity.listView, so both
        // read the same stored history.
        SearchHistoryView history = new SearchHistoryView(activity, new ScrollListView(activity), new ScrollView(activity),
                new LinearLayout(activity));
        for (int i = 1; i <= 12; i++) {
            history.saveRecord("moon " + i);
            // Keeps the save times 2 ms apart so the newest-first order is fixed.
            Thread.sleep(2);
        }
        // The trimmed text matches the existing "moon 3", which keeps its place and is not added
        // again. The list below runs moon 12 down to moon 4 (nine rows), then moon 3 as the tenth.
        history.saveRecord(" moon 3 ");
        // Does not hold "moon", so the filtered list leaves it out.
        history.saveRecord("kite");

        // typing shows the ten newest records holding the text
        activity.etSearch.setText("moon");
        ListAdapter records = activity.listView.getAdapter();
        // Twelve moon records plus the repeat match, but the list is capped at ten. moon 1 and
        // moon 2 fall off.
        assertEquals(10, records.getCount());
        assertEquals("moon 12", text(records, 0));
        assertEquals("moon 3", text(records, 9));

        // a picked record fills the box and searches
        activity.listView.performItemClick(records.getView(0, null, activity.listView), 0, 0);
        assertEquals("moon 12", activity.etSearch.getText().toString());
        // No book matches "moon 12", so the search the pick starts ends in the empty message.
        assertTrue(Wait.until(() -> activity.tvEmptyMessage.getVisibility() == View.VISIBLE));

        Wait.frame();
        // Clearing empties the stored records and hides the clear row itself.
        activity.llClear.performClick();
        assertEquals(0, activity.listView.getAdapter().getCount());
        assertEquals(View.GONE, activity.llClear.getVisibility());
    }

    /**
     * Inflates a fresh row with no parent and reads its tvText label.
     */
    private static String text(ListAdapter adapter, int position) {
        return ((TextView) adapter.getView(position, null, null).findViewById(R.id.tvText)).getText().toString();
    }
}
