/*
 * Drives MainActivity's home tab under Robolectric against the BackendServer store, checking the
 * book shelves, the empty and refresh paths, the looping banner, the notice marquee, the entry
 * buttons and tiles, and what a logged-in member's first load fetches and sends. setUp keeps deep
 * copies of the store's shelf and banner data so tests may overwrite them. tearDown puts that data
 * back and resets the static session, the location property and the banner timer. Every test must
 * call openHome, because tearDown reads home.headerManager. Views are reached through fields and
 * ReflectionHelpers, and next() idles the main looper before reading the started activity so the
 * debounced buttons accept the following tap.
 */
package com.tornenia.android.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornenia.android.MainActivity;
import com.tornenia.android.TestUtil;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.book.BookMapActivity;
import com.tornenia.android.book.SearchActivity;
import com.tornenia.android.category.CategoryAgeActivity;
import com.tornenia.android.category.CategoryFragment;
import com.tornenia.android.category.CategoryPictureActivity;
import com.tornenia.android.category.CategoryRecommendActivity;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.bean.WebViewInfo;
import com.tornenia.android.homepage.bean.MainListBooks;
import com.tornenia.android.mqtt.MQTTService;
import com.tornenia.android.mqtt.MessageListener;
import com.tornenia.android.mqtt.bean.MQTTMessage;
import com.tornenia.android.personal.notification.NotificationActivity;
import com.tornenia.android.startlogin.MemberSession;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageV2FragmentTest {
    MainActivity main;
    HomePageV2Fragment home;
    /**
     * Copies of the store's shelf and banner arrays as they were before the test; tearDown
     * restores them.
     */
    JsonElement groups;
    JsonElement banners;

    @Before
    public void setUp() throws Exception {
        // deepCopy keeps these snapshots apart from the store's own elements, so a test that edits
        // the store in place cannot change what tearDown puts back.
        groups = store().get("mainGroups").deepCopy();
        banners = store().get("banners").deepCopy();
        TestUtil.start();
    }

    @After
    public void tearDown() throws Exception {
        // Runs what is still queued on the main looper first, so no pending callback touches the
        // store or the session after they are reset.
        shadowOf(Looper.getMainLooper()).idle();
        store().put("mainGroups", groups);
        store().put("banners", banners);
        // Stops the banner's timed paging so its handler posts nothing into the next test.
        home.headerManager.stopAutoScroll();
        // Static session state outlives the test, so the member, the city that the location test
        // changes, the account-loaded flag and the location property are all put back.
        MemberSession.member = null;
        MemberSession.city = "福州市";
        HomePageV2Fragment.isAccountInfoLoaded = false;
        System.clearProperty("udu.location");
    }

    /** The main screen as the launcher opens it, on its home tab. */
    void openHome() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("showStart", false)).setup().get();
        // The fragment is read from MainActivity's private field rather than looked up in the
        // fragment manager.
        home = ReflectionHelpers.getField(main, "homePageV2Fragment");
    }

    List<MainListBooks> groups() {
        // The fragment's loaded shelf list; tests poll its size because the feed arrives
        // asynchronously from the store.
        return ReflectionHelpers.getField(home, "bookGroups");
    }

    /** A shelf row as the list draws it. */
    HomePageV2Adapter.ViewHolder row(int position) {
        ListView list = home.lvBookList;
        // A null convertView makes the adapter inflate a fresh row and tag it with the ViewHolder
        // it filled, so a row can be checked without laying out the list.
        View view = home.bookAdapter.getView(position, null, list);
        return (HomePageV2Adapter.ViewHolder) view.getTag();
    }

    /** The screen the last tap started; idling lets the debounced buttons take the next tap. */
    Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void feedShowsShelvesAndABookOpensItsDetail() {
        openHome();
        // Waits for the three shelves of the stored feed before reading any row.
        assertTrue(TestUtil.waitFor(() -> groups().size() == 3));
        HomePageV2Adapter.ViewHolder row = row(0);
        assertEquals("红色书架", row.tvTitle.getText().toString());
        // a visitor has no unread count
        assertEquals(View.GONE, home.rlNotifyCountMain.getVisibility());
        RecyclerView.Adapter<?> books = row.rvBookInfoList.getAdapter();
        // Row 0 lists five books in its horizontal RecyclerView.
        assertEquals(5, books.getItemCount());

        // View type 0 and the raw-type cast let the test create and bind a cell by hand; binding
        // position 1 gives the shelf's second book, whose tap must open BookDetailActivity with
        // book code B002.
        RecyclerView.ViewHolder cell = books.createViewHolder(row.rvBookInfoList, 0);
        ((RecyclerView.Adapter) books).bindViewHolder(cell, 1);
        HomePageV2BookAdapter.SimpleViewHolder holder = (HomePageV2BookAdapter.SimpleViewHolder) cell;
        assertEquals("小熊上学啦", holder.tvTitle.getText().toString());
        holder.rlBookInfo.performClick();
        Intent detail = next();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("B002", detail.getStringExtra("bookCode"));
    }

    @Test
    public void moreSwitchesToTheCategoryTabWithThatColour() {
        openHome();
        CategoryFragment category = ReflectionHelpers.getField(main, "categoryFragment");
        // Both the shelves and the category tab's four colour tabs must be loaded, since the more
        // tap selects a colour tab on the category fragment.
        assertTrue(TestUtil.waitFor(() -> groups().size() == 3 && ReflectionHelpers.<List<?>>getField(category, "colorTabs").size() == 4));
        row(1).tvMore.performClick();

        // Tapping more on row 1 switches the pager to page 1, the category tab, and selects the
        // colour tab whose value is 2.
        assertEquals(1, ReflectionHelpers.<android.support.v4.view.ViewPager>getField(main, "mViewPager").getCurrentItem());
        assertEquals(Integer.valueOf(2), ReflectionHelpers.<com.tornenia.android.category.bean.CategoryTabDTO>getField(category, "selectedColorTab").getValue());
    }

    @Test
    public void emptyFeedShowsTheEmptyViewAndRetryReloads() throws Exception {
        // An empty shelf array makes the first load come back empty, which must show the empty
        // view.
        store().put("mainGroups", new JsonArray());
        openHome();
        EmptyViewManager empty = ReflectionHelpers.getField(home, "emptyManager");
        assertTrue(TestUtil.waitFor(() -> empty.emptyView.getVisibility() == View.VISIBLE));
        assertEquals(0, groups().size());

        // The feed is restored before the retry so that the reload finds three shelves; idling
        // runs the debounced tap's work, and the empty view must hide once the shelves arrive.
        store().put("mainGroups", groups.deepCopy());
        empty.btnTry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestUtil.waitFor(() -> groups().size() == 3));
        assertEquals(View.GONE, empty.emptyView.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheFeed() throws Exception {
        openHome();
        assertTrue(TestUtil.waitFor(() -> groups().size() == 3));
        // Emptying the store after the first load lets the test tell the refreshed feed (size 0)
        // from the old one.
        store().put("mainGroups", new JsonArray());
        // what a pull at the list's top calls
        in.srain.cube.views.ptr.PtrHandler pull = ReflectionHelpers.getField(home.mPtrFrame, "mPtrHandler");
        // The handler is called directly instead of dragging: checkCanDoRefresh must allow a
        // refresh for the list at its top, and onRefreshBegin then reloads.
        assertTrue(pull.checkCanDoRefresh(home.mPtrFrame, home.lvBookList, null));
        pull.onRefreshBegin(home.mPtrFrame);
        assertTrue(TestUtil.waitFor(() -> groups().size() == 0));
    }

    @Test
    public void bannerPagesByItselfAndOpensItsLinks() {
        openHome();
        BannerView banner = home.headerManager;
        assertTrue(TestUtil.waitFor(() -> banner.banners.size() == 3));
        // Three stored banners give a pager of 180 pages that starts at page 60; one handler
        // message, the timer's tick, must advance it by exactly one page.
        assertEquals(180, banner.viewPager.getAdapter().getCount());
        assertEquals(60, banner.viewPager.getCurrentItem());
        // the scheduler's tick
        banner.handler.sendEmptyMessage(1);
        // The always-true wait is used only to let the message be handled before the page is read.
        TestUtil.waitFor(() -> true);
        assertEquals(61, banner.viewPager.getCurrentItem());

        BannerPagerAdapter adapter = (BannerPagerAdapter) banner.viewPager.getAdapter();
        // Pages 60 to 62 are instantiated so the adapter's images list holds a view for each
        // banner tapped below: a book code, a news link and a web page.
        for (int i = 0; i < 3; i++) {
            adapter.instantiateItem(banner.viewPager, 60 + i);
        }
        adapter.images.get(0).performClick();
        assertEquals("B003", next().getStringExtra("bookCode"));
        adapter.images.get(1).performClick();
        // The second banner opens a news page whose WebViewInfo URL carries newsId 7; the third
        // opens PullRefreshWebViewActivity on its own URL.
        WebViewInfo news = (WebViewInfo) next().getSerializableExtra("info");
        assertEquals("https://api.bookapp.example/operation/news/detail?newsId=7", news.getUrl());
        adapter.images.get(2).performClick();
        Intent page = next();
        assertEquals(PullRefreshWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.reading.example/app/about.html", ((WebViewInfo) page.getSerializableExtra("info")).getUrl());
    }

    @Test
    public void withTwoBannersTheNextPageKeepsItsImage() {
        JsonArray two = banners.deepCopy().getAsJsonArray();
        // Dropping the third banner leaves two, and the pager then starts at page 40.
        two.remove(2);
        store().put("banners", two);
        openHome();
        BannerView banner = home.headerManager;
        assertTrue(TestUtil.waitFor(() -> banner.banners.size() == 2));
        assertEquals(40, banner.viewPager.getCurrentItem());
        // the pages on either side of 40 show the same banner; moving on drops page 39, not its view
        banner.handler.sendEmptyMessage(1);
        TestUtil.waitFor(() -> true);
        assertEquals(41, banner.viewPager.getCurrentItem());
        BannerPagerAdapter adapter = (BannerPagerAdapter) banner.viewPager.getAdapter();
        // After the move to page 41, the view at index 1 must still be attached to the pager.
        assertEquals(banner.viewPager, adapter.images.get(1).getParent());
    }

    @Test
    public void twoNoticesArrivingTogetherPlayOneAfterTheOther() throws Exception {
        TestUtil.login();
        // Clearing the listener first lets the wait below detect the one this home registers.
        MQTTService.setMessageListener(null);
        openHome();
        assertTrue(TestUtil.waitFor(() -> ReflectionHelpers.getStaticField(MQTTService.class, "messageListener") != null));
        MessageListener tab = ReflectionHelpers.getStaticField(MQTTService.class, "messageListener");
        // Both notices are delivered back to back before the looper runs, as they would be if they
        // arrived together.
        for (String content : new String[] {"周六故事会", "新绘本到馆啦"}) {
            MQTTMessage message = new MQTTMessage();
            message.setMessage("{\"level\":0,\"content\":\"" + content + "\"}");
            tab.onMessage(message);
        }
        // the first run starts with the first notice
        for (int i = 0; i < 100 && home.rlNotice.getAnimation() == null; i++) {
            // Runs one main-looper task at a time, up to 100, and stops once the notice view
            // starts animating, so the first notice can be checked before the second replaces it;
            // idle() would run past that moment.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("周六故事会", home.tvNotice.getText().toString());
        // The second notice must follow once the first one's run ends.
        assertTrue(TestUtil.waitFor(() -> home.tvNotice.getText().toString().equals("新绘本到馆啦")));
    }

    @Test
    public void searchMapAndBellOpenTheirScreens() {
        openHome();
        home.etSearchInput.performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        home.btnMap.performClick();
        Intent map = next();
        assertEquals(BookMapActivity.class.getName(), map.getComponent().getClassName());
        // The map button must pass map_type 2; the default of 0 makes a missing extra fail.
        assertEquals(2, map.getIntExtra("map_type", 0));
        home.iBtnNotify.performClick();
        assertEquals(NotificationActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void tilesOpenTheirScreens() {
        openHome();
        HomeCategoryManager tiles = ReflectionHelpers.getField(home, "categoryManager");
        tiles.llAge.performClick();
        assertEquals(CategoryAgeActivity.class.getName(), next().getComponent().getClassName());
        tiles.llPaint.performClick();
        assertEquals(CategoryPictureActivity.class.getName(), next().getComponent().getClassName());
        tiles.llRecommend.performClick();
        assertEquals(CategoryRecommendActivity.class.getName(), next().getComponent().getClassName());
        // Parallel arrays: entry i must open the CommonFragmentActivity in package screens[i] with
        // CommonFragmentType types[i]; for example, rlPKReadTest opens the readingtest screen with
        // type 6.
        View[] entries = {tiles.rlReadTest, tiles.rlPKReadTest, tiles.llReadAbilityTest, tiles.llPoem};
        String[] screens = {"readingtest", "readingtest", "userability", "poem"};
        int[] types = {1, 6, 1, 1};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            Intent intent = next();
            assertEquals("com.tornenia.android." + screens[i] + ".CommonFragmentActivity", intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra("CommonFragmentType", 0));
        }
    }

    @Test
    public void memberGetsUnreadCountMissionDotSignInAndLocatedCity() throws Exception {
        JsonObject member = TestUtil.login();
        // The property gives latitude, longitude and city; the city must reach the session and the
        // saved member, and the longitude 116.40 is expected back as "116.4".
        System.setProperty("udu.location", "39.91,116.40,上海市");
        // Counted before home opens, so that the sign-in check below knows whether a record
        // already existed.
        int signIns = store().myList(member, "signInDays").size();
        // an unread trade message of the member's own counts too
        store().myList(member, "memberPushMessages").add(com.google.gson.JsonParser.parseString(
                "{\"id\":\"m0\",\"category\":1,\"title\":\"退款\",\"content\":\"退款20元\",\"pushTime\":1766000000000,\"status\":0}"));
        openHome();

        assertTrue(TestUtil.waitFor(() -> HomePageV2Fragment.isAccountInfoLoaded && home.rlNotifyCountMain.getVisibility() == View.VISIBLE));
        // The badge counts stored push messages with category up to 2 and status 0, plus the one
        // added above, capped at 99: four matching messages show "5", and 120 would show "99".
        int unread = store().filter("pushMessages", m -> m.get("category").getAsInt() <= 2 && m.get("status").getAsInt() == 0).size() + 1;
        assertEquals(String.valueOf(Math.min(unread, 99)), home.tvNotifyCountMain.getText().toString());
        // The mission dot belongs to MainActivity, not to the fragment.
        View dot = ReflectionHelpers.getField(main, "ivMissionCircle");
        assertTrue(TestUtil.waitFor(() -> dot.getVisibility() == View.VISIBLE));
        assertTrue(TestUtil.waitFor(() -> "上海市".equals(MemberSession.city)));
        assertEquals("上海市", MemberSession.loadMember(main).getSelectedCity());
        assertTrue(TestUtil.waitFor(() -> "116.4".equals(clientInfo("lon"))));
        // Opening home signs the member in once: a count of 0 must become 1, while an existing
        // count of 2 must stay 2.
        assertTrue(TestUtil.waitFor(() -> store().myList(member, "signInDays").size() == Math.max(signIns, 1)));
    }

    static String clientInfo(String key) {
        // Reads a key the app sent into the store's clientInfo object, or null when it was never
        // sent.
        JsonElement value = store().obj("clientInfo").get(key);
        return value == null ? null : value.getAsString();
    }

    static stub.Store store() {
        // The checked IOException is rethrown unchecked so that lambdas and static helpers can
        // call store() without a throws clause.
        try {
            return BackendServer.start().store();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
