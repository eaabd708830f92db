/*
 * Tests the cabinet subscription flow shown in CommonFragmentActivity, where type 1 is the order
 * screen and type 3 the pay screen. member() sets the member centre the fragments read, open()
 * builds the host with the wanted type, and the hosted fragment is read from its private field.
 * CabinetListTest reuses both helpers. The pay test walks the form's checks one at a time, then
 * reads the cabinet's remaining places from the backend store to see the order taken.
 */
package com.tornenia.android.personal.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.personal.CommonFragmentActivity;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;
import com.tornenia.android.startlogin.MemberSession;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CabinetOrderTest {

    @Before
    public void setUp() throws Exception {
        // Every test runs with a logged-in member.
        TestUtil.login();
    }

    /** The member centre as the app keeps it after its refresh. */
    static void member(Integer schoolId, Integer cabinetVipId, Long cabinetEndTime) {
        // Builds a centre with a fixed mobile number; a null VIP id and end time mean no cabinet
        // subscription.
        MemberCenterInfoDTO info = new MemberCenterInfoDTO();
        info.setMobileNo("13800000000");
        info.setSchoolId(schoolId);
        info.setCabinetVipId(cabinetVipId);
        info.setCabinetEndTime(cabinetEndTime);
        // Both the saved copy and the in-memory field are set, so code reading either sees the
        // same centre.
        MemberSession.saveMemberCenter(RuntimeEnvironment.getApplication(), info);
        MemberSession.memberCenterInfo = info;
    }

    /** The host as the me tab, the cabinet list and book detail start it. */
    static CommonFragmentActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType", type);
        return Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void orderButtonOpensOrderAndPay() {
        // School 11 has places and the member has no subscription, so the button offers to
        // subscribe.
        member(11, null, null);
        CommonFragmentActivity activity = open(1);
        CabinetOrderFragment fragment = ReflectionHelpers.getField(activity, "fragment");
        assertTrue(TestUtil.waitFor(() -> fragment.schoolCabinet != null));
        assertEquals("立即订阅", fragment.tvOrderSure.getText().toString());

        fragment.tvOrderSure.performClick();
        // The subscribe tap starts the host again with type 3, the pay screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("CommonFragmentType", 0));
    }

    @Test
    public void soldOutAndMemberButtonsDoNothing() {
        // School 12's cabinet shows as sold out, and tapping the button starts nothing.
        member(12, null, null);
        CommonFragmentActivity activity = open(1);
        CabinetOrderFragment fragment = ReflectionHelpers.getField(activity, "fragment");
        assertTrue(TestUtil.waitFor(() -> fragment.schoolCabinet != null));
        assertEquals("已售罄", fragment.tvOrderSure.getText().toString());
        fragment.tvOrderSure.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A current VIP with school 0 shows the subscribed label, read right after setup without
        // polling.
        member(0, 7, System.currentTimeMillis() + 86400000L);
        CabinetOrderFragment member = ReflectionHelpers.getField(open(1), "fragment");
        assertEquals("已订阅", member.tvOrderSure.getText().toString());
    }

    @Test
    public void payChecksAgreementNameAndPhoneThenOrders() {
        member(11, null, null);
        CabinetOrderPayFragment pay = ReflectionHelpers.getField(open(3), "fragment");
        // The phone field is prefilled from the centre's mobile number.
        assertEquals("13800000000", pay.etPhone.getText().toString());
        // Places are read before ordering so the decrease can be checked afterwards.
        int places = remainNum();

        // Checks run in order: agreement, name, phone length, address; each step fixes the
        // previous fault so the next message can show.
        pay.cbHasRead.setChecked(false);
        charge(pay);
        assertEquals("请先同意《乐阅书柜服务协议》", ShadowToast.getTextOfLatestToast());
        pay.cbHasRead.setChecked(true);

        charge(pay);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        pay.etUserName.setText("Lily");
        // A seven-digit number fails the eleven-digit rule.
        pay.etPhone.setText("1380000");
        charge(pay);
        assertEquals(pay.getString(R.string.input_phone_11), ShadowToast.getTextOfLatestToast());
        pay.etPhone.setText("13800000000");
        charge(pay);
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());

        // the order takes a place; the payment stand-in leaves it unpaid
        pay.etUserAddress.setText("1 Maple Road");
        charge(pay);
        // A complete form creates the order, taking one place from the cabinet.
        assertTrue(TestUtil.waitFor(() -> remainNum() == places - 1));
        // The payment then fails with the fail toast.
        assertTrue(TestUtil.waitFor(() -> pay.getString(R.string.ali_pay_fail).equals(ShadowToast.getTextOfLatestToast())));
        // After the failure the progress dialog is closed, the order screen is not flagged to
        // finish and the pay screen stays open.
        assertFalse(pay.progressDialog2.isShowing());
        assertFalse(CabinetOrderFragment.shouldFinish);
        assertFalse(pay.getActivity().isFinishing());
    }

    /** A tap on the charge button; a refused tap does not start its ten-second guard. */
    private static void charge(CabinetOrderPayFragment pay) {
        pay.tvCharge.performClick();
        TestUtil.waitFor(() -> true);
    }

    private static int remainNum() {
        try {
            // The cabinet is looked up by schoolId given as the string "11".
            return stub.BackendServer.start().store().find("cabinets", "schoolId", "11").get("remainNum").getAsInt();
        } catch (java.io.IOException e) {
            // IOException is checked and cannot leave the waitFor lambdas that call this, so it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
