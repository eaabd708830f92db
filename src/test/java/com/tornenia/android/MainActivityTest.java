/*
 * Robolectric tests of the start flow: the main tab screen, the splash that shows a stored
 * advertise or goes on to login, and the dialog in which a member without a phone number binds
 * one. Each test begins with TestUtil.start, which starts the backend server and resets the app's
 * statics. Tests wait for server replies with TestUtil.waitFor, which advances the main looper's
 * clock in 50 ms steps. The choreographer is paused for each test and resumed afterwards.
 */
package com.tornenia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.bean.WebViewInfo;
import com.tornenia.android.startlogin.AdActivity;
import com.tornenia.android.startlogin.AdvertiseStorage;
import com.tornenia.android.startlogin.LoginActivity;
import com.tornenia.android.startlogin.MemberSession;
import com.tornenia.android.startlogin.StartActivity;
import com.tornenia.android.startlogin.bean.Member;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
        // Reset here as well as in TestUtil.start, because this static is shared by every test in
        // the same JVM.
        LoginActivity.isExiting = false;
        // Resumed so that a later test class which doesn't pause it gets normal frames.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void visitorSeesFiveTabsThenSplashThenLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab and page counts match at five, with index 2 as the hidden centre slot.
        assertEquals(5, main.tabLayout.getTabCount());
        // the centre slot is hidden under the raised button
        assertEquals(View.INVISIBLE, main.tabLayout.getTabAt(2).getCustomView().getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlCenterTab).getVisibility());
        assertEquals(5, main.mViewPager.getAdapter().getCount());

        // A visitor with no stored member gets the splash first; getNextStartedActivity also
        // removes the start from the queue, so later checks see only later starts.
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // on a first launch nothing is stored yet (the advertise fetched now shows from the next start)
        main.getSharedPreferences("advertise", Context.MODE_PRIVATE).edit().clear().commit();
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        // peek, not get, inside the wait, so the start is still queued for the assertion below;
        // waitFor returns false after 10 s.
        assertTrue(TestUtil.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the raised centre button opens the mission list
        main.findViewById(R.id.rlCenterTab).performClick();
        Intent missions = shadowOf(main).getNextStartedActivity();
        assertEquals(com.tornenia.android.personal.CommonFragmentActivity.class.getName(), missions.getComponent().getClassName());
        // The default 0 would mean the extra is missing, so this check also proves the extra was
        // set.
        assertEquals(6, missions.getIntExtra("CommonFragmentType", 0));
    }

    @Test
    public void advertiseIsStoredAndShownAtNextStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The advertise is fetched and stored while main starts; the wait ends once
        // AdvertiseStorage returns it.
        assertTrue(TestUtil.waitFor(() -> AdvertiseStorage.getAdvertise(main) != null));
        assertEquals("暑期阅读季", AdvertiseStorage.getAdvertise(main).getAdName());

        // With an advertise already stored, the splash starts AdActivity during setup, so no wait
        // is needed before the get.
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent ad = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        // a tap on the linked cover opens its page over the login page the visitor is sent to
        adActivity.findViewById(R.id.ivAdCover).performClick();
        Intent page = shadowOf(adActivity).getNextStartedActivity();
        assertEquals(PullRefreshWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.bookapp.example/activity/summer.htm", ((WebViewInfo) page.getSerializableExtra("info")).getUrl());
        // Two starts are queued, the page first and then login, and this second get reads the
        // login one.
        assertEquals(LoginActivity.class.getName(), shadowOf(adActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adActivity.isFinishing());
    }

    @Test
    public void advertiseWithoutTimesIsSkipped() {
        // An advertise with a name and isLink 0 but no show times; the splash must pass over it
        // and go to login.
        RuntimeEnvironment.getApplication().getSharedPreferences("advertise", Context.MODE_PRIVATE).edit()
                .putString("advertise", "{\"adName\":\"暑期阅读季\",\"isLink\":0}").commit();
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(TestUtil.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginOpensOnceThoughTheActivityIsRecreated() {
        Intent intent = new Intent().putExtra("showLogin", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // e.g. the screen is turned while the login page is open
        Bundle state = new Bundle();
        // Takes the first instance through teardown with its state saved, as a configuration
        // change does.
        controller.pause().saveInstanceState(state).stop().destroy();
        // setup(state) hands the saved Bundle to onCreate; from it the new instance must see that
        // login was already opened, and start nothing.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, intent).setup(state).get();
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void memberWithoutPhoneBindsItInDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A member with only a unionId and no mobile number makes MainActivity show the bind
        // dialog instead of starting a screen.
        Member wechat = new Member();
        wechat.setUnionId("wx-union-3");
        MemberSession.saveMember(app, wechat);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.etUserName)).setText("13900000011");
        String code = com.tornenia.android.startlogin.LoginActivityTest.requestCode(
                (TextView) dialog.findViewById(R.id.tvGetCheckCode), "13900000011");
        ((EditText) dialog.findViewById(R.id.etCheckCode)).setText(code);
        dialog.findViewById(R.id.tvLogin).performClick();
        // The wait covers the bind request to the server; the session is read only after the
        // dialog has closed.
        assertTrue(TestUtil.waitFor(() -> !dialog.isShowing()));
        Member bound = MemberSession.loadMember(app);
        assertEquals("13900000011", bound.getMobileNo());
        assertNotNull(bound.getJwtoken());
        // Checks the server's own record as well: the member found by unionId now carries the
        // number, not just the app's session.
        assertEquals("13900000011", com.tornenia.android.startlogin.LoginActivityTest.startStore()
                .find("members", "unionId", "wx-union-3").get("mobileNo").getAsString());
    }
}
