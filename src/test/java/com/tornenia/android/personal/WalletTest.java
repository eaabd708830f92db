/*
 * Checks the wallet screen's three amounts and where its buttons lead, once with a normal login
 * and once with the deposit set to zero, in which case the top-up button asks for a deposit first.
 * Each test builds WalletActivity after login and logs out in @After.
 */
package com.tornenia.android.personal;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.tornenia.android.R;
import com.tornenia.android.personal.chargedetail.MyChargeDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @After
    public void logout() {
        MemberTests.logout();
    }

    @Test
    public void walletShowsTheAccountAndTopUpOpensCharge() throws Exception {
        MemberTests.login();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertTrue(waitFor(() -> "30.00".equals(MemberTests.text(wallet, R.id.tvRent))));
        // With these fixture values the balance equals rent plus bonus: 30.00 + 5.50 = 35.50.
        assertEquals("35.50", MemberTests.text(wallet, R.id.tvBalance));
        assertEquals("5.50", MemberTests.text(wallet, R.id.tvBonus));
        assertEquals("我的钱包", MemberTests.text(wallet, R.id.tvTitle));

        MemberTests.click(wallet, R.id.tvDetail);
        // The detail button starts its activity at once, so the started intent is read without
        // waiting.
        assertEquals(MyChargeDetailActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        MemberTests.click(wallet, R.id.tvCharge);
        // The charge screen is started asynchronously, so the test peeks, without consuming, until
        // an intent is queued and leaves it for opened to check.
        assertTrue(waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null));
        MemberTests.opened(wallet, ChargeActivity.class);
    }

    @Test
    public void topUpWithoutDepositAsksForTheDepositFirst() throws Exception {
        MemberTests.login().addProperty("deposit", 0);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        MemberTests.click(wallet, R.id.tvCharge);
        // The dialog appears asynchronously, so the test polls until one exists and is showing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvYes).performClick();
        // Confirming the dialog leads to the deposit screen instead of the charge screen.
        MemberTests.opened(wallet, DepositActivity.class);
    }
}
