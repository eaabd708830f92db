package com.tornenia.android.wxapi;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tornenia.android.TestUtil;
import com.tornenia.android.startlogin.LoginHelper;
import com.tornenia.android.startlogin.bean.Member;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.BackendServer;
import stub.Store;

/** The WeChat app is absent here: these hand the activities the answer its SDK would deliver. */
@RunWith(RobolectricTestRunner.class)
public class WxEntryTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.start();
    }

    @Test
    public void authCodeFromWeChatIsExchangedForALogin() throws Exception {
        Store store = BackendServer.start().store();
        store.load("start");
        store.load("member");
        Member[] member = {null};
        LoginHelper.callback = m -> member[0] = m;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // the code stands for the WeChat member, who has no phone yet (the app then asks to bind one)
        assertTrue(waitFor(() -> member[0] != null));
        assertEquals("wx-union-3", member[0].getUnionId());
        assertNull(member[0].getMobileNo());
        assertEquals(0, store.list("wxAuthCodes").size());
        LoginHelper.callback = null;
    }

    @Test
    public void paidAnswerCallsTheCallbackOnce() {
        final int[] done = {0};
        WxPayHelper.callback = () -> done[0]++;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        entry.onResp(paid);
        assertTrue(done[0] == 1 && entry.isFinishing());
    }
}
