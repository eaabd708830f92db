/*
 * Tests the WeChat callback activities: WXEntryActivity ending a WeChat login begun on the login
 * screen, and WXPayEntryActivity reporting a payment. setUp prepares the environment through
 * TestUtil.start. tearDown clears the static LoginHelper.callback, so no callback left by one test
 * reaches the next. The login test seeds the stub backend and clicks the WeChat button. It then
 * gives the entry activity a SendAuth response with a code and follows the intent it starts into
 * MainActivity.
 */
package com.tornenia.android.wxapi;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tornenia.android.MainActivity;
import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.startlogin.LoginActivity;
import com.tornenia.android.startlogin.LoginHelper;
import com.tornenia.android.startlogin.MemberSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.BackendServer;
import stub.Store;

/** WeChat is installed as a package (the device's part); the activities get the answer its SDK would deliver. */
@RunWith(RobolectricTestRunner.class)
public class WxEntryTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.start();
    }

    @After
    public void tearDown() {
        LoginHelper.callback = null;
    }

    @Test
    public void weChatLoginFromTheLoginScreenAsksTheNewMemberForAPhone() throws Exception {
        Store store = BackendServer.start().store();
        store.load("start");
        // The "start" and "member" data sets give the backend the records for the WeChat member
        // that the code maps to.
        store.load("member");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a package under WeChat's name with the shadow package manager, so checks for
        // the WeChat app find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvPWDLoginWeiXin).performClick();

        // Built on its own, as WeChat would launch it, then handed the response its SDK would
        // deliver.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertTrue(waitFor(login::isFinishing));
        // No WeChat auth code is left in the store afterwards, which the test takes as the code
        // having been exchanged.
        assertEquals(0, store.list("wxAuthCodes").size());
        // the code stands for the WeChat member, who has no phone yet: the home screen asks to bind one
        Intent home = shadowOf(login).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals("wx-union-3", MemberSession.loadMember(main).getUnionId());
        // A dialog holding etUserName is the one asking the member, who has no phone yet, to bind
        // one.
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(bind.isShowing());
        assertNotNull(bind.findViewById(R.id.etUserName));
    }

    @Test
    public void paidAnswerCallsTheCallbackOnce() {
        // A one-element array lets the lambda count calls, since it cannot change a local int.
        final int[] done = {0};
        WxPayHelper.callback = () -> done[0]++;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        // The same paid answer delivered twice must still run the callback only once.
        entry.onResp(paid);
        assertTrue(done[0] == 1 && entry.isFinishing());
    }
}
