package com.elsaria.mobilehosp.view.fragment.online;

import static com.elsaria.mobilehosp.view.fragment.online.OnlineClinicEntry.next;
import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.model.LisList;
import com.elsaria.mobilehosp.view.activity.online.OnlineCheckActivity;
import com.elsaria.mobilehosp.view.activity.online.OnlineMainActivity;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The online check's reports and prescriptions follow the dates picked on the screen; a start after the end is refused. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCheckTest extends HospitalServerTestBase {

    /** Picks the day in the date dialog the field opens. */
    private static void pick(TextView field, LocalDate day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.frames(2);
    }

    /** A start after the shown end is refused and the start stays as it was. */
    private static void refuseStartAfterEnd(TextView begin, TextView end) {
        String shown = begin.getText().toString();
        pick(begin, LocalDate.parse(end.getText().toString()).plusDays(1));
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, begin.getText().toString());
    }

    /** Prescriptions shown on a status tab (0 unconfirmed, 1 confirmed); -1 while the tab shows no list. */
    private static int shown(OnlineCheckActivity activity, int tab) {
        Fragment prst = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OnlinePrstFragment).findFirst().orElse(null);
        Fragment page = prst == null ? null : prst.getChildFragmentManager().findFragmentByTag(OnlinePrstFragment.makeTabTag(R.id.pager, tab));
        if (page == null || page.getView() == null || !page.getView().isShown()) {
            return -1;
        }
        ExpandableListView list = (ExpandableListView) page.getView().findViewById(R.id.listViewPrstrInfo);
        return list.getExpandableListAdapter() == null ? -1 : list.getExpandableListAdapter().getGroupCount();
    }

    @Test
    public void reportsAndPrescriptionsFollowThePickedDates() {
        LocalDate today = LocalDate.now();
        OnlineMainActivity online = OnlineClinicEntry.open();
        online.findViewById(R.id.textOnlineCheck).performClick();
        OnlineCheckActivity activity = next(online, OnlineCheckActivity.class);

        // Reports of the only card over the last month: the chest X-ray of 5 days ago among them.
        OnlineReportFragment report = (OnlineReportFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OnlineReportFragment).findFirst().get();
        Await.until(() -> report.lisAdapter.getCount() > 0 && report.pacsAdapter.getCount() == 1);
        refuseStartAfterEnd(report.textBeginDate, report.textEndDate);
        pick(report.textEndDate, today.minusDays(20));
        pick(report.textBeginDate, today.minusDays(40));
        report.btnSearch.performClick();
        Await.until(() -> report.lisAdapter.getCount() == 1 && "L001".equals(((LisList) report.lisAdapter.getItem(0)).getRptNo()));
        report.radioBtnPacs.performClick();
        Await.until(() -> report.pacsAdapter.getCount() == 0);

        // Prescriptions of the last week: yesterday's is unconfirmed, the one confirmed 20 days ago is out of range.
        activity.findViewById(R.id.radioBtnOnlinePrst).performClick();
        Await.until(() -> shown(activity, 0) == 1 && shown(activity, 1) == 0);
        OnlinePrstFragment prst = (OnlinePrstFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OnlinePrstFragment).findFirst().get();
        prst.pager.setCurrentItem(1, false);
        Await.frames(2);
        refuseStartAfterEnd(prst.textBeginDate, prst.textEndDate);
        pick(prst.textBeginDate, today.minusDays(22));
        pick(prst.textEndDate, today.minusDays(10));
        prst.imgSearchOrders.performClick();
        // Only the shown (confirmed) tab takes the new range and finds the prescription of 20 days ago.
        Await.until(() -> shown(activity, 1) == 1);
        assertEquals(1, shown(activity, 0));

        // Back to the reports and again to the prescriptions: the pages show again, not left blank.
        activity.findViewById(R.id.radioBtnOnlineReport).performClick();
        Await.frames(2);
        activity.findViewById(R.id.radioBtnOnlinePrst).performClick();
        Await.until(() -> shown(activity, 0) == 1);
    }
}
