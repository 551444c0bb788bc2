/*
 * Builds a located route screen by giving onLocationChanged a GPS fix, then hands
 * RouteSearchListener walk and bus results built with the AMap SDK setters. The walk test checks
 * the summary line and follows the detail entry into AmapRouteDetailActivity. The bus test checks
 * the bus list and which of its rows is marked fastest.
 */
package com.elsaria.mobilehosp.amap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.elsaria.mobilehosp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * M3: a route from the user's position to the hospital. The AMap route service can't be reached here, so its
 * answer is handed to the screen's route listener as the SDK would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.autonavi")
public class AmapNavigationActivityTest {

    /**
     * A fix with error code 0 at 26.08, 119.30 and 10 m accuracy; the walk test expects it to
     * become the route's start point.
     */
    static AmapNavigationActivity located() {
        AmapNavigationActivity activity = Robolectric.buildActivity(AmapNavigationActivity.class).setup().get();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(26.0800);
        fix.setLongitude(119.3000);
        fix.setAccuracy(10f);
        fix.setErrorCode(0);
        // The fix goes straight to the screen's location callback, so no location service is
        // involved.
        activity.onLocationChanged(fix);
        return activity;
    }

    static WalkStep step(String instruction, float metres) {
        WalkStep step = new WalkStep();
        step.setInstruction(instruction);
        step.setDistance(metres);
        return step;
    }

    /**
     * A bus path with a duration in seconds and no steps.
     */
    static BusPath bus(long seconds) {
        BusPath path = new BusPath();
        path.setDuration(seconds);
        path.setSteps(new ArrayList<BusStep>());
        return path;
    }

    @Test
    public void walkRouteFromTheFixIsSummarisedAndItsDetailsListTheSteps() {
        AmapNavigationActivity activity = located();
        activity.radioGroup.check(R.id.btnWalk);
        // The start point equals the fix, so the screen starts the route from the last location it
        // received.
        assertEquals(26.0800, activity.startPoint.getLatitude(), 1e-9);
        assertEquals(119.3000, activity.startPoint.getLongitude(), 1e-9);

        WalkPath path = new WalkPath();
        path.setDistance(1250);
        path.setDuration(1500);
        path.setSteps(Arrays.asList(step("向北步行300米右转", 300), step("沿鼓屏路步行950米到达终点", 950)));
        WalkRouteResult result = new WalkRouteResult();
        result.setStartPos(activity.startPoint);
        result.setTargetPos(activity.endPoint);
        result.setPaths(Arrays.asList(path));
        new RouteSearchListener(activity).onWalkRouteSearched(result, 1000);
        // 1500 s is 25 minutes, and 1250 m shows as 1.3 km, giving 25分钟(1.3公里).
        assertEquals("25分钟(1.3公里)", activity.textDistance.getText().toString());

        activity.layoutDetail.performClick();
        AmapRouteDetailActivity detail = Robolectric.buildActivity(AmapRouteDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("25分钟(1.3公里)", ((TextView) detail.findViewById(R.id.textDistance)).getText().toString());
        // The taxi cost line stays hidden for a walking route.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.textTaxiCost).getVisibility());
        ListView steps = (ListView) detail.findViewById(R.id.listViewRouteDtl);
        assertEquals(2, steps.getAdapter().getCount());
        // getView renders row 1 directly, so the second step's text can be read without laying out
        // the list.
        View row = steps.getAdapter().getView(1, null, steps);
        assertEquals("沿鼓屏路步行950米到达终点", ((TextView) row.findViewById(R.id.textStepInstruction)).getText().toString());
        assertEquals("950米", ((TextView) row.findViewById(R.id.textStepDistance)).getText().toString());
    }

    @Test
    public void busRoutesAreListedWithTheFirstFastestMarked() {
        AmapNavigationActivity activity = located();
        activity.radioGroup.check(R.id.btnPublicTransit);
        BusRouteResult result = new BusRouteResult();
        result.setStartPos(new LatLonPoint(26.0800, 119.3000));
        result.setTargetPos(activity.endPoint);
        // Durations 900, 600 and 600: the shortest, 600, is first reached at index 1, so only row
        // 1 is marked and the tie at index 2 is not.
        result.setPaths(Arrays.asList(bus(900), bus(600), bus(600)));
        new RouteSearchListener(activity).onBusRouteSearched(result, 1000);

        assertEquals(View.VISIBLE, activity.layoutBusList.getVisibility());
        ListView list = activity.listViewBus;
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("row " + i, i == 1 ? View.VISIBLE : View.GONE, row.findViewById(R.id.textBusRouteFastest).getVisibility());
        }
    }
}
