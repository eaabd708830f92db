/*
 * Covers MainActivity's category tab and the age, picture and recommend category activities
 * against the backend that TestUtil.start runs. Unlike the other tests, it waits with
 * TestUtil.waitFor and skips Wait.prepare's Choreographer pause. Colour tabs are tapped through a
 * holder bound outside the list, and age tags through the fragment's TagViewManager. Paging is
 * driven by calling the list's scroll listener directly. One test grows the backend's live books
 * array and removes its copies in finally, so later tests see the usual fourteen books.
 */
package com.tornenia.android.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornenia.android.MainActivity;
import com.tornenia.android.TestUtil;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.category.bean.CategoryTabDTO;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    MainActivity main;
    CategoryFragment category;

    @Before
    public void setUp() throws Exception {
        TestUtil.start();
    }

    /** The category tab of the main screen, once its dictionary and first page are in. */
    void openCategory(int books) {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("showStart", false)).setup().get();
        category = ReflectionHelpers.getField(main, "categoryFragment");
        ReflectionHelpers.<android.support.v4.view.ViewPager>getField(main, "mViewPager").setCurrentItem(1);
        // Four colour tabs plus the expected book count show that the tab dictionary and the first
        // page have both arrived.
        assertTrue(TestUtil.waitFor(() -> category.colorTabs.size() == 4 && category.books.size() == books));
    }

    void tapColour(int position) {
        // Tapping a holder built and bound outside the list still reaches the adapter's click
        // handling.
        RecyclerView.ViewHolder holder = category.leftTabAdapter.createViewHolder(category.rvCategoryTypes, 0);
        category.leftTabAdapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    void tapAge(int position) {
        TagViewManager tags = ReflectionHelpers.getField(category, "tagViewManager");
        // Read by reflection because the test has no accessor for the tag manager.
        tags.tclAge.getTagView(position).performClick();
    }

    static int colourOf(Object book) {
        return ((com.tornenia.android.homepage.bean.BookInfoDTO) book).getColorType();
    }

    @Test
    public void colourAndAgeTabsFilterBooksAndABookOpensItsDetail() {
        openCategory(14);
        assertEquals("全部", category.colorTabs.get(0).getLabel());
        assertEquals("蓝色", category.colorTabs.get(2).getLabel());
        tapColour(2);
        // 5 of the 14 books have colour type 2, as the loop below checks.
        assertTrue(TestUtil.waitFor(() -> category.books.size() == 5));
        for (Object book : category.books) {
            assertEquals(2, colourOf(book));
        }
        tapAge(1);
        // Age tag 1 narrows the five to two, B003 first.
        assertTrue(TestUtil.waitFor(() -> category.books.size() == 2));
        assertEquals("B003", category.books.get(0).getBookCode());

        ListView list = category.lvBookList;
        // List positions count header views, so header count + 1 is the second book, B004.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("B004", detail.getStringExtra("bookCode"));
    }

    @Test
    public void aFilterWithNoBooksShowsNoData() {
        openCategory(14);
        tapColour(3);
        // Colour 3 has four books, and none of them matches age tag 1.
        assertTrue(TestUtil.waitFor(() -> category.books.size() == 4));
        tapAge(1);
        assertTrue(TestUtil.waitFor(() -> category.noDataView.getVisibility() == View.VISIBLE));
        assertEquals(0, category.books.size());
    }

    @Test
    public void aPullWhileOfflineEndsItsRefresh() {
        openCategory(14);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the refresh has to end without loading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // the frame as a pull past the refresh line leaves it (autoRefresh would scroll the header on
        // a clock that stands still within one looper task)
        PtrFrameLayout frame = category.mPtrFrame;
        ReflectionHelpers.setField(frame, "mStatus", PtrFrameLayout.PTR_STATUS_LOADING);
        ReflectionHelpers.callInstanceMethod(frame, "performRefresh");
        // The offline path must still end the refresh, or the frame would stay refreshing.
        assertTrue(TestUtil.waitFor(() -> !frame.isRefreshing()));
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPage() throws Exception {
        // The store's live books array, so entries added here are served straight away.
        JsonArray books = BackendServer.start().store().list("books");
        JsonObject first = books.get(0).getAsJsonObject();
        // Twelve copies of the first book under new codes take the total from 14 to 26.
        for (int i = 0; i < 12; i++) {
            JsonObject extra = first.deepCopy();
            extra.addProperty("bookCode", "X" + i);
            books.add(extra);
        }
        try {
            openCategory(20);
            AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(category.lvBookList, "mOnScrollListener");
            // 10 + 13 reaches the total of 23, which the listener takes as the bottom of the list.
            scroll.onScroll(category.lvBookList, 10, 13, 23);
            scroll.onScrollStateChanged(category.lvBookList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // The second page brings the remaining 6 (20 + 6 = 26), and it is the last page.
            assertTrue(TestUtil.waitFor(() -> category.books.size() == 26));
            assertTrue(category.isLastPage);
        } finally {
            // Removes the twelve copies from the end, leaving the original fourteen, even if an
            // assertion failed.
            for (int i = 0; i < 12; i++) {
                books.remove(books.size() - 1);
            }
        }
    }

    @Test
    public void ageBooksFilterByTheChosenAge() {
        CategoryAgeActivity activity = Robolectric.buildActivity(CategoryAgeActivity.class).setup().get();
        List<CategoryTabDTO> tabs = ReflectionHelpers.getField(activity, "tabs");
        assertTrue(TestUtil.waitFor(() -> activity.books.size() == 14 && tabs.size() == 4));
        RecyclerView.Adapter adapter = activity.tabManager.adapter;
        // The FrameLayout only serves as the parent for inflating the row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new android.widget.FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 2);
        holder.itemView.performClick();
        // The tab at index 2, labelled "3-6", keeps 6 of the 14 books and becomes both the
        // selected flag and selectedTab.
        assertTrue(TestUtil.waitFor(() -> activity.books.size() == 6));
        assertTrue(tabs.get(2).getSelected());
        assertEquals("3-6", activity.selectedTab.getLabel());
    }

    @Test
    public void pictureBooksByChannel() {
        CategoryPictureActivity activity = Robolectric.buildActivity(CategoryPictureActivity.class).setup().get();
        // Seven books across all channels, with three channel tabs.
        assertTrue(TestUtil.waitFor(() -> activity.bookList.size() == 7 && activity.channelTabs.size() == 3));
        assertEquals("睡前故事", activity.channelTabs.get(2).getLabel());
        RecyclerView.Adapter adapter = activity.channelTabManager.adapter;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new android.widget.FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 2);
        holder.itemView.performClick();
        // Channel 2 narrows the list to three books, starting with B003.
        assertTrue(TestUtil.waitFor(() -> activity.bookList.size() == 3));
        assertEquals("B003", activity.bookList.get(0).getBookCode());
    }

    @Test
    public void recommendedBooksOpenTheirDetail() {
        CategoryRecommendActivity activity = Robolectric.buildActivity(CategoryRecommendActivity.class).setup().get();
        assertTrue(TestUtil.waitFor(() -> activity.books.size() > 1));
        // The list has no header here, so position 1 is books.get(1).
        activity.lvBookList.performItemClick(null, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.books.get(1).getBookCode(), detail.getStringExtra("bookCode"));
        // The empty view stays hidden once books have arrived.
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }
}
