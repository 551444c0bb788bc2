/*
 * Singleton lifecycle observer: init creates it and registers it on the application once, get
 * returns it and throws until init has run, and isForeground reads a counter that activity starts
 * and stops move. Only onActivityStarted and onActivityStopped act; the other callbacks are empty.
 * The answer covers only activities started after init.
 */
package com.elsaria.mobilehosp.im.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the app is in the foreground: counts its started activities. Registered once on the
 * application by init.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static Foreground instance;

    /**
     * The app's activities between onStart and onStop; when one activity opens another, the new
     * one starts before the old one stops, so the count does not dip to zero in between.
     */
    private int started;

    public static Foreground init(Application application) {
        // Repeat calls return the existing instance without registering again, so no start is
        // counted twice.
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static Foreground get() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised: call init(Application) first");
        }
        return instance;
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives without a counted
        // start, such as for an activity started before init.
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
