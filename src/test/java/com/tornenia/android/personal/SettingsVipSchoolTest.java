/*
 * Covers the VIP info screen, the settings screen and the school screen hosted by
 * CommonFragmentActivity with type 4. Each test logs in and edits the login record or the backend
 * store before building its activity, then polls with waitFor for the asynchronous loads.
 * classEntry reads the store's memberClazzes records by mobile number, so a test can see which
 * member's record a save changed. The @After hook logs out after every test.
 */
package com.tornenia.android.personal;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornenia.android.MainActivity;
import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.startlogin.MemberSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsVipSchoolTest {

    @After
    public void logout() {
        MemberTests.logout();
    }

    @Test
    public void vipShowsTheMembersAllowance() throws Exception {
        // The free-days count is set on the login record before the screen is built, so the screen
        // must read it from there.
        MemberTests.login().addProperty("freeRemainDays", 3);
        VipInfoActivity vip = Robolectric.buildActivity(VipInfoActivity.class).setup().get();
        // Waiting on the max-books field first makes sure the data has loaded before the other
        // fields are read.
        assertTrue(waitFor(() -> "5".equals(MemberTests.text(vip, R.id.tvMaxBook))));
        assertEquals("3", MemberTests.text(vip, R.id.tvLeftFreeBorrowDay));
        assertEquals("会员", MemberTests.text(vip, R.id.tvTitle));
        // The detailed VIP block stays hidden in this case.
        assertEquals(View.GONE, vip.findViewById(R.id.llVipInfo).getVisibility());
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        MemberTests.login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Only the " Ver " fragment is checked, so the test does not depend on the build's version
        // name.
        assertTrue(MemberTests.text(settings, R.id.tvVersionName).contains(" Ver "));
        MemberTests.click(settings, R.id.rlClearCache);
        // Clearing the cache updates the size label at once, with no wait.
        assertEquals("0KB", MemberTests.text(settings, R.id.tvCacheSize));

        MemberTests.click(settings, R.id.tvLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("showLogin", false));
        // As on the profile, logout clears the session member after sending the app to
        // MainActivity with the login flag.
        assertEquals(null, MemberSession.member);
    }

    @Test
    public void schoolClassIsChangedThenUnbound() throws Exception {
        MemberTests.login();
        MemberTests.centre();
        CommonFragmentActivity school = openSchool();
        // Polls until both the student number and the class label are filled in.
        assertTrue(waitFor(() -> "20230215".equals(MemberTests.text(school, R.id.etNumber))
                && "2班".equals(MemberTests.text(school, R.id.tvSchoolClass))));
        assertEquals("三年级", MemberTests.text(school, R.id.tvGradeName));

        ((TextView) school.findViewById(R.id.etNumber)).setText("20230299");
        MemberTests.click(school, R.id.tvModify);
        assertTrue(waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // The first member's class entry in the backend now holds the new number.
        assertEquals("20230299", classEntry("13800000001").get("studentNum").getAsString());

        // Unbinding takes two confirmations: a yes button inside the school screen, then the yes
        // button of a dialog.
        MemberTests.click(school, R.id.tvUnBind);
        MemberTests.click(school, R.id.tvYes);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertTrue(waitFor(() -> "解绑学校成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful unbind closes the school screen.
        assertTrue(school.isFinishing());
    }

    @Test
    public void eachMemberKeepsItsOwnClassEntry() throws Exception {
        MemberTests.login();
        // A second member logs in after the first, and the next lines give its login record a
        // school, grade and class; the school screen then shows this member, with class one and no
        // student number yet.
        JsonObject second = TestUtil.loginAs(2, "token-1002");
        second.addProperty("schoolId", 11);
        second.addProperty("schoolName", "鼓楼小学");
        second.addProperty("grade", 3);
        second.addProperty("clazz", 1);
        MemberTests.centre();
        CommonFragmentActivity school = openSchool();
        assertTrue(waitFor(() -> "1班".equals(MemberTests.text(school, R.id.tvSchoolClass))));
        assertEquals("", MemberTests.text(school, R.id.etNumber));

        ((TextView) school.findViewById(R.id.etNumber)).setText("20230301");
        MemberTests.click(school, R.id.tvModify);
        assertTrue(waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("20230301", classEntry("13800000002").get("studentNum").getAsString());
        // The first member's entry keeps its original number, so the save wrote only the current
        // member's entry.
        assertEquals("20230215", classEntry("13800000001").get("studentNum").getAsString());
    }

    @Test
    public void savingWithoutClassOptionsKeepsTheMembersClass() throws Exception {
        MemberTests.login();
        MemberTests.centre();
        // the school lists no class options, so the screen shows the stored class number
        BackendServer.start().store().put("clazzOptions", new JsonArray());
        CommonFragmentActivity school = openSchool();
        assertTrue(waitFor(() -> "20230215".equals(MemberTests.text(school, R.id.etNumber))));
        // With no options the class label shows the bare stored number, without the class suffix.
        assertEquals("2", MemberTests.text(school, R.id.tvSchoolClass));

        MemberTests.click(school, R.id.tvModify);
        assertTrue(waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // Saving with no options sends the stored class number back unchanged.
        assertEquals(2, classEntry("13800000001").get("clazz").getAsInt());
    }

    /** The profile's school screen. */
    private static CommonFragmentActivity openSchool() {
        // Type 4 selects the school fragment inside CommonFragmentActivity.
        return Robolectric.buildActivity(CommonFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class).putExtra("CommonFragmentType", 4)).setup().get();
    }

    private static JsonObject classEntry(String mobileNo) throws Exception {
        // Finds the memberClazzes record whose mobileNo matches; each member in these tests has
        // its own number.
        return BackendServer.start().store().find("memberClazzes", "mobileNo", mobileNo);
    }
}
