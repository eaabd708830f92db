/*
 * Drives the member profile screens and checks each edit against both the profile screen and the
 * backend's member record. openProfile logs in, builds the profile activity and waits until the
 * nickname has loaded. Each edit screen is then opened by clicking a profile row and fetched with
 * MemberTests.opened. Returning to the profile is simulated by pausing and resuming its
 * controller, and the assertions that follow read the refreshed rows. The @After hook logs out, so
 * each test starts from its own login.
 */
package com.tornenia.android.personal;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.io.File;
import java.util.List;

import com.google.gson.JsonObject;
import com.tornenia.android.MainActivity;
import com.tornenia.android.R;
import com.tornenia.android.common.ui.AddressPickerPopup;
import com.tornenia.android.common.ui.DatePickerPopup;
import com.tornenia.android.common.third.multi_image_selector.ImageSelectCallback;
import com.tornenia.android.personal.info.AddressUpdateActivity;
import com.tornenia.android.personal.info.ImageUploader;
import com.tornenia.android.personal.info.BirthdayUpdateActivity;
import com.tornenia.android.personal.info.PersonalActivity;
import com.tornenia.android.personal.info.SexUpdateActivity;
import com.tornenia.android.personal.info.SimpleUpdateActivity;
import com.tornenia.android.personal.oldmember.MemberInfoActivity;
import com.tornenia.android.startlogin.MemberSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void logout() {
        // Runs after every test, failing ones included, so a session left by one test does not
        // carry into the next.
        MemberTests.logout();
    }

    /**
     * The record returned by login; tests read it after a save to see what reached the backend.
     */
    private JsonObject member;
    /**
     * Kept so saveAndReturn can drive the profile's lifecycle after an edit screen closes.
     */
    private ActivityController<PersonalActivity> controller;
    private PersonalActivity profile;

    private void openProfile() throws Exception {
        member = MemberTests.login();
        controller = Robolectric.buildActivity(PersonalActivity.class).setup();
        profile = controller.get();
        // Loading is asynchronous, so the test polls until the nickname row shows the logged-in
        // member's nickname. The result of waitFor is asserted, so a timeout fails here and not in
        // a later check.
        assertTrue(waitFor(() -> "莉莉".equals(MemberTests.text(profile, R.id.tvNickName))));
    }

    /** Saves the edit screen the row opened, then comes back to the profile. */
    private void saveAndReturn(Activity edit) {
        MemberTests.click(edit, R.id.tvSave);
        // Confirms the edit screen accepted the save and closed itself before the profile is
        // resumed.
        assertTrue(waitFor(edit::isFinishing));
        // Pausing and resuming the profile mimics coming back from the closed edit screen; the
        // checks after each save rely on this refreshing the rows.
        controller.pause().resume().postResume();
    }

    /**
     * Three edits in a row (nickname, sex, address), each saved and then checked on the profile.
     */
    @Test
    public void profileEditsAreSavedAndShownOnReturn() throws Exception {
        openProfile();
        assertEquals("女", MemberTests.text(profile, R.id.tvSex));

        MemberTests.click(profile, R.id.rlNickName);
        SimpleUpdateActivity nick = MemberTests.opened(profile, SimpleUpdateActivity.class);
        EditText name = nick.findViewById(R.id.etName);
        // The edit screen opens prefilled with the current nickname.
        assertEquals("莉莉", name.getText().toString());
        name.setText("Lulu");
        saveAndReturn(nick);
        assertEquals("Lulu", MemberTests.text(profile, R.id.tvNickName));
        // The same JsonObject returned by login now carries the new nickname, so the save reached
        // the backend record and not only the screen.
        assertEquals("Lulu", member.get("nickName").getAsString());

        MemberTests.click(profile, R.id.rlSex);
        SexUpdateActivity sex = MemberTests.opened(profile, SexUpdateActivity.class);
        // Choosing an option closes the sex screen by itself, with no save button, so this step
        // waits and resumes by hand instead of using saveAndReturn.
        MemberTests.click(sex, R.id.llMale);
        assertTrue(waitFor(sex::isFinishing));
        controller.pause().resume().postResume();
        assertEquals("男", MemberTests.text(profile, R.id.tvSex));

        MemberTests.click(profile, R.id.rlAddr);
        AddressUpdateActivity addr = MemberTests.opened(profile, AddressUpdateActivity.class);
        MemberTests.click(addr, R.id.tvSelectAddress);
        // The address picker is a popup window, not an activity, so it is taken from the
        // application shadow's latest popup and confirmed with its initial selection.
        AddressPickerPopup picker = (AddressPickerPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        ((EditText) addr.findViewById(R.id.etDetailAddress)).setText("Dongjie 8");
        saveAndReturn(addr);
        // The profile joins province, city and district with the typed detail and no separator.
        assertEquals("福建省福州市鼓楼区Dongjie 8", MemberTests.text(profile, R.id.tvAddr));
    }

    /**
     * Two edits the code refuses: an empty real name and a birthday in the future.
     */
    @Test
    public void editsTheCodeRefusesAreNotSent() throws Exception {
        openProfile();
        MemberTests.click(profile, R.id.rlRealName);
        SimpleUpdateActivity real = MemberTests.opened(profile, SimpleUpdateActivity.class);
        ((EditText) real.findViewById(R.id.etName)).setText("");
        MemberTests.click(real, R.id.tvSave);
        // Saving an empty real name shows this toast.
        assertEquals(real.getString(R.string.personal_save_empty), ShadowToast.getTextOfLatestToast());

        // The real-name screen is still open; the birthday row is clicked on the profile directly.
        MemberTests.click(profile, R.id.rlBirthday);
        BirthdayUpdateActivity birthday = MemberTests.opened(profile, BirthdayUpdateActivity.class);
        MemberTests.click(birthday, R.id.tvSelectBirthday);
        DatePickerPopup picker = (DatePickerPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The date listener is called directly with a far-future year, skipping the popup's own
        // controls.
        picker.listener.onDateSelected("2999", "1", "1");
        MemberTests.click(birthday, R.id.tvSave);
        assertEquals(birthday.getString(R.string.select_birthday_to_max), ShadowToast.getTextOfLatestToast());
        // A refused date leaves the birthday screen open.
        assertFalse(birthday.isFinishing());
        // The member's stored birthday still holds its login value, so the refused date never
        // reached the backend.
        assertEquals(1420070400000L, member.get("birthday").getAsLong());
    }

    @Test
    public void oldMemberCardAndLogout() throws Exception {
        // Marking the login record as an old member before the profile is built makes the profile
        // load the old-member card row.
        MemberTests.login().addProperty("oldMember", 1);
        MemberTests.centre();
        controller = Robolectric.buildActivity(PersonalActivity.class).setup();
        profile = controller.get();
        assertTrue(waitFor(() -> "C0001001".equals(MemberTests.text(profile, R.id.tvOldMemberCard))));
        MemberTests.click(profile, R.id.rlOldMember);
        MemberInfoActivity card = MemberTests.opened(profile, MemberInfoActivity.class);
        assertEquals("C0001001", MemberTests.text(card, R.id.tvMemberCard));

        MemberTests.click(profile, R.id.tvLogout);
        // Logout asks for confirmation; the latest dialog's yes button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        Intent login = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        // Logout starts MainActivity with a flag asking it to show login.
        assertTrue(login.getBooleanExtra("showLogin", false));
        // The in-memory session member is cleared as well.
        assertNull(MemberSession.member);
    }

    @Test
    public void uploadedAvatarBecomesTheMembersAvatar() throws Exception {
        JsonObject member = MemberTests.login();
        File picture = File.createTempFile("avatar", ".png");
        // The file holds a few fixed bytes; the final check compares them byte for byte with what
        // the server returns.
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff, '\r', '\n'});
        // A one-element array lets the anonymous callback hand the URL back, since a captured
        // local must be effectively final.
        String[] url = {null};
        new ImageUploader(RuntimeEnvironment.getApplication()).uploadAvatar(new ImageSelectCallback() {
            @Override
            public void onSuccess(String uploaded) {
                url[0] = uploaded;
            }

            @Override
            public void onSelectionList(List<String> selList) {
            }

            @Override
            public void onError() {
            }
        }, picture);
        // Only onSuccess sets the URL; onError leaves it null, so an upload failure times out this
        // wait and fails the test.
        assertTrue(waitFor(() -> url[0] != null));
        // The stored avatar path may carry a ${base} prefix; with it removed, the uploaded URL
        // must end with that path, which ties the callback's URL to the member record.
        assertTrue(url[0].endsWith(member.get("avatar").getAsString().replace("${base}", "")));
        // the avatar is served as it was sent
        try (java.io.InputStream in = new java.net.URL(url[0]).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }
}
