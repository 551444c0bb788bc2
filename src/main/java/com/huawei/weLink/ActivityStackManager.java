/*
 * Keeps one shared, synchronized list of open screens; each screen adds itself once and is removed
 * either directly or through finishActivity, which also finishes it.
 */
package com.huawei.weLink;

import android.app.Activity;

import com.huawei.ecs.mtk.log.LogUI;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's own screens in the order they opened, so they can be finished together.
 */
public final class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /** tracking (ExBaseActivity.trackingEnabled) is logged with the screen. */
    public synchronized void addActivity(Activity activity, boolean tracking) {
        LogUI.i("activity stack add " + activity.getClass().getSimpleName() + " tracking=" + tracking);
        // Adding the same screen twice keeps a single entry, so one removeActivity call is enough
        // to drop it.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void finishActivity(Activity activity) {
        // The entry is dropped before finishing, and finish() is skipped when the screen is
        // already finishing, so calling this twice for one screen does not request a second
        // finish.
        removeActivity(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
