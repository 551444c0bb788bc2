/*
 * Drives the nearest-hospital and nearest-drug-store screens by handing each a hand-built AMap fix
 * through onLocationChanged, so no real locator is involved. The hospital test waits until every
 * seeded hospital is listed and checks which one comes first. It then checks that the booking
 * button passes that hospital's server id to the appointment screen. The drug-store test checks
 * that confirm is refused with no store picked, then picks the first store in the popup and
 * expects RESULT_OK carrying that store's id.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** M6 nearest hospitals and M7 nearest drug store, from one location fix. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.autonavi")
public class NearestMapsTest extends HospitalServerTestBase {

    /**
     * Builds a successful fix: error code 0 is AMap's success code. The accuracy is given in
     * metres, so 10f means a 10 m fix.
     */
    static AMapLocation fix(double lat, double lng) {
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10f);
        l.setErrorCode(0);
        return l;
    }

    @Test
    public void nearestHospitalComesFirstAndBooksWithItsId() {
        final NearestHospActivity activity = Robolectric.buildActivity(NearestHospActivity.class).setup().get();
        activity.onLocationChanged(fix(26.0510, 119.3149));

        // Waits for every hosps row, so the check on item 0 sees the complete ordered list rather
        // than a partial one.
        Await.until(() -> activity.adapter.getCount() == server.rows("hosps").size());
        assertEquals("第二人民医院", activity.adapter.getItem(0).getHospName());

        ListView list = (ListView) activity.findViewById(R.id.listViewNearestHosp);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnToAppointmnet).performClick();
        Intent appoint = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointmentActivity.class.getName(), appoint.getComponent().getClassName());
        // The expected id is looked up by hospital name in the server rows, so the assertion holds
        // whatever id the seed gives that hospital.
        String nearestId = server.rows("hosps").stream().filter(h -> "第二人民医院".equals(h.get("HospName").getAsString()))
                .findFirst().get().get("HospId").getAsString();
        assertEquals(nearestId, appoint.getStringExtra("HospIdFromMap"));
    }

    @Test
    public void chosenDrugStoreGoesBackToTheOrder() {
        final NearestDrugStoreActivity activity = Robolectric.buildActivity(NearestDrugStoreActivity.class).setup().get();
        activity.onLocationChanged(fix(26.0800, 119.3000));
        // Pressing confirm before any store is chosen must only show a toast and keep the activity
        // open.
        activity.textCofirm.performClick();
        assertEquals("请选择药店", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.textSelectDrugStore.performClick();
        // the store list is the popup shown last, over the dimmed map
        final ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listViewDrugStore);
        // The popup's adapter can still be null right after opening. The wait therefore checks it
        // exists and that its data rows (count minus footers) equal every shops row.
        Await.until(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getFooterViewsCount() == server.rows("shops").size());

        list.getAdapter().getView(0, null, list).findViewById(R.id.layoutNearestDrugStore).performClick();
        // One frame passes after the row click, so the choice is in place before confirm is
        // pressed.
        Await.frames(1);
        activity.textCofirm.performClick();

        ShadowActivity shadow = shadowOf(activity);
        // With a store chosen, confirm sets RESULT_OK and the id of the first listed store, SH1,
        // in the result intent.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("SH1", shadow.getResultIntent().getStringExtra("DrugStoreId"));
    }
}
