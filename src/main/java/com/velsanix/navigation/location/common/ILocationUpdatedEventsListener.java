package com.velsanix.navigation.location.common;

/**
 * Receives what the positioning engine reports: location state (0 started, 1 located, 2 and 3
 * failed), geofence triggers (4 enter, 5 leave) and each position.
 */
public interface ILocationUpdatedEventsListener {
    void onLocationStateUpdated(int state);

    void onTriggerStateUpdated(int state);

    void onLocationUpdated(PositionResult result);
}
