/*
 * Works against the hospital server from the base class. It opens the floor guide, follows its
 * floor-detail entry into the detail screen with the intent that entry started, and waits for the
 * floor list to match the server's "floors" rows. It then taps floors and checks the department
 * list against each floor's "Items".
 */
package com.elsaria.mobilehosp.amap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.model.FloorItem;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M4: the floor guide lists the hospital's floors from the server, and a tapped floor its departments. */
@RunWith(RobolectricTestRunner.class)
public class AmapFloorDetailActivityTest extends HospitalServerTestBase {
    @Test
    public void tappedFloorShowsOnlyItsDepartments() {
        AmapFloorActivity guide = Robolectric.buildActivity(AmapFloorActivity.class).setup().get();
        guide.findViewById(R.id.layoutFloorDetail).performClick();
        AmapFloorDetailActivity activity = Robolectric.buildActivity(AmapFloorDetailActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        ListView floors = (ListView) activity.findViewById(R.id.listViewFloor);
        // The list fills only after the server answers, so the test waits until it holds one row
        // per server floor.
        Await.until(() -> floors.getAdapter().getCount() == server.rows("floors").size());

        floors.performItemClick(null, 1, 1);
        ListView depts = (ListView) activity.findViewById(R.id.listViewDept);
        int second = server.rows("floors").get(1).getAsJsonArray("Items").size();
        assertEquals(second, depts.getAdapter().getCount());
        // The second floor's last department is expected to carry this name in the server's data.
        assertEquals("检验科", ((FloorItem) depts.getAdapter().getItem(second - 1)).getName());

        // Tapping the first floor afterwards gives exactly its own count, so the list is replaced
        // rather than added to.
        floors.performItemClick(null, 0, 0);
        assertEquals(server.rows("floors").get(0).getAsJsonArray("Items").size(), depts.getAdapter().getCount());
    }
}
