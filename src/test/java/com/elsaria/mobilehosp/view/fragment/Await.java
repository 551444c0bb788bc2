package com.elsaria.mobilehosp.view.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Waits for a reply from the loopback hospital server: runs the main looper in 16 ms frames
 * (ultra-ptr re-posts its scroller, so idle() alone may never return) until the condition holds.
 */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            frames(1);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        frames(2);
    }

    public static void frames(int count) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < count; i++) {
            ShadowSystemClock.advanceBy(16, TimeUnit.MILLISECONDS);
            for (int task = 0; task < 500 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
        }
    }
}
