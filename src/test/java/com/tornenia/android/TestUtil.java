package com.tornenia.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tornenia.android.common.HttpImageManager;
import com.tornenia.android.homepage.HomePageV2Fragment;
import com.tornenia.android.personal.MeFragment;
import com.tornenia.android.personal.cabinet.CabinetOrderFragment;
import com.tornenia.android.personal.info.PersonalActivity;
import com.tornenia.android.startlogin.LoginActivity;
import com.tornenia.android.startlogin.MemberSession;
import com.tornenia.android.startlogin.bean.Member;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Waits for the backend stand-in's replies, which arrive on the main thread. */
public final class TestUtil {
    private TestUtil() {
    }

    private static final ExecutorService HTTP_CLIENT_THREAD = Executors.newSingleThreadExecutor();
    private static final ExecutorService REQUEST_CLIENT_THREAD = Executors.newSingleThreadExecutor();

    /**
     * Starts the backend stand-in, and clears what an earlier test in this JVM may have left in the app's
     * statics (Robolectric gives each test new preferences, not new classes): the visitor's session and
     * screen flags, and ButterKnife's click guard, one static flag re-armed only when the looper runs.
     */
    public static void start() throws Exception {
        stub.BackendServer.start();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Context app = RuntimeEnvironment.getApplication();
        MemberSession.clearMember(app);
        MemberSession.clearMemberAccount(app);
        MemberSession.clearMemberCenter(app);
        HttpImageManager manager = HttpImageManager.getInstance(app);
        // android-async-http 1.4.9 shares one HttpContext among a client's concurrent requests (a fault of the
        // library), so two requests under way at once can break each other ("Connection has been shut down");
        // here each client sends one request at a time
        manager.httpClient.setThreadPool(HTTP_CLIENT_THREAD);
        manager.requestClient.setThreadPool(REQUEST_CLIENT_THREAD);
        // an earlier test's request still under way would answer into this test's screens
        manager.httpClient.cancelAllRequests(true);
        manager.requestClient.cancelAllRequests(true);
        manager.clearSession(null);
        MemberSession.memberInfo = null;
        MemberSession.memberPoints = 0;
        LoginActivity.isExiting = false;
        LoginActivity.isActivityAlive = false;
        HomePageV2Fragment.needRefresh = false;
        HomePageV2Fragment.needTaskRefresh = false;
        HomePageV2Fragment.isAccountInfoLoaded = false;
        MeFragment.needRefreshInfo = false;
        MeFragment.needRefreshBookCount = false;
        PersonalActivity.needRefresh = false;
        CabinetOrderFragment.shouldFinish = false;
    }

    /**
     * Starts as {@link #start} does, then logs in as the stand-in's first member (13800000001) on fresh
     * member data: its record gets the token the app's session carries. Returns the record, for the test
     * to change.
     */
    public static JsonObject login() throws Exception {
        start();
        stub.Store store = stub.BackendServer.start().store();
        store.load("start");
        store.load("member");
        return loginAs(1, "token-1001");
    }

    /** Logs the app in as another of the stand-in's members, on the data as it is; returns its record. */
    public static JsonObject loginAs(int id, String token) throws Exception {
        stub.Store store = stub.BackendServer.start().store();
        JsonObject record = store.find("members", "id", String.valueOf(id));
        record.addProperty("jwtoken", token);
        Member member = new Member();
        member.setId(id);
        member.setMobileNo(record.get("mobileNo").getAsString());
        member.setJwtoken(token);
        MemberSession.saveMember(RuntimeEnvironment.getApplication(), member);
        HttpImageManager.getInstance(RuntimeEnvironment.getApplication()).onLoginSuccess(null);
        return store.member(token);
    }

    /** Idles the main looper until the condition holds (at most 10 s); returns whether it did. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idleFor, not idle: the app's progress dialog animates for ever, and idle() would run its frames
            // until the dialog closes; idleFor runs what is due within the next 50 ms of the looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
