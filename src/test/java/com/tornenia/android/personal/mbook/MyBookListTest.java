/*
 * Tests the borrowed-books list and the loss report flow. setUp logs in, builds MyBookListActivity
 * and waits until the borrow fragment holds at least one order and has stopped loading. Rows are
 * built straight from the adapter and dialogs are read from ShadowDialog. The loss test follows
 * the report through the returned tab, the wallet and the consumption log.
 */
package com.tornenia.android.personal.mbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.personal.WalletActivity;
import com.tornenia.android.personal.bean.BookOrderDTO;
import com.tornenia.android.personal.bean.MemberChargeLogDTO;
import com.tornenia.android.personal.chargedetail.MyChargeDetailActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyBookListTest {
    MyBookListActivity activity;
    MyBorrowFragment borrow;

    @Before
    public void setUp() throws Exception {
        TestUtil.login();
        // as the me tab's book list row starts it
        activity = Robolectric.buildActivity(MyBookListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBookListActivity.class)).setup().get();
        // The borrow fragment is a private field of the activity, read by reflection.
        borrow = ReflectionHelpers.getField(activity, "borrowFragment");
        assertTrue(TestUtil.waitFor(() -> borrow.borrowList.size() > 0 && !borrow.loading));
    }

    @Test
    public void borrowedBooksShowFeesAndQrCode() {
        View first = borrow.myBorrowListView.getAdapter().getView(0, null, borrow.myBorrowListView);
        TextView orgPrice = first.findViewById(R.id.tvOrgPrice);
        assertEquals(View.VISIBLE, orgPrice.getVisibility());
        // When shown, the original price is struck through.
        assertTrue((orgPrice.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        View plain = borrow.myBorrowListView.getAdapter().getView(1, null, borrow.myBorrowListView);
        // The second order shows only its price, with no original price.
        assertEquals(View.GONE, plain.findViewById(R.id.tvOrgPrice).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.tvPrice).getVisibility());

        // The QR button opens a dialog showing the order's QR code string.
        first.findViewById(R.id.rlQRCode).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertEquals("QB001-1", ((TextView) qr.findViewById(R.id.tvQrCode)).getText().toString());
    }

    @Test
    public void orderWithoutFeeShowsNoPriceFromTheRowBefore() {
        // Row 0's view is built first and then passed back as the convert view for row 1, as a
        // scrolling list reuses rows.
        View row = borrow.myBorrowListView.getAdapter().getView(0, null, borrow.myBorrowListView);
        BookOrderDTO noFee = borrow.borrowList.get(1);
        // Clearing the fee on the data item before binding makes row 1 a no-fee order.
        noFee.setFee(null);
        row = borrow.myBorrowListView.getAdapter().getView(1, row, borrow.myBorrowListView);
        assertEquals(noFee.getBookName(), ((TextView) row.findViewById(R.id.tvBookName)).getText().toString());
        // With no fee both price views are hidden, even though the reused view had shown the
        // original price for row 0.
        assertEquals(View.GONE, row.findViewById(R.id.tvOrgPrice).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvPrice).getVisibility());

        row.findViewById(R.id.rlQRCode).performClick();
        // The reused row's QR button shows the no-fee order's code, not row 0's.
        assertEquals(noFee.getBookQrCode(), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvQrCode)).getText().toString());
    }

    @Test
    public void reportingLossMovesBookToReturned() {
        int borrowed = borrow.borrowList.size();
        // The last borrowed order is the one reported lost.
        BookOrderDTO lost = borrow.borrowList.get(borrowed - 1);
        View row = borrow.myBorrowListView.getAdapter().getView(borrowed - 1, null, borrow.myBorrowListView);
        row.findViewById(R.id.rlBreakage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.dialog_txt)).getText().toString();
        // The dialog states the discount rate and the amount charged, 14.40.
        assertTrue(message.contains("图书价格的8折") && message.contains("本次报损额度为：14.40元"));
        dialog.findViewById(R.id.tvYes).performClick();
        assertTrue(TestUtil.waitFor(() -> "图书报损成功".equals(ShadowToast.getTextOfLatestToast())));
        // The lost order leaves the borrowed list.
        assertEquals(borrowed - 1, borrow.borrowList.size());

        // the returned tab shows it with its loss cost
        activity.tabLayout.getTabAt(1).select();
        MyReturnFragment returned = ReflectionHelpers.getField(activity, "returnFragment");
        // The returned tab's first order points back to the lost order through its related order
        // code.
        assertTrue(TestUtil.waitFor(() -> returned.orders.size() > 0 && lost.getOrderCode().equals(returned.orders.get(0).getRelatedOrderCode())));
        View first = returned.myReturnListView.getAdapter().getView(0, null, returned.myReturnListView);
        assertEquals(activity.getString(R.string.destroy_cost), ((TextView) first.findViewById(R.id.tvFeeType)).getText().toString());

        // the cost is taken from the rent account and the balance (the bonus stays), and heads the wallet's consumption log
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // Worked numbers from a fresh login's 30.00 rent, 35.50 balance and 5.50 bonus: 30.00 -
        // 14.40 = 15.60 and 35.50 - 14.40 = 21.10.
        assertTrue(TestUtil.waitFor(() -> "15.60".equals(((TextView) wallet.findViewById(R.id.tvRent)).getText().toString())));
        assertEquals("21.10", ((TextView) wallet.findViewById(R.id.tvBalance)).getText().toString());
        assertEquals("5.50", ((TextView) wallet.findViewById(R.id.tvBonus)).getText().toString());
        // A new detail activity reloads the consumption log, which now holds five entries, one
        // more than a fresh login shows.
        Object consume = ReflectionHelpers.getField(Robolectric.buildActivity(MyChargeDetailActivity.class).setup().get(), "consumeFragment");
        List<MemberChargeLogDTO> logs = ReflectionHelpers.getField(consume, "chargeLogs");
        assertTrue(TestUtil.waitFor(() -> logs.size() == 5));
        assertEquals("报损扣款", logs.get(0).getTypeName());
        // The newest entry, first in the list, is the loss deduction of 14.4.
        assertEquals(14.4, logs.get(0).getOrderPrice(), 0.001);
    }

    @Test
    public void failedLossReportKeepsTheList() {
        BookOrderDTO unknown = new BookOrderDTO();
        unknown.setOrderCode("NO-SUCH-ORDER");
        int borrowed = borrow.borrowList.size();
        MyBorrowAdapter adapter = ReflectionHelpers.getField(borrow, "adapter");
        // The adapter's action listener is called directly with an order code the backend does not
        // know, which opens the confirmation dialog.
        adapter.actionListener.onReturnAction(unknown);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertTrue(TestUtil.waitFor(() -> "图书报损失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        // The failed report leaves the list size as it was.
        assertEquals(borrowed, borrow.borrowList.size());
    }
}
