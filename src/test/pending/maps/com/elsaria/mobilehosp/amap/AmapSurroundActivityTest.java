package com.elsaria.mobilehosp.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.elsaria.mobilehosp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** M2: places around the hospital, listed in a side panel; a chosen place opens its marker. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.autonavi")
public class AmapSurroundActivityTest {

    @Test
    public void chosenPlaceInThePanelSelectsItsMarker() {
        AmapSurroundActivity activity = Robolectric.buildActivity(AmapSurroundActivity.class).setup().get();
        activity.markers.clear();
        activity.addPoiMarker(new PoiItem("default_1", new LatLonPoint(26.085204, 119.279928), "示例院区", "示例地址"), -1);
        PoiItem pharmacy = new PoiItem("p1", new LatLonPoint(26.0860, 119.2810), "中心药房", "鼓屏路1号");
        PoiItem bank = new PoiItem("p2", new LatLonPoint(26.0840, 119.2790), "工商银行", "鼓屏路9号");
        activity.poiItems.add(pharmacy);
        activity.poiItems.add(bank);
        activity.addPoiMarker(pharmacy, -1);
        activity.addPoiMarker(bank, -1);

        activity.btnShowList.performClick();
        assertTrue(activity.poiDetailPanel.isShowing());
        ListView list = (ListView) activity.poiDetailPanel.getContentView().findViewById(R.id.listViewPoi);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);

        assertSame(activity.markers.get(2), activity.selectedMarker);
        assertFalse(activity.poiDetailPanel.isShowing());
        assertFalse(activity.poiListPanel.isShowing());
    }

    @Test
    public void failedCategorySearchLeavesTheMapAsItWas() throws Exception {
        AmapSurroundActivity activity = Robolectric.buildActivity(AmapSurroundActivity.class).setup().get();
        activity.radioGroup.check(R.id.btnDrugStore);
        // offline the search answers on the main looper with no result (code 1804)
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals(0, activity.poiItems.size());
        assertEquals(0, activity.markers.size());
    }
}
