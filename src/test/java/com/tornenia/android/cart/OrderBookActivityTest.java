/*
 * Tests the order page and the page shown after a successful order. placeOrder posts two QR codes
 * straight to the backend's /order/orderBook and unwraps the Response data, which gives an order
 * without going through the cart. The first test hands that order to OrderBookActivity, seeds the
 * cart store, and waits for polling to finish the page. The others build OrderBookSuccessActivity
 * from a bookCodes extra and check its recommendation grid and buttons.
 */
package com.tornenia.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.tornenia.android.MainActivity;
import com.tornenia.android.book.Wait;
import com.tornenia.android.cart.bean.BookOrderDTO;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.personal.mbook.MyBookListActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderBookActivityTest {

    @Before
    public void setUp() throws Exception {
        Wait.prepare();
    }

    /** An order of two scanned books, as the stand-in answers the cart's /order/orderBook. */
    static BookOrderDTO placeOrder() throws Exception {
        // The host comes from the udu.backend system property, so this only works once setUp has
        // started the backend.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("udu.backend") + "/order/orderBook").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // A form-encoded body. %2C is a comma, so the server gets "QB001-1,QB005-1".
            out.write("bookQrCodes=QB001-1%2CQB005-1".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The anonymous TypeToken subclass keeps the generic Response<BookOrderDTO> type, so
            // Gson can fill in the data field.
            Response<BookOrderDTO> r = JsonUtils.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    new TypeToken<Response<BookOrderDTO>>() {
                    }.getType());
            return r.getData();
        }
    }

    @Test
    public void showsOrderAndPollsUntilTaken() throws Exception {
        BookOrderDTO order = placeOrder();
        OrderBookActivity a = Robolectric.buildActivity(OrderBookActivity.class,
                new Intent().putExtra("book_order", order)).setup().get();
        CartBookStore store = new CartBookStore(a);
        // The cart holds QB001-1, which is in the order, and QB003-1, which is not.
        CartFragmentTest.put(store, "QB001-1", "B001", 0.5, 0);
        CartFragmentTest.put(store, "QB003-1", "B003", 0.3, 0);
        assertEquals(order.getDocCode(), a.tvDocCode.getText().toString());
        // The doc code is also drawn as a bitmap image.
        assertNotNull(((BitmapDrawable) a.ivDocCode.getDrawable()).getBitmap());
        assertEquals(2, a.listView.getAdapter().getCount());

        // taken on the second poll: the ordered book leaves the cart, and the success page follows
        assertTrue(Wait.until(a::isFinishing));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderBookSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The ordered books' codes joined by commas, B001 then B005.
        assertEquals("B001,B005", next.getStringExtra("bookCodes"));
        // 1 = the two seeded books less QB001-1. QB003-1 stays.
        assertEquals(1, store.listCartBooks().size());
    }

    @Test
    public void successShowsRecommendationsAndButtons() throws Exception {
        OrderBookSuccessActivity a = Robolectric.buildActivity(OrderBookSuccessActivity.class,
                new Intent().putExtra("bookCodes", "B001,B005")).setup().get();
        // Nine recommendations come back for the two ordered codes.
        assertTrue(Wait.until(() -> a.recommendBooks.size() == 9));
        assertEquals(View.VISIBLE, a.llRecommendTitle.getVisibility());
        assertEquals(9, a.gvRecommend.getAdapter().getCount());

        Wait.frame();
        a.btnOrderDetail.performClick();
        assertEquals(MyBookListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Wait.frame();
        a.btnMainPage.performClick();
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Returns to the main screen without its start screen and closes the success page.
        assertEquals(false, main.getBooleanExtra("showStart", true));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noRecommendationsHideTheSection() throws Exception {
        OrderBookSuccessActivity a = Robolectric.buildActivity(OrderBookSuccessActivity.class,
                new Intent().putExtra("bookCodes", "B001,B002,B003,B004,B005,B006,B007,B008,B009,B010,B011,B012,B013,B014")).setup().get();
        assertTrue(Wait.until(() -> a.gvRecommend.getVisibility() == View.GONE));
        assertEquals(View.GONE, a.llRecommendTitle.getVisibility());
    }
}
