package com.elsaria.mobilehosp.amap;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.elsaria.mobilehosp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** M3: a walking route's details list its steps under the route's time and length. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.autonavi")
public class AmapRouteDetailActivityTest {

    static WalkStep step(String instruction, float metres) {
        WalkStep step = new WalkStep();
        step.setInstruction(instruction);
        step.setDistance(metres);
        return step;
    }

    @Test
    public void walkRouteIsShownAsSteps() {
        WalkPath path = new WalkPath();
        path.setDistance(1250);
        path.setDuration(1500);
        path.setSteps(Arrays.asList(step("向北步行300米右转", 300), step("沿鼓屏路步行950米到达终点", 950)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AmapRouteDetailActivity.class)
                .putExtra("route_type", 2).putExtra("walk_path", path);

        AmapRouteDetailActivity activity = Robolectric.buildActivity(AmapRouteDetailActivity.class, intent).setup().get();

        assertEquals("25分钟(1.3公里)", ((TextView) activity.findViewById(R.id.textDistance)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textTaxiCost).getVisibility());
        ListView list = (ListView) activity.findViewById(R.id.listViewRouteDtl);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("沿鼓屏路步行950米到达终点", ((TextView) row.findViewById(R.id.textStepInstruction)).getText().toString());
        assertEquals("950米", ((TextView) row.findViewById(R.id.textStepDistance)).getText().toString());
    }
}
