/*
 * Signs in, opens the medical-trace list from a home tile and waits for the two visits. It checks
 * each row's visit-type label and then opens both visits' detail screens from the intents the rows
 * start. On the outpatient detail it checks the basic-info page and the first prescribed drug. On
 * the inpatient detail it checks the first discharge drug. The two helpers find a detail page by
 * fragment class and read a list's first data row once its reply has arrived.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.model.ClinRecordPrstrInfoModel;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.elsaria.mobilehosp.view.fragment.medtracedetail.ClinRecordPrstrInfoFragment;
import com.elsaria.mobilehosp.view.fragment.medtracedetail.DisOutPrstrFragment;
import com.elsaria.mobilehosp.view.fragment.medtracedetail.PatBasicInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The visits of the card's patient, newest first, each marked outpatient or inpatient; a visit opens its detail,
 * the outpatient visit with its prescription and the inpatient stay with its discharge medicines.
 */
@RunWith(RobolectricTestRunner.class)
public class MedTraceActivityTest extends HospitalServerTestBase {

    /**
     * Takes the first fragment of the requested class from the detail activity's support fragment
     * manager. If that page was never created, findFirst().get() throws NoSuchElementException, so
     * the test fails at the lookup instead of getting null.
     */
    private static <T extends Fragment> T page(MedTraceDetailActivity detail, Class<T> type) {
        return type.cast(detail.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The drug of the list's first row, once the page's reply has filled it. */
    private static String firstDrug(Fragment page, int listId) {
        ListView list = (ListView) page.getView().findViewById(listId);
        // Footer views count toward getCount, so the list is only filled once the count exceeds
        // the footers. Row 0 is then a data item, which lets the cast below hold.
        Await.until(() -> list.getCount() > list.getFooterViewsCount());
        return ((ClinRecordPrstrInfoModel) list.getItemAtPosition(0)).getDrugName();
    }

    @Test
    public void visitsOfTheCardOpenTheirDetail() {
        MainActivity main = MainEntry.signIn("13800000001", "123456");
        Intent trace = MainEntry.tap(main, main.findViewById(R.id.layoutZhMedicalTrack));
        MedTraceActivity activity = Robolectric.buildActivity(MedTraceActivity.class, trace).setup().get();

        // The visit list loads asynchronously. In this data, row 0 is the inpatient stay and row 1
        // the outpatient visit, as the two label checks below confirm.
        Await.until(() -> activity.adapter.getCount() == 2);
        // Rows are inflated straight from the adapter with no convert view. The test keeps these
        // views and later fires the click on their layouts.
        View inpatient = activity.adapter.getView(0, null, activity.listViewMedTrace);
        assertEquals("住院", ((TextView) inpatient.findViewById(R.id.textPatInType)).getText().toString());
        View outpatient = activity.adapter.getView(1, null, activity.listViewMedTrace);
        assertEquals("门诊", ((TextView) outpatient.findViewById(R.id.textPatInType)).getText().toString());
        outpatient.findViewById(R.id.layoutMedTrace).performClick();

        // Robolectric records the started intent instead of launching it, so the test builds the
        // detail activity itself from that intent.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MedTraceDetailActivity.class.getName(), detail.getComponent().getClassName());
        MedTraceDetailActivity visit = Robolectric.buildActivity(MedTraceDetailActivity.class, detail).setup().get();
        PatBasicInfoFragment basic = page(visit, PatBasicInfoFragment.class);
        // The basic-info page fills in after a reply, so the test waits on the diagnosis text.
        // Once it matches, the doctor field is asserted without another wait.
        Await.until(() -> "上呼吸道感染".equals(((TextView) basic.getView().findViewById(R.id.textClinDescr)).getText().toString()));
        assertEquals("王医生", ((TextView) basic.getView().findViewById(R.id.textClinDoctName)).getText().toString());
        assertEquals("阿莫西林胶囊", firstDrug(page(visit, ClinRecordPrstrInfoFragment.class), R.id.listViewClinRecordPrstrInfo));

        // The inpatient row was inflated before the first detail was built and is clicked only
        // now. getNextStartedActivity hands out intents in order, so the next one is the stay's
        // detail.
        inpatient.findViewById(R.id.layoutMedTrace).performClick();
        MedTraceDetailActivity stay = Robolectric.buildActivity(MedTraceDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("头孢克肟片", firstDrug(page(stay, DisOutPrstrFragment.class), R.id.listViewDisOutPrstr));
    }
}
