/*
 * Robolectric tests of LoginActivity and PasswordSettingFragment. They cover password and code
 * login, the error messages, the forgot-password and agreement links, pressing back twice to
 * leave, and registering by setting a password. Codes the backend sent are read from its store's
 * checkCodes object, and logins are checked through what MemberSession saved. setUp pauses
 * Choreographer frames. tearDown idles the looper, clears the static LoginActivity.isExiting set
 * by the double-back test and resumes frames.
 */
package com.tornenia.android.startlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.personal.CommonFragmentActivity;
import com.tornenia.android.startlogin.bean.Member;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.start();
        // the loading dialog animates for ever: frames wait for the looper's clock
        ShadowChoreographer.setPaused(true);
    }

    /** Runs what the clicks posted, so ButterKnife's debounce is on again for the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // isExiting is static, so without this reset it would carry into later tests.
        LoginActivity.isExiting = false;
        ShadowChoreographer.setPaused(false);
    }

    /** Taps the code button and returns the code the stand-in sent to the phone. */
    public static String requestCode(TextView button, String phone) throws Exception {
        // a click just before blocks ButterKnife's clicks until the looper runs (a frame, as views attach in one)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The click starts the code request; the code shows up in the store only once the backend
        // has handled it.
        button.performClick();
        // If no code arrives, the failure message carries the latest toast, the app's reason for
        // not sending one.
        assertTrue("no code sent; toast " + ShadowToast.getTextOfLatestToast(), TestUtil.waitFor(() -> codeOf(phone) != null));
        return codeOf(phone);
    }

    /**
     * Gives the code stored for that phone under checkCodes, or null while none has been sent.
     */
    private static String codeOf(String phone) {
        com.google.gson.JsonElement code = startStore().obj("checkCodes").get(phone);
        return code == null ? null : code.getAsString();
    }

    /**
     * The checked exception from start becomes IllegalStateException, so codeOf and the waitFor
     * lambda can call this without a throws clause.
     */
    public static stub.Store startStore() {
        try {
            return stub.BackendServer.start().store();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void passwordLoginStoresMemberAndReturns() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.etPWDUserName.setText("13800000001");
        a.etPWDPassword.setText("123456");
        a.tvPWDLogin.performClick();
        assertTrue(TestUtil.waitFor(a::isFinishing));
        // The session saved the member with its phone and token, and remembered the account typed.
        Member member = MemberSession.loadMember(a);
        assertEquals("13800000001", member.getMobileNo());
        assertTrue(member.getJwtoken().startsWith("jwt-1-"));
        assertEquals("13800000001", MemberSession.getLoginAccount(a));
    }

    @Test
    public void codeLoginRegistersNewPhone() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tvLoginTypeFast switches the screen to code login.
        a.tvLoginTypeFast.performClick();
        a.etUserName.setText("13900000009");
        // The code is taken from the store instead of being typed by a person.
        a.etCheckCode.setText(requestCode(a.tvGetCheckCode, "13900000009"));
        a.tvLogin.performClick();
        assertTrue(TestUtil.waitFor(a::isFinishing));
        assertEquals("13900000009", MemberSession.loadMember(a).getMobileNo());
    }

    @Test
    public void forgotPasswordOpensWithThePhoneTyped() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.tvLoginTypeFast.performClick();
        a.etUserName.setText("13800000001");
        // Idling lets the typed phone reveal tvResetPwd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(a.tvResetPwd.isShown());
        a.tvResetPwd.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Type 5 is password setting, opened with the phone typed so far as userName.
        assertEquals(5, intent.getIntExtra("CommonFragmentType", 0));
        assertEquals("13800000001", intent.getStringExtra("userName"));
    }

    @Test
    public void shortPhoneShowsOwnMessage() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A seven-digit phone fails the check before any request, so the toast is there without
        // waiting and the activity stays open.
        a.etPWDUserName.setText("1380000");
        a.etPWDPassword.setText("123456");
        a.tvPWDLogin.performClick();
        assertEquals(a.getString(R.string.input_phone_11), ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.etPWDUserName.setText("13800000001");
        a.etPWDPassword.setText("654321");
        a.tvPWDLogin.performClick();
        // The server's message is shown as it came, and no member is saved.
        assertTrue(TestUtil.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, MemberSession.loadMember(a));
    }

    @Test
    public void accountWithoutPasswordOffersPasswordSetting() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This account has no password, so the login brings up a dialog offering to set one.
        a.etPWDUserName.setText("13800000002");
        a.etPWDPassword.setText("123456");
        a.tvPWDLogin.performClick();
        assertTrue(TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号未设置密码", ((TextView) dialog.findViewById(R.id.dialog_txt)).getText().toString());
        dialog.findViewById(R.id.tvYes).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The password screen belongs to the personal package's CommonFragmentActivity, at type 5
        // with the phone passed on.
        assertEquals(CommonFragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("CommonFragmentType", 0));
        assertEquals("13800000002", intent.getStringExtra("userName"));
    }

    @Test
    public void agreementOpensWebPageWhoseBookLinksOpenTheBook() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement opens PullRefreshWebViewActivity with the agreement title, its URL and the
        // share button hidden.
        a.tvPWDAgreement.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        PullRefreshWebViewActivity page = Robolectric.buildActivity(PullRefreshWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.mWebview);
        assertEquals(a.getString(R.string.member_agreement_name), ((TextView) page.findViewById(R.id.tvTitleName)).getText().toString());
        assertEquals("https://www.bookapp.example/desc/service_aggrement.htm", shadowOf(web).getLastLoadedUrl());
        assertEquals(android.view.View.GONE, page.findViewById(R.id.iBtnTitleShare).getVisibility());
        // a link carrying uduAPPBookCode opens the book's page instead
        assertTrue(shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "https://www.bookapp.example/b.htm?uduAPPBookCode=B001&x=1"));
        // shouldOverrideUrlLoading returned true for the link carrying uduAPPBookCode, and the
        // page opened book B001 instead of loading it.
        Intent book = shadowOf(page).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("B001", book.getStringExtra("bookCode"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first back only shows a toast; a second one within two seconds finishes and sets
        // isExiting.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertTrue(LoginActivity.isExiting);
    }

    @Test
    public void passwordSettingRegistersAndOpensMain() throws Exception {
        // Type 5 with userName fills the phone field; hasRead is passed as true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra("CommonFragmentType", 5).putExtra("userName", "13900000010").putExtra("hasRead", true);
        CommonFragmentActivity a = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        assertTrue(TestUtil.waitFor(() -> !a.getSupportFragmentManager().getFragments().isEmpty()));
        PasswordSettingFragment f = (PasswordSettingFragment) a.getSupportFragmentManager().getFragments().get(0);
        assertEquals("13900000010", f.etUserName.getText().toString());
        f.etCheckCode.setText(requestCode(f.tvGetCheckCode, "13900000010"));
        f.etPasswordOne.setText("abc123");
        // Two different passwords are refused with a toast before any request is made.
        f.etPasswordTwo.setText("abc124");
        f.getView().findViewById(R.id.tvResetPassword).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        f.etPasswordTwo.setText("abc123");
        // Idling again lets the second click through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        f.getView().findViewById(R.id.tvResetPassword).performClick();
        assertTrue(TestUtil.waitFor(a::isFinishing));
        assertEquals("13900000010", MemberSession.loadMember(a).getMobileNo());
        // Registering opens MainActivity with showStart false, and the new member's record in the
        // store has a password.
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tornenia.android.MainActivity", main.getComponent().getClassName());
        assertTrue(!main.getBooleanExtra("showStart", true));
        assertNotNull(startStore().find("members", "mobileNo", "13900000010").get("password"));
    }
}
