/*
 * Opens MainActivity on its fifth page, the me tab, and checks what the tab shows for the
 * logged-in member and which screen each row starts. meTab builds a fresh MainActivity each time
 * and finds the MeFragment among the attached fragments. opens taps a row, lets queued work run,
 * and checks the class of the next started activity. Further tests cover a second member logging
 * in by check code and a deposit with no higher level. The session is cleared after each test.
 */
package com.tornenia.android.personal;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tornenia.android.MainActivity;
import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.personal.cabinet.CabinetListActivity;
import com.tornenia.android.personal.info.PersonalActivity;
import com.tornenia.android.personal.mbook.MyBookListActivity;
import com.tornenia.android.startlogin.LoginActivity;
import com.tornenia.android.startlogin.LoginActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @After
    public void logout() {
        MemberTests.logout();
    }

    /**
     * Set by meTab and read by opens, so meTab must run before any call to opens.
     */
    private MainActivity main;

    private View meTab() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("showStart", false)).setup().get();
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.mViewPager)).setCurrentItem(4);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        // Fails the test when no MeFragment is attached after the switch.
        throw new AssertionError("no me tab");
    }

    private void opens(View me, int row, Class<?> screen) {
        me.findViewById(row).performClick();
        // The always-true wait only lets the tap's queued work run before the started activity is
        // read.
        waitFor(() -> true);
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabShowsTheMemberCentreAndEachRowOpensItsScreen() throws Exception {
        MemberTests.login();
        View me = meTab();
        TextView name = me.findViewById(R.id.tvMemberName);
        // The name fills in asynchronously, so it is polled; the other texts are read once it has
        // appeared.
        assertTrue(waitFor(() -> "莉莉".contentEquals(name.getText())));
        assertEquals("¥35.50", ((TextView) me.findViewById(R.id.tvBalance)).getText().toString());
        assertEquals("¥200.00", ((TextView) me.findViewById(R.id.tvDeposit)).getText().toString());
        assertEquals("鼓楼小学", ((TextView) me.findViewById(R.id.tvSchoolName)).getText().toString());
        // deposit levels above 200 exist, so the raise hint shows
        assertEquals(View.VISIBLE, me.findViewById(R.id.tvDepositUpDesc).getVisibility());

        opens(me, R.id.rlSetting, SettingActivity.class);
        opens(me, R.id.llMember, PersonalActivity.class);
        opens(me, R.id.rlBalance, WalletActivity.class);
        opens(me, R.id.rlVipUpdate, VipInfoActivity.class);
        opens(me, R.id.rlDeposit, DepositInfoActivity.class);
        // The school row opens the CommonFragmentActivity of this test's own package.
        opens(me, R.id.llSchoolName, CommonFragmentActivity.class);
        opens(me, R.id.rlAboutUs, PullRefreshWebViewActivity.class);
        opens(me, R.id.rlBookList, MyBookListActivity.class);
        opens(me, R.id.tvCabinetBtnOne, CabinetListActivity.class);
    }

    @Test
    public void meTabShowsTheMemberWhoLoggedInNotTheFirst() throws Exception {
        // The first member logs in before the second, so the tab must show whoever logged in last.
        MemberTests.login();
        TestUtil.start();
        // 小红 logs in with a check code
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the login screen to check-code login, then fills in the number and the code
        // that requesting one returns.
        login.findViewById(R.id.tvLoginTypeFast).performClick();
        ((TextView) login.findViewById(R.id.etUserName)).setText("13800000002");
        ((TextView) login.findViewById(R.id.etCheckCode)).setText(LoginActivityTest.requestCode(login.findViewById(R.id.tvGetCheckCode), "13800000002"));
        login.findViewById(R.id.tvLogin).performClick();
        // The login activity finishing marks the login as complete.
        assertTrue(waitFor(login::isFinishing));
        View me = meTab();
        TextView name = me.findViewById(R.id.tvMemberName);
        assertTrue(waitFor(() -> "小红".contentEquals(name.getText())));
        // For this member the school name must be hidden.
        assertEquals(View.GONE, me.findViewById(R.id.tvSchoolName).getVisibility());
    }

    @Test
    public void depositHintHidesWhenNoLevelIsHigher() throws Exception {
        JsonObject member = MemberTests.login();
        // Raising the stored deposit to 500 before the tab opens leaves no higher level, so the
        // raise hint must hide.
        member.addProperty("deposit", 500);
        View me = meTab();
        TextView deposit = me.findViewById(R.id.tvDeposit);
        assertTrue(waitFor(() -> "¥500.00".contentEquals(deposit.getText())
                && me.findViewById(R.id.tvDepositUpDesc).getVisibility() == View.GONE));
    }
}
