/*
 * Robolectric tests of the book detail screen. The first test sets a position and opens a known
 * book, which shows the book's data, its three nearest holding stores and the screens its buttons
 * open. The second opens an unknown book with no position and expects nothing to show. setUp
 * fetches the colour dictionary before each test, and tearDown resets the MemberSession statics
 * the tests set.
 */
package com.tornenia.android.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.common.image.PictureShowActivity;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;
import com.tornenia.android.qrcode.CaptureActivity;
import com.tornenia.android.startlogin.MemberSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        Wait.prepare();
        // the colour dictionary, cached as the home page does at the start
        BookDictRepository dict = new BookDictRepository(Robolectric.buildActivity(BookDetailActivity.class).setup().get());
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        boolean[] loaded = {false};
        dict.listener = d -> loaded[0] = true;
        dict.fetchBookDict();
        // Fails at once if the dictionary never arrives, rather than letting the colour assertion
        // fail later.
        assertTrue(Wait.until(() -> loaded[0]));
    }

    @After
    public void tearDown() throws Exception {
        // These statics outlive the test, and a leftover position or permission would change what
        // the next test's screen shows.
        MemberSession.latitude = 0;
        MemberSession.longitude = 0;
        MemberSession.memberCenterInfo = null;
    }

    /**
     * Package-private and static, so other tests in this package can open a book the same way.
     */
    static BookDetailActivity open(String bookCode) {
        // as the book lists start it
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("bookCode", bookCode);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsBookAndThreeNearestStores() throws Exception {
        MemberSession.latitude = 39.903;
        MemberSession.longitude = 116.391;
        MemberCenterInfoDTO center = new MemberCenterInfoDTO();
        center.setPermissionKey("cabinet-m-c-show");
        MemberSession.memberCenterInfo = center;
        BookDetailActivity a = open("B001");
        // Both conditions are waited for together, so the assertions below run only once the title
        // and the store list are filled.
        assertTrue(Wait.until(() -> a.tvBookTitle.getText().length() > 0 && a.nearbyStores.size() == 3));
        assertEquals("小熊去郊游", a.tvBookTitle.getText().toString());
        assertEquals("0.5", a.tvPrice.getText().toString());
        assertEquals("作者：林安娜", a.tvAuthor.getText().toString());
        assertEquals("出版社：枫叶出版社", a.tvPublisher.getText().toString());
        // The colour name comes from the dictionary fetched in setUp.
        assertEquals("红色", a.tvColorType.getText().toString());
        assertEquals(View.VISIBLE, a.tvSearchExam.getVisibility());
        assertEquals(View.VISIBLE, a.tvSchoolBook.getVisibility());

        // four stores hold it: the three nearest, nearest first; the nearest has none left
        ListAdapter stores = a.lvNearbyStore.getAdapter();
        assertEquals("山丘幼儿园书架", row(stores, 0, R.id.tvStoreName).getText().toString());
        assertEquals(View.VISIBLE, row(stores, 0, R.id.tvNearest).getVisibility());
        assertEquals(View.VISIBLE, row(stores, 0, R.id.tvEmpty).getVisibility());
        assertEquals("向日葵学校图书馆", row(stores, 1, R.id.tvStoreName).getText().toString());
        assertEquals(View.GONE, row(stores, 1, R.id.tvEmpty).getVisibility());
        assertEquals("河畔图书角", row(stores, 2, R.id.tvStoreName).getText().toString());

        assertEquals(PictureShowActivity.class.getName(), click(a, a.ivCover).getComponent().getClassName());
        Intent map = click(a, a.llSpreadMap);
        assertEquals(BookMapActivity.class.getName(), map.getComponent().getClassName());
        // map_type 1 with a bookCode is the form in which BookMapActivityTest opens the map for
        // one book.
        assertEquals(1, map.getIntExtra("map_type", 0));
        assertEquals("B001", map.getStringExtra("bookCode"));
        assertEquals(CaptureActivity.class.getName(), click(a, a.tvScan).getComponent().getClassName());
        Intent exam = click(a, a.tvSearchExam);
        assertEquals(com.tornenia.android.readingtest.CommonFragmentActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("小熊去郊游", exam.getStringExtra("searchKeyword"));
        Intent school = click(a, a.tvSchoolBook);
        assertEquals(com.tornenia.android.personal.CommonFragmentActivity.class.getName(), school.getComponent().getClassName());
        assertEquals(1, school.getIntExtra("CommonFragmentType", 0));
    }

    @Test
    public void unknownBookWithoutLocationShowsNoStores() throws Exception {
        BookDetailActivity a = open("B999");
        // Checked before any waiting, so these views are hidden from the start.
        assertEquals(View.GONE, a.llSpreadMap.getVisibility());
        assertEquals(View.GONE, a.llNearByStoreTitle.getVisibility());
        // settle lets any reply run first, so an empty title means the reply filled nothing in,
        // not that it hadn't come yet.
        Wait.settle();
        assertEquals("", a.tvBookTitle.getText().toString());
        assertEquals(View.GONE, a.tvSearchExam.getVisibility());
    }

    private static TextView row(ListAdapter adapter, int position, int id) {
        // Builds a fresh row with no parent, which is enough to read its views without laying out
        // the list.
        return (TextView) adapter.getView(position, null, null).findViewById(id);
    }

    static Intent click(BookDetailActivity a, View v) {
        // Called before each click because ButterKnife's click guard, once used, is re-armed only
        // when the main looper runs.
        Wait.frame();
        v.performClick();
        // getNextStartedActivity removes the start it returns, so each click's start is read once;
        // it returns null if the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }
}
