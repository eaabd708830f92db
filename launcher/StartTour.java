/*
 * Runs the app's startup in Robolectric with native graphics and records each screen it reaches.
 * start brings up the backend and broker servers and builds MainActivity. It then follows up to
 * ten activity launches by polling the shadow for the next started intent; at LoginActivity it
 * logs in and stops following. Each screen goes through show, which advances the paused main
 * looper, prints the visible text in tree order and saves a numbered PNG.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.tornenia.android.MainActivity;
import com.tornenia.android.R;
import com.tornenia.android.startlogin.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the start: starts the backend stand-in and the MQTT broker, launches the launcher
 * activity through the manifest's Application, follows each activity it starts, and prints and saves each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour {
    /**
     * The start.out system property picks the output folder; the default is target/start, relative
     * to the working directory.
     */
    private final File out = new File(System.getProperty("start.out", "target/start"));
    /**
     * Incremented before each file name is built, so the first saved screen is numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        stub.BackendServer.start();
        stub.Broker.start();
        out.mkdirs();
        // the app's progress dialog animates for ever: frames run only as the looper's clock moves
        ShadowChoreographer.setPaused(true);
        // setup takes MainActivity through create, start and resume, so it is shown in its resumed
        // state.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = main.get();
        show(activity);
        // Follows at most ten launches; the loop also ends early when a screen starts nothing.
        for (int i = 0; i < 10 && activity != null; i++) {
            Intent next = null;
            // Up to 100 polls, each advancing the looper by 50 ms and sleeping 20 ms. That is at
            // most 5 s of looper time and about 2 s of real time per screen.
            for (int wait = 0; wait < 100 && next == null; wait++) {
                idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            // Builds the class from the intent's component name, so only intents naming an
            // explicit component can be followed.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The new activity is built from the intent that started it, so it receives that
            // intent's extras.
            activity = Robolectric.buildActivity(type, next).setup().get();
            show(activity);
            // After login the loop ends, and later screens are taken from MainActivity instead of
            // from any further launches.
            if (activity instanceof LoginActivity) {
                logIn((LoginActivity) activity);
                break;
            }
        }
        // the member's home, then the "me" tab
        main.pause().resume();
        show(main.get());
        ((ViewPager) main.get().findViewById(R.id.mViewPager)).setCurrentItem(4);
        show(main.get());
    }

    /** Password login with a member of the stand-in's data. */
    private void logIn(LoginActivity login) throws Exception {
        ((EditText) login.findViewById(R.id.etPWDUserName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPWDPassword)).setText("123456");
        // After the click, waits up to 200 idle steps (10 s of looper time) for LoginActivity to
        // finish; the printed flag shows whether it did.
        login.findViewById(R.id.tvPWDLogin).performClick();
        for (int wait = 0; wait < 200 && !login.isFinishing(); wait++) {
            idle();
        }
        System.out.println("== logged in: " + login.isFinishing());
    }

    /**
     * The looper clock moves 50 ms and runs the tasks that are due; the real 20 ms sleep gives
     * other threads time to post results.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
    }

    /**
     * Twenty idle steps give the screen 1 s of looper time before it is read.
     */
    private void show(Activity activity) throws Exception {
        for (int i = 0; i < 20; i++) {
            idle();
        }
        View decor = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(decor, text);
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + ": " + text.toString().trim());
        // A screen whose decor view has no size yet is printed but not saved, and the shot counter
        // does not advance.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // For example, the third saved MainActivity screen becomes 03-MainActivity.png.
            File file = new File(out, String.format("%02d-%s.png", ++shot, name));
            try (FileOutputStream png = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("   saved " + file);
        }
    }

    /**
     * Depth-first walk that skips INVISIBLE and GONE views together with their children. It
     * appends each non-empty TextView text in brackets, so text typed into an EditText is
     * included.
     */
    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
