/*
 * Declares three lifecycle callbacks, initialise with context and handler, start and stop, each
 * returning int.
 */
package com.velsanix.navigation.location.common;

import android.content.Context;
import android.os.Handler;

public interface ILocationRuntimeEventsListener {
    int onRuntimeInitialized(Context context, Handler handler);

    int onRuntimeStart();

    int onRuntimeStop();
}
