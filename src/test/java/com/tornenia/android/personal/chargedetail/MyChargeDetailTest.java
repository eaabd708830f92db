/*
 * Tests the wallet detail activity: its consumption tab lists spending with signed amounts, its
 * top-up tab lists charges and refunds with pay type and bonus, and its top-up button opens
 * ChargeActivity. setUp logs in, builds the activity and reads the yuan suffix every expected
 * amount ends with. row builds a list row straight from the adapter and text reads a TextView in
 * it.
 */
package com.tornenia.android.personal.chargedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.personal.ChargeActivity;
import com.tornenia.android.personal.bean.MemberAccountInfoDTO;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;
import com.tornenia.android.startlogin.MemberSession;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyChargeDetailTest {
    MyChargeDetailActivity activity;
    String yuan;

    @Before
    public void setUp() throws Exception {
        TestUtil.login();
        // as the wallet's detail button starts it
        activity = Robolectric.buildActivity(MyChargeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyChargeDetailActivity.class)).setup().get();
        // Taken from resources so expected strings match the shown suffix and not a literal.
        yuan = activity.getString(R.string.charge_yuan);
    }

    @Test
    public void consumptionShowsSignedAmountsAndBonus() {
        assertEquals("钱包明细", activity.tvTitle.getText().toString());
        MyConsumeFragment consume = ReflectionHelpers.getField(activity, "consumeFragment");
        // Waits for all four logs and for loading to end before any row is built.
        assertTrue(TestUtil.waitFor(() -> consume.chargeLogs.size() == 4 && !consume.loading));
        View row = row(consume.myConsumeListView, 0);
        // A consumption is shown negative, and the bonus part it used is shown on its own line.
        assertEquals("-1.50" + yuan, text(row, R.id.tvOrderPrice));
        assertEquals("赠送金额消费0.50" + yuan, text(row, R.id.tvBonus));
        assertEquals("小熊去郊游", text(row, R.id.tvDetail));
        // A row with no bonus part hides the bonus line.
        assertEquals(View.GONE, row(consume.myConsumeListView, 1).findViewById(R.id.tvBonus).getVisibility());
        assertEquals(View.GONE, consume.llEmptyMessage.getVisibility());
    }

    @Test
    public void topUpsShowRefundsNegativeAndBonusesSigned() {
        // Selecting the second tab shows the top-up list.
        activity.tabLayout.getTabAt(1).select();
        MyChargeFragment charge = ReflectionHelpers.getField(activity, "chargeFragment");
        assertTrue(TestUtil.waitFor(() -> charge.chargeLogs.size() == 3 && !charge.loading));

        View refund = row(charge.myChargeListView, 0);
        // A refund is shown as a negative amount with a negative bonus.
        assertEquals("-20.00" + yuan, text(refund, R.id.tvOrderPrice));
        assertEquals("赠送-2.00" + yuan, text(refund, R.id.tvBonus));
        assertEquals("线下退款", text(refund, R.id.tvPayType));
        View bonus = row(charge.myChargeListView, 1);
        // A top-up with a bonus shows it with a plus sign.
        assertEquals("赠送+10.00" + yuan, text(bonus, R.id.tvBonus));
        assertEquals("微信支付", text(bonus, R.id.tvPayType));
        View plain = row(charge.myChargeListView, 2);
        // A plain top-up hides the bonus line.
        assertEquals(View.GONE, plain.findViewById(R.id.tvBonus).getVisibility());
        assertEquals("支付宝", text(plain, R.id.tvPayType));
    }

    @Test
    public void topUpButtonOpensCharge() {
        // The tap runs with empty centre and account records saved in the session.
        MemberCenterInfoDTO center = new MemberCenterInfoDTO();
        MemberSession.saveMemberCenter(activity, center);
        MemberSession.saveMemberAccount(activity, new MemberAccountInfoDTO());
        MyChargeFragment charge = ReflectionHelpers.getField(activity, "chargeFragment");
        charge.tvCharge.performClick();
        // The charge screen is started asynchronously, so the test peeks until an intent is queued
        // before reading it.
        assertTrue(TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(ChargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static View row(ListView list, int position) {
        // A null convert view makes the adapter inflate a fresh row, so nothing carries over from
        // another row.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
