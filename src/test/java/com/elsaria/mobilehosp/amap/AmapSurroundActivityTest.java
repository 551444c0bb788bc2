/*
 * Picks the drug-store category, hands onPoiSearched a two-place result built on the screen's own
 * query, and checks the markers, the side panel's list and the marker chosen from it.
 */
package com.elsaria.mobilehosp.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.elsaria.mobilehosp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** M2: a category's places around the hospital become markers; one chosen in the side panel opens its marker. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.autonavi")
public class AmapSurroundActivityTest {

    @Test
    public void categoryResultsBecomeMarkersAndAChosenPlaceSelectsItsOwn() {
        AmapSurroundActivity activity = Robolectric.buildActivity(AmapSurroundActivity.class).setup().get();
        activity.radioGroup.check(R.id.btnDrugStore);
        // Choosing the category sets the query's keyword; the result below is built on that same
        // query object.
        assertEquals("药店", activity.poiQuery.getQueryString());
        // the AMap search service can't be reached here: its answer to the query is handed to the screen
        PoiItem pharmacy = new PoiItem("p1", new LatLonPoint(26.0860, 119.2810), "中心药房", "鼓屏路1号");
        PoiItem clinic = new PoiItem("p2", new LatLonPoint(26.0840, 119.2790), "鼓屏药店", "鼓屏路9号");
        PoiResult result = PoiResult.createPagedResult(activity.poiQuery, null, null, null, 30, 1,
                new ArrayList<>(Arrays.asList(pharmacy, clinic)));
        activity.onPoiSearched(result, 1000);
        // Two places give three markers, so the list holds one marker before the places, and place
        // i is markers.get(i + 1), which the check on index 2 relies on.
        assertEquals(3, activity.markers.size());

        activity.btnShowList.performClick();
        assertTrue(activity.poiDetailPanel.isShowing());
        ListView list = (ListView) activity.poiDetailPanel.getContentView().findViewById(R.id.listViewPoi);
        assertEquals(2, list.getAdapter().getCount());
        // Clicking position 1 picks the second place, whose marker is index 2, and closes both
        // panels.
        list.performItemClick(null, 1, 1);

        assertSame(activity.markers.get(2), activity.selectedMarker);
        assertEquals("鼓屏药店", activity.selectedMarker.getTitle());
        assertFalse(activity.poiDetailPanel.isShowing());
        assertFalse(activity.poiListPanel.isShowing());
    }
}
