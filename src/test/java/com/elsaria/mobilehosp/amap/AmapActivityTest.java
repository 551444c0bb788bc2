/*
 * Robolectric test that each of the campus map screen's three entry layouts starts its own screen:
 * route planning, surroundings and the floor guide. Robolectric instruments the com.autonavi
 * classes for this test class.
 */
package com.elsaria.mobilehosp.amap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.elsaria.mobilehosp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** M1: the campus map leads on to routes, surroundings and the floor guide. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.autonavi")
public class AmapActivityTest {

    @Test
    public void entriesOpenRouteSurroundingsAndFloorGuide() {
        // setup takes the screen through create, start and resume, so its views and click
        // listeners exist before the clicks.
        AmapActivity activity = Robolectric.buildActivity(AmapActivity.class).setup().get();

        activity.findViewById(R.id.layoutAmapNavigation).performClick();
        // getNextStartedActivity takes the intent off the queue, so checking right after each
        // click ties each layout to its own screen.
        assertEquals(AmapNavigationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.layoutAmapSurround).performClick();
        assertEquals(AmapSurroundActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.layoutAmapFloor).performClick();
        assertEquals(AmapFloorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
