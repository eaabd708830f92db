/*
 * Tests CartFragment inside MainActivity at pager item 3, against the test backend. Scans are
 * simulated by answering the CaptureActivity request with a QR code. Rows are checked through
 * holders bound by hand, and totals through tvMoneyCount. confirm taps tvCartConfirm through a
 * chain of checks before any order is sent. put writes books straight into CartBookStore to set
 * fixed fees and ages. MemberSession.memberAccountInfo is static, so tearDown clears it to keep
 * one test's account from reaching the next. All waiting goes through Wait, which moves the paused
 * looper's clock on.
 */
package com.tornenia.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tornenia.android.MainActivity;
import com.tornenia.android.R;
import com.tornenia.android.book.Wait;
import com.tornenia.android.cart.bean.BookOrderDTO;
import com.tornenia.android.cart.bean.CartBookDTO;
import com.tornenia.android.cart.bean.CartBookPO;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.personal.DepositActivity;
import com.tornenia.android.personal.WalletActivity;
import com.tornenia.android.personal.bean.MemberAccountInfoDTO;
import com.tornenia.android.qrcode.CaptureActivity;
import com.tornenia.android.startlogin.MemberSession;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {
    /**
     * Set by openCart. A second call replaces both with a newly built screen that reloads the cart
     * from the store.
     */
    MainActivity main;
    CartFragment cart;

    @Before
    public void setUp() throws Exception {
        Wait.prepare();
    }

    @After
    public void tearDown() throws Exception {
        MemberSession.memberAccountInfo = null;
    }

    /** The cart tab of the main screen. */
    void openCart() throws Exception {
        Intent intent = new Intent();
        // The same false extra that OrderBookSuccessActivity sends when it returns to the main
        // screen.
        intent.putExtra("showStart", false);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Read by reflection because the test has no accessor for the fragment.
        cart = ReflectionHelpers.getField(main, "cartFragment");
        // Item 3 of the pager is the cart tab.
        ReflectionHelpers.<ViewPager>getField(main, "mViewPager").setCurrentItem(3);
        Wait.frame();
    }

    /** A book scanned from the cart's scan button. */
    void scan(String qrCode) throws Exception {
        // Taken before the scan so the wait below can tell that exactly one book was added.
        int before = cart.cartBooks.size();
        Wait.frame();
        cart.btnScan.performClick();
        // The scan button starts CaptureActivity for a result. The test takes that request and
        // answers it in place of a camera.
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The code goes back under the "result" extra with RESULT_OK, as the fragment reads it.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", qrCode));
        assertTrue(Wait.until(() -> cart.cartBooks.size() == before + 1));
    }

    /** A row as the cart's list binds it. */
    RecyclerView.ViewHolder row(int position) {
        // Creates and binds a row outside the list. rvBookList is only the parent for inflating,
        // so this holder is not one the list shows.
        RecyclerView.ViewHolder holder = cart.bookAdapter.createViewHolder(cart.rvBookList, 0);
        cart.bookAdapter.bindViewHolder(holder, position);
        return holder;
    }

    String money(double sum) {
        // The same prefix-plus-formatPrice text the fragment shows, so comparisons don't depend on
        // number formatting.
        return main.getString(R.string.book_detail_yuan) + com.tornenia.android.common.util.StringUtils.formatPrice(sum);
    }

    @Test
    public void scannedBooksCheckedTotalledAndDeleted() throws Exception {
        openCart();
        assertEquals(View.VISIBLE, cart.rlEmptyView.getVisibility());
        scan("QB001-1");
        scan("QB005-1");
        scan("QB013-1");
        // discounts: B005 0.8 -> 0.4, B013 free
        assertTrue(Wait.until(() -> money(0.9).equals(cart.tvMoneyCount.getText().toString())));
        assertEquals(View.VISIBLE, row(2).itemView.findViewById(R.id.tvFree).getVisibility());
        assertEquals(View.VISIBLE, row(1).itemView.findViewById(R.id.tvOrgPrice).getVisibility());

        RecyclerView.ViewHolder first = row(0);
        // Unchecking B001 takes off its 0.5: 0.9 − 0.5 = 0.4. Select-all clears because one book
        // is now unchecked.
        first.itemView.findViewById(R.id.cbBuy).performClick();
        assertEquals(money(0.4), cart.tvMoneyCount.getText().toString());
        assertEquals(false, cart.cbBuyAll.isChecked());
        Wait.frame();
        cart.cbBuyAll.performClick();
        // the list binds its rows again
        cart.bookAdapter.bindViewHolder(first, 0);
        // Back to 0.9 with all three checked again.
        assertEquals(money(0.9), cart.tvMoneyCount.getText().toString());

        // the delete button of the row the list shows, tapped again while the row goes
        Wait.frame();
        // Position 1 is B005, taken from the holder the list really shows.
        View delete = cart.rvBookList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvDelete);
        delete.performClick();
        // A second tap on the same view must not delete another book. Two remain in memory and in
        // the store.
        delete.performClick();
        assertEquals(2, cart.cartBooks.size());
        assertEquals(2, new CartBookStore(main).listCartBooks().size());
        // 0.9 less B005's 0.4 leaves 0.5.
        assertEquals(money(0.5), cart.tvMoneyCount.getText().toString());
    }

    /**
     * Inserts a checked book straight through the store's DAO, skipping the scan. The name repeats
     * the code, and age in ms moves the saved time back so a test can make an entry older than the
     * cart keeps.
     */
    static void put(CartBookStore store, String qrCode, String bookCode, double fee, long age) {
        CartBookDTO book = new CartBookDTO();
        book.setBookCode(bookCode);
        book.setBookName(bookCode);
        book.setFee(fee);
        book.setCartQrcode(qrCode);
        book.setCheck(true);
        store.cartBookDao.insert(new CartBookPO(null, qrCode, JsonUtils.toJson(book), new Date(System.currentTimeMillis() - age)));
    }

    /**
     * A null maxBookNum stands for an account with no book limit, as the last step of the confirm
     * test shows.
     */
    static MemberAccountInfoDTO account(Integer maxBookNum, double balance) {
        MemberAccountInfoDTO account = new MemberAccountInfoDTO();
        account.setMaxBookNum(maxBookNum);
        account.setBalance(balance);
        return account;
    }

    /**
     * A frame first, so the confirm button is attached before the tap.
     */
    void confirm() {
        Wait.frame();
        cart.tvCartConfirm.performClick();
    }

    @Test
    public void confirmChecksInTheCodesOrder() throws Exception {
        openCart();
        confirm();
        assertEquals(main.getString(R.string.order_book_scan_empty), ShadowToast.getTextOfLatestToast());

        // three books from today and one from yesterday, which the cart drops
        CartBookStore store = new CartBookStore(main);
        put(store, "X1", "B001", 0.5, 0);
        put(store, "X2", "B002", 0.5, 0);
        put(store, "X3", "B003", 0.3, 0);
        // 25 h = 90,000,000 ms old. The reopened cart holds only the three recent books, and the
        // DAO count of 3 shows this one was deleted from the store too.
        put(store, "X0", "B004", 0.0, 25 * 3600 * 1000L);
        // Reopening builds a new screen that loads the stored books.
        openCart();
        assertEquals(3, cart.cartBooks.size());
        assertEquals(3, store.cartBookDao.count());

        Wait.frame();
        // The stored books were all checked, so this tap unchecks all three.
        cart.cbBuyAll.performClick();
        confirm();
        assertEquals(main.getString(R.string.order_book_check_empty), ShadowToast.getTextOfLatestToast());

        Wait.frame();
        cart.cbBuyAll.performClick();
        // A maxBookNum of 0 fails the deposit check, which also opens DepositActivity.
        MemberSession.saveMemberAccount(main, account(0, 10));
        confirm();
        assertEquals(main.getString(R.string.order_book_check_deposit), ShadowToast.getTextOfLatestToast());
        assertEquals(DepositActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A limit of 2 passes the deposit check, but a negative balance fails the next one and
        // opens WalletActivity.
        MemberSession.saveMemberAccount(main, account(2, -1));
        confirm();
        assertEquals(main.getString(R.string.order_book_check_balance), ShadowToast.getTextOfLatestToast());
        assertEquals(WalletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Balance 0 passes, but three checked books exceed the limit of 2. The toast names the
        // limit.
        MemberSession.saveMemberAccount(main, account(2, 0));
        confirm();
        assertEquals(String.format(main.getString(R.string.order_book_max_count), "2"), ShadowToast.getTextOfLatestToast());

        // no limit: the order is sent, and the server knows none of these copies
        MemberSession.saveMemberAccount(main, account(null, 0));
        confirm();
        // The backend rejects the first unknown code, X1, and its message becomes the toast.
        assertTrue(Wait.until(() -> "无效的图书码：X1".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void orderPlacedThenTakenEmptiesTheCart() throws Exception {
        openCart();
        scan("QB001-1");
        scan("QB005-1");
        MemberSession.saveMemberAccount(main, account(5, 10));
        confirm();
        // The order request runs asynchronously. The wait ends once OrderBookActivity has been
        // started for a result.
        assertTrue(Wait.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null));
        Intent order = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(OrderBookActivity.class.getName(), order.getComponent().getClassName());
        BookOrderDTO placed = (BookOrderDTO) order.getSerializableExtra("book_order");
        // Both scanned books are in the order.
        assertEquals(2, placed.getSimpleBookInfoDTOS().size());

        // back from the order page the cart polls until the cabinet takes the order
        shadowOf(main).receiveResult(order, Activity.RESULT_CANCELED, null);
        assertTrue(Wait.until(() -> cart.cartBooks.isEmpty()));
        // With the cart empty, the checkout bar hides as well.
        assertEquals(View.GONE, cart.llOperate.getVisibility());
        assertEquals(0, new CartBookStore(main).listCartBooks().size());
    }

    @Test
    public void orderShowsTheCartsDiscountedFee() throws Exception {
        openCart();
        scan("QB005-1");
        // B005's discount: 0.8 -> 0.4
        assertTrue(Wait.until(() -> money(0.4).equals(cart.tvMoneyCount.getText().toString())));
        String price = ((TextView) row(0).itemView.findViewById(R.id.tvPrice)).getText().toString();
        MemberSession.saveMemberAccount(main, account(5, 10));
        confirm();
        assertTrue(Wait.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null));
        // Builds the order page from the very intent the cart sent, so it shows the order that
        // confirm placed.
        OrderBookActivity order = Robolectric.buildActivity(OrderBookActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        View orderRow = order.listView.getAdapter().getView(0, null, order.listView);
        // The order row must show the same discounted price text as the cart row, 0.4 and not 0.8.
        assertEquals(price, ((TextView) orderRow.findViewById(R.id.tvPrice)).getText().toString());
    }
}
