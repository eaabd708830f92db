/*
 * Tests two homepage screens. The city picker must return the tapped city in its result. The
 * reading-test WebView page must load its exam URL and handle the app's special URL parameters.
 * uduAPPBookCode opens BookDetailActivity with that code, and uduAPPButtonAction=webClose finishes
 * the activity.
 */
package com.tornenia.android.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.tornenia.android.TestUtil;
import com.tornenia.android.book.BookDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;


@RunWith(RobolectricTestRunner.class)
public class CityAndReadingTestTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.start();
    }

    @Test
    public void citySelectReturnsTheTappedCity() {
        CitySelectActivity activity = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        List<String> cities = activity.cities;
        // The city list fills asynchronously, so the test waits for all three entries.
        assertTrue(TestUtil.waitFor(() -> cities.size() == 3));
        // The holder is created and bound at position 1 by hand, so its click needs no
        // RecyclerView layout pass.
        RecyclerView.ViewHolder holder = activity.adapter.createViewHolder(activity.rvCity, 0);
        activity.adapter.bindViewHolder(holder, 1);
        holder.itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result extra holds the city at position 1.
        assertEquals("上海市", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void readingTestPageOpensBooksAndCloses() {
        ReadingTestActivity activity = Robolectric.buildActivity(ReadingTestActivity.class).setup().get();
        ShadowWebView web = shadowOf(activity.mWebview);
        assertEquals("https://www.reading.example/app/exam.html", web.getLastLoadedUrl());

        WebView view = activity.mWebview;
        // The client is called directly, as the WebView would call it when the page navigates.
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://www.reading.example/app/book.html?uduAPPBookCode=B005");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("B005", detail.getStringExtra("bookCode"));
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://www.reading.example/app/exam.html?uduAPPButtonAction=webClose");
        // The webClose action finishes the activity straight away.
        assertTrue(activity.isFinishing());
    }
}
