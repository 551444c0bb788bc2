package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import hospitalserver.HospitalServer;

/** M6 nearest hospitals and M7 nearest drug store, from one location fix. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.autonavi")
public class NearestMapsTest {
    HospitalServer server;

    @Before
    public void setUp() {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static AMapLocation fix(double lat, double lng) {
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10f);
        l.setErrorCode(0);
        return l;
    }

    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    @Test
    public void nearestHospitalComesFirst() throws Exception {
        final NearestHospActivity activity = Robolectric.buildActivity(NearestHospActivity.class).setup().get();
        activity.onLocationChanged(fix(26.0510, 119.3149));

        assertTrue(await(() -> activity.adapter.getCount() == 2));
        assertEquals("第二人民医院", activity.adapter.getItem(0).getHospName());
    }

    @Test
    public void chosenDrugStoreGoesBackToTheOrder() throws Exception {
        final NearestDrugStoreActivity activity = Robolectric.buildActivity(NearestDrugStoreActivity.class).setup().get();
        activity.onLocationChanged(fix(26.0800, 119.3000));
        activity.showPopups();
        // the store list is the popup shown last, over the dimmed map
        final ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listViewDrugStore);
        assertTrue(await(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getFooterViewsCount() == 2));

        list.getAdapter().getView(0, null, list).findViewById(R.id.layoutNearestDrugStore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.textCofirm.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("SH1", shadow.getResultIntent().getStringExtra("DrugStoreId"));
    }
}
