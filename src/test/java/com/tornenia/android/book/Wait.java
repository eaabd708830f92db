package com.tornenia.android.book;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tornenia.android.TestUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowChoreographer;

/**
 * Waits for the stand-in's replies while moving the main looper's clock on: the tests pause the
 * Choreographer (the loading dialog's animation restarts itself), so frames and the HTTP client's
 * waits only go on as the clock moves.
 */
public final class Wait {
    private Wait() {
    }

    /** Starts the stand-in, clears what an earlier test left (TestUtil.start) and pauses the Choreographer. */
    public static void prepare() throws Exception {
        TestUtil.start();
        ShadowChoreographer.setPaused(true);
    }

    /** Up to about 30 s of the looper's clock; returns whether the condition came to hold. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Runs what is due now and the next frames (the first one attaches a new screen's views). */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets a reply that changes nothing arrive. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
