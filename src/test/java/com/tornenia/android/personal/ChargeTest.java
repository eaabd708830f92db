/*
 * Exercises top-ups through ChargeActivity, and through SimpleUpdateActivity opened with a scanned
 * activity code. PayTask.answerPaid decides whether the Alipay step reports a payment. Each test
 * logs in first, and the charge helper waits until the server's prices fill the price grid.
 * Success is judged by the started ChargeSuccessActivity and its texts; failure is judged by the
 * latest toast and by no screen being started. After each test the pay answer goes back to unpaid
 * and the member is logged out, because both are held in static state.
 */
package com.tornenia.android.personal;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tornenia.android.R;
import com.tornenia.android.personal.info.SimpleUpdateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    @After
    public void unpaid() {
        // Resetting to unpaid keeps a paid answer from one test out of the next.
        PayTask.answerPaid(false);
        MemberTests.logout();
    }

    /** ChargeActivity once the server's prices replace the defaults (300 with a 30 bonus first). */
    private ChargeActivity charge() throws Exception {
        MemberTests.login();
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        GridView prices = charge.findViewById(R.id.gvChargePrice);
        // The first cell shows the server's 300 price once the price list is loaded; reading it
        // through getView avoids needing the grid laid out.
        assertTrue(waitFor(() -> ((TextView) prices.getAdapter().getView(0, null, prices).findViewById(R.id.tvChargePrice))
                .getText().toString().equals("充300.00元")));
        return charge;
    }

    @Test
    public void unpaidAlipayShowsTheFailure() throws Exception {
        ChargeActivity charge = charge();
        // No pay method is chosen here, so the default one is used; the Alipay failure string must
        // show and no success screen may start.
        MemberTests.click(charge, R.id.tvCharge);
        String fail = charge.getString(R.string.ali_pay_fail);
        assertTrue(waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(charge).getNextStartedActivity());
    }

    @Test
    public void paidAlipayOpensChargeSuccess() throws Exception {
        ChargeActivity charge = charge();
        PayTask.answerPaid(true);
        MemberTests.click(charge, R.id.tvCharge);
        assertTrue(waitFor(() -> shadowOf(charge).peekNextStartedActivity() != null));
        ChargeSuccessActivity success = MemberTests.opened(charge, ChargeSuccessActivity.class);
        // The first price pays 300 and adds its 30 bonus, which the success screen shows on a
        // separate line.
        assertEquals("本次充值300.00元已到账", MemberTests.text(success, R.id.tvSuccessBalance));
        assertEquals("获得赠金30.00元", MemberTests.text(success, R.id.tvBonus));
    }

    @Test
    public void weixinPayWithoutWeChatStaysUnpaid() throws Exception {
        ChargeActivity charge = charge();
        // Choosing WeChat Pay with no WeChat app on the device must end in a toast and no started
        // screen.
        MemberTests.click(charge, R.id.rlWeixinPay);
        MemberTests.click(charge, R.id.tvCharge);
        assertTrue(waitFor(() -> "未安装微信,无法支付".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(charge).getNextStartedActivity());
    }

    private SimpleUpdateActivity scannedActivity(String qrCode) throws Exception {
        MemberTests.login();
        // Type 2 opens the purchase page, the JSON data is the scanned card, and its qrCode
        // decides how the server answers the order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleUpdateActivity.class)
                .putExtra("SimpleUpdateType", 2)
                .putExtra("data", "{\"name\":\"暑期阅读卡\",\"qrCode\":\"" + qrCode + "\",\"price\":99,"
                        + "\"presentMaxBookNum\":3,\"presentFreeDays\":60,\"presentMaxBookDays\":60}");
        return Robolectric.buildActivity(SimpleUpdateActivity.class, intent).setup().get();
    }

    @Test
    public void paidActivityCodeOpensChargeSuccess() throws Exception {
        SimpleUpdateActivity page = scannedActivity("ACT-SUMMER");
        assertEquals("暑期阅读卡", MemberTests.text(page, R.id.tvName));
        assertEquals("充值", MemberTests.text(page, R.id.tvTitle));
        PayTask.answerPaid(true);
        // With a paid answer, the page opens ChargeSuccessActivity thanking the member for the
        // card named in the data.
        MemberTests.click(page, R.id.tvCharge);
        assertTrue(waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        ChargeSuccessActivity success = MemberTests.opened(page, ChargeSuccessActivity.class);
        assertEquals("感谢您购买暑期阅读卡服务！", MemberTests.text(success, R.id.tvSuccessBalance));
    }

    @Test
    public void endedActivityCodeShowsTheServerMessage() throws Exception {
        SimpleUpdateActivity page = scannedActivity("ACT-GONE");
        // The server refuses the ended code, and its message must appear as a toast.
        MemberTests.click(page, R.id.tvCharge);
        assertTrue(waitFor(() -> "活动不存在或已结束".equals(ShadowToast.getTextOfLatestToast())));
    }
}
