/*
 * Follows an inpatient stay from the home tile to its reports: ZyRecordActivity shows stays in an
 * expandable list, the chosen stay opens QueryReportZyActivity, and each of its lab and imaging
 * lists opens a detail screen. Each step builds the next activity from the intent the previous
 * click queued, and waits on adapter counts or field text because the data comes from the server.
 */
package com.elsaria.mobilehosp.view.activity;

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

/** The user's inpatient number lists its stays, newest first; a stay opens its lab and imaging reports and each opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ZyRecordReportsTest extends HospitalServerTestBase {
    @Test
    public void aStayOpensItsLabAndImagingReports() {
        // signIn logs in, and tap returns the intent the report tile started.
        MainActivity main = MainEntry.signIn("13800000001", "123456");
        Intent records = MainEntry.tap(main, main.findViewById(R.id.layoutZyReport));
        ZyRecordActivity zy = Robolectric.buildActivity(ZyRecordActivity.class, records).setup().get();
        Await.until(() -> zy.adapter.getGroupCount() == 1);
        // Clicking flat position 0 expands the only group; its children load afterwards.
        zy.expandableListView.performItemClick(null, 0, 0);
        // Three child rows, one being the header, so this number has two stays.
        Await.until(() -> zy.adapter.getChildrenCount(0) == 3);
        zy.expandableListView.performItemClick(null, 2, 0); // the header row, then the newest stay

        Intent stay = shadowOf(zy).getNextStartedActivity();
        assertEquals(QueryReportZyActivity.class.getName(), stay.getComponent().getClassName());
        QueryReportZyActivity reports = Robolectric.buildActivity(QueryReportZyActivity.class, stay).setup().get();
        assertEquals("ZY0001(2)", reports.textZyPatNo.getText().toString());
        Await.until(() -> reports.lisAdapter.getCount() == 1 && reports.pacsAdapter.getCount() == 1);

        // The lab list is the one shown first, so its row is clicked without switching tabs.
        reports.listViewLis.performItemClick(null, 0, 0);
        Intent lis = shadowOf(reports).getNextStartedActivity();
        ReportDetailLisActivity lisDetail = Robolectric.buildActivity(ReportDetailLisActivity.class, lis).setup().get();
        // Row 0 holds the column heads, so the checked values are read from row 1.
        Await.until(() -> lisDetail.adapter.getCount() == 2); // the column heads, then the item
        assertEquals("谷丙转氨酶", lisDetail.adapter.getItem(1).getCheckItem());
        assertEquals("32", lisDetail.adapter.getItem(1).getResult());

        // The imaging list is shown only after its radio button is pressed.
        reports.radioBtnPacs.performClick();
        reports.listViewPacs.performItemClick(null, 0, 0);
        Intent pacs = shadowOf(reports).getNextStartedActivity();
        ReportDetailPacsActivity pacsDetail = Robolectric.buildActivity(ReportDetailPacsActivity.class, pacs).setup().get();
        // The detail fields carry their labels inside the text, so the full strings are compared.
        Await.until(() -> pacsDetail.textCheckConclusion.getText().toString().equals("检查结论: 肝胆未见异常"));
        assertEquals("检查项目: 腹部B超", pacsDetail.textCheckItem.getText().toString());
    }
}
