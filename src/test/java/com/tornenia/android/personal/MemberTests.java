package com.tornenia.android.personal;

import com.tornenia.android.TestUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;
import com.tornenia.android.startlogin.MemberSession;

import org.robolectric.Robolectric;

import stub.BackendServer;

/** The member the tests log in as (TestUtil.login: fresh data for each test) and two shortcuts. */
final class MemberTests {
    private MemberTests() {
    }

    static JsonObject login() throws Exception {
        return TestUtil.login();
    }

    /** Leaves no member behind for the tests that follow. */
    static void logout() {
        MemberSession.member = null;
        MemberSession.memberCenterInfo = null;
        MemberSession.memberAccountInfo = null;
        MemberSession.memberInfo = null;
    }

    /** The member centre as the me tab stores it, from the data as it is now. */
    static void centre() throws Exception {
        MemberSession.memberCenterInfo = new Gson().fromJson(BackendServer.start().store().member(MemberSession.member.getJwtoken()), MemberCenterInfoDTO.class);
    }

    /** Taps a view, then lets the tap's debounce pass. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks the screen the activity started, and opens it. */
    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
