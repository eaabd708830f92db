/*
 * Covers paying, raising and refunding the deposit, starting from DepositInfoActivity. The hub
 * helper opens the hub and waits until it shows the expected amount. Taps go through
 * MemberTests.click, and each next screen is checked and opened with MemberTests.opened. The
 * logged-in member's JSON is live store data, so changing its deposit property changes what the
 * server answers next. After each test the pay answer returns to unpaid and the session is
 * cleared.
 */
package com.tornenia.android.personal;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tornenia.android.R;
import com.tornenia.android.startlogin.MemberSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepositTest {

    @After
    public void unpaid() {
        PayTask.answerPaid(false);
        MemberTests.logout();
    }

    /** The deposit hub, once it shows the account's deposit. */
    private DepositInfoActivity hub(String deposit) {
        DepositInfoActivity hub = Robolectric.buildActivity(DepositInfoActivity.class).setup().get();
        assertTrue(waitFor(() -> deposit.equals(MemberTests.text(hub, R.id.tvDeposit))));
        return hub;
    }

    @Test
    public void payingTheDepositOpensDepositSuccess() throws Exception {
        // Zeroes the stored deposit, then rebuilds the session's member centre from it, so the hub
        // shows ¥0.00 and hides the refund button.
        MemberTests.login().addProperty("deposit", 0);
        MemberTests.centre();
        DepositInfoActivity hub = hub("¥0.00");
        assertEquals(View.GONE, hub.findViewById(R.id.tvRefund).getVisibility());
        MemberTests.click(hub, R.id.tvDepositUp);
        DepositActivity deposit = MemberTests.opened(hub, DepositActivity.class);
        GridView levels = deposit.findViewById(R.id.gvDepositPrice);
        assertTrue(waitFor(() -> levels.getAdapter() != null && levels.getAdapter().getCount() == 3));

        // Selects the second of the three levels, which the success screen must show as ¥300.00.
        levels.performItemClick(null, 1, 1);
        PayTask.answerPaid(true);
        MemberTests.click(deposit, R.id.tvCharge);
        assertTrue(waitFor(() -> shadowOf(deposit).peekNextStartedActivity() != null));
        DepositSuccessActivity success = MemberTests.opened(deposit, DepositSuccessActivity.class);
        assertEquals("¥300.00", MemberTests.text(success, R.id.tvDepositPrice));
    }

    @Test
    public void unpaidRaiseShowsTheFailureAndRefundOpensItsScreen() throws Exception {
        JsonObject member = MemberTests.login();
        // The logged-in member holds a deposit of 200 unless a test changes it.
        DepositInfoActivity hub = hub("¥200.00");
        MemberTests.click(hub, R.id.tvDepositUp);
        DepositUpActivity up = MemberTests.opened(hub, DepositUpActivity.class);
        GridView levels = up.findViewById(R.id.gvDepositPrice);
        // only the levels above the 200 held, and the first one's difference to pay
        assertTrue(waitFor(() -> levels.getAdapter() != null && levels.getAdapter().getCount() == 2));
        // The amount to pay is the first level above the deposit held, minus that deposit: 300 −
        // 200 = 100.
        assertEquals("需支付：¥100.00", MemberTests.text(up, R.id.tvDepositDesc));
        // Without answerPaid(true) the payment fails, and the failure string must be toasted.
        MemberTests.click(up, R.id.tvCharge);
        String fail = up.getString(R.string.ali_pay_fail);
        assertTrue(waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast())));

        // The refund is started from the hub, which is still open; afterwards both the stored
        // member and the session's account info must report a zero deposit.
        MemberTests.click(hub, R.id.tvRefund);
        assertTrue(waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null));
        RefundDepositSuccessActivity refund = MemberTests.opened(hub, RefundDepositSuccessActivity.class);
        assertEquals("200.00", MemberTests.text(refund, R.id.tvDepositPrice));
        assertEquals(0, member.get("deposit").getAsInt());
        assertEquals(0, MemberSession.memberAccountInfo.getDeposit(), 0.001);
    }

    @Test
    public void raiseOrderNotMatchingTheDepositHeldIsRefused() throws Exception {
        JsonObject member = MemberTests.login();
        DepositInfoActivity hub = hub("¥200.00");
        MemberTests.click(hub, R.id.tvDepositUp);
        DepositUpActivity up = MemberTests.opened(hub, DepositUpActivity.class);
        GridView levels = up.findViewById(R.id.gvDepositPrice);
        // The grid loads against the 200 held before the stored deposit is changed.
        assertTrue(waitFor(() -> levels.getAdapter() != null));
        // the deposit changed elsewhere meanwhile, so the server asks for another amount
        member.addProperty("deposit", 250);
        MemberTests.click(up, R.id.tvCharge);
        String refused = up.getString(R.string.deposit_up_error_message);
        assertTrue(waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast())));
    }
}
