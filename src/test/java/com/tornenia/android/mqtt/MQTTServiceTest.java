/*
 * Checks that a notice published to the broker on the school topic reaches the home tab only when
 * it carries the logged-in member's school. The test supplies what Robolectric leaves out: a
 * device id, and Paho's MqttService bound by hand for the client's bindService. It then starts
 * MQTTService from the intent the home tab sent. A wrapping listener records every arrival before
 * passing it to the tab's own listener, so the test knows the subscription works before judging
 * what the tab shows. tearDown destroys both services and unpauses the choreographer paused in
 * setUp.
 */
package com.tornenia.android.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.tornenia.android.MainActivity;
import com.tornenia.android.TestUtil;
import com.tornenia.android.homepage.HomePageV2Fragment;
import com.tornenia.android.startlogin.MemberSession;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stub.Broker;

@RunWith(RobolectricTestRunner.class)
public class MQTTServiceTest {
    ServiceController<MqttService> paho;
    ServiceController<MQTTService> marquee;

    @Before
    public void setUp() throws Exception {
        TestUtil.start();
        Broker.start();
        // Pauses Robolectric's frame callbacks for the whole test; tearDown undoes this.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // The app's service is destroyed before Paho's, the reverse of the order in which they
        // were started.
        marquee.destroy();
        paho.destroy();
        ShadowChoreographer.setPaused(false);
    }

    /** The home tab starts the service; Paho's client binds its Android service and the broker's notices reach the tab. */
    @Test
    public void homeShowsTheNoticeForTheMembersSchoolOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host's part: a device id, and Paho's service for the client's bindService (Robolectric binds nothing itself)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        paho = Robolectric.buildService(MqttService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                paho.get().onBind(new Intent()));
        TestUtil.login();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("showStart", false)).setup().get();
        HomePageV2Fragment home = ReflectionHelpers.getField(main, "homePageV2Fragment");
        // Home starts the service asynchronously, so the test waits for the start request before
        // reading it.
        assertTrue(TestUtil.waitFor(() -> shadowOf(app).peekNextStartedService() != null));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MQTTService.class.getName(), started.getComponent().getClassName());
        // The recorded intent is replayed into a built service: create, then startCommand with
        // flags 0 and startId 1 runs its start path.
        marquee = Robolectric.buildService(MQTTService.class, started).create().startCommand(0, 1);

        // count what arrives, then hand it to the tab's listener
        MessageListener tab = ReflectionHelpers.getStaticField(MQTTService.class, "messageListener");
        List<String> arrived = new ArrayList<>();
        // Replaces the static listener while the saved tab listener still receives every message.
        MQTTService.setMessageListener(msg -> {
            arrived.add(msg.getMessage());
            tab.onMessage(msg);
        });
        TextView notice = ReflectionHelpers.getField(home, "tvNotice");
        // the member's school (11) comes from the stand-in's member centre; published until the subscription stands
        assertTrue(TestUtil.waitFor(() -> MemberSession.memberCenterInfo != null));
        assertTrue(TestUtil.waitFor(() -> {
            // Publishing inside the poll repeats the school-8 notice on each check until one
            // arrives.
            Broker.publish("udu_school", "{\"level\":1,\"schoolId\":8,\"content\":\"八校闭馆\"}");
            return !arrived.isEmpty();
        }));
        // Lets the arrived message be handled before checking that nothing was shown for school 8.
        TestUtil.waitFor(() -> true);
        assertEquals("", notice.getText().toString());

        // A notice for school 11 must show its text and make the scroll view visible.
        Broker.publish("udu_school", "{\"level\":1,\"schoolId\":11,\"content\":\"本校新书上架\"}");
        assertTrue(TestUtil.waitFor(() -> notice.getText().toString().equals("本校新书上架")));
        assertEquals(View.VISIBLE, ReflectionHelpers.<View>getField(home, "mNoticeScrollView").getVisibility());
    }
}
