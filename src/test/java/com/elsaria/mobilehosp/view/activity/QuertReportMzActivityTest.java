/*
 * Signs in, opens the outpatient report screen and counts the expected lab reports from the
 * server's lis rows. A row counts if it is for MZ0001, has MzFlag 0 and is dated on or after the
 * begin date the screen shows. Once both lists are loaded, the first lab report must open its
 * detail with RptNo L002, three items and the trend of item 1. Switching to the imaging tab, the
 * first row must open the imaging detail for R001.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card's outpatient lab reports of the last month, newest first, open with their items under the plain lab columns, and an item with its trend; the imaging tab opens its own. */
@RunWith(RobolectricTestRunner.class)
public class QuertReportMzActivityTest extends HospitalServerTestBase {
    @Test
    public void reportsOfTheCardOpenTheirDetailAndTrend() {
        MainActivity main = MainEntry.signIn("13800000001", "123456");
        Intent reports = MainEntry.tap(main, main.findViewById(R.id.layoutMzReport));
        QuertReportMzActivity activity = Robolectric.buildActivity(QuertReportMzActivity.class, reports).setup().get();

        String from = activity.textBeginDate.getText().toString();
        // Dates are compared as strings, which matches date order only while both sides use the
        // same fixed-width, year-first form.
        long inRange = server.rows("lis").stream().filter(r -> "MZ0001".equals(r.get("PatId").getAsString())
                && "0".equals(r.get("MzFlag").getAsString()) && r.get("RptDate").getAsString().compareTo(from) >= 0).count();
        Await.until(() -> activity.lisAdapter.getCount() == inRange && activity.pacsAdapter.getCount() == 1);
        activity.listViewReport.performItemClick(null, 0, 0);
        Intent lis = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportDetailLisActivity.class.getName(), lis.getComponent().getClassName());
        // L002 heads the list because reports are shown newest first.
        assertEquals("L002", lis.getStringExtra("RptNo"));
        ReportDetailLisActivity lisDetail = Robolectric.buildActivity(ReportDetailLisActivity.class, lis).setup().get();
        Await.until(() -> lisDetail.adapter.getCount() == 3);
        // Item 0 shows the report_re string resource as its result instead of a number.
        assertEquals(lisDetail.getString(R.string.report_re), lisDetail.adapter.getItem(0).getResult());
        assertEquals("11.3", lisDetail.adapter.getItem(1).getResult());
        lisDetail.listView.performItemClick(null, 1, 0);
        curve trend = Robolectric.buildActivity(curve.class, shadowOf(lisDetail).getNextStartedActivity()).setup().get();
        Await.until(() -> trend.yValues != null);
        // The series ends with 11.3, item 1's result in this report, after an earlier 6.2. A delta
        // of 0 demands exact values.
        assertArrayEquals(new double[]{6.2, 11.3}, trend.yValues, 0);

        activity.radioBtnPacs.performClick();
        // After the radio switch, the same list view shows the imaging reports, so position 0 is
        // now R001.
        activity.listViewReport.performItemClick(null, 0, 0);
        Intent pacs = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportDetailPacsActivity.class.getName(), pacs.getComponent().getClassName());
        assertEquals("R001", pacs.getStringExtra("RptNo"));
    }
}
