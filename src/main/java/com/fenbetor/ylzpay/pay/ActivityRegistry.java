/*
 * Holds a static name-to-Activity map so one screen can close another by name; finish closes the
 * registered Activity if present and always removes the name.
 */
package com.fenbetor.ylzpay.pay;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ActivityRegistry {

    private static Map<String,Activity> activities = new HashMap<String,Activity>();

    public static void register(String name, Activity activity) {
        activities.put(name, activity);
    }

    public static void finish(String name) {
        Activity activity = activities.get(name);
        if (activity != null)
            activity.finish();
        activities.remove(name);
    }
}
