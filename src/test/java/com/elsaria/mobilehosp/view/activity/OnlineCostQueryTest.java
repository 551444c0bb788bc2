package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.logic.model.OnlineCostQueryData;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The outpatient cost query: a date range picked on the screen, the day rows opening their cost items. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCostQueryTest extends HospitalServerTestBase {

    /** Picks the day in the begin-date dialog the screen opens. */
    private static void pickBeginDate(OnlineCostQueryActivity activity, LocalDate day) {
        activity.beginDate.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.frames(2);
    }

    @Test
    public void thePickedRangeIsQueriedAndADayOpensItsItems() {
        // Logged in as U1001 with the cards the login's card list gives.
        logInWithSeedCards();

        OnlineCostQueryActivity activity = Robolectric.buildActivity(OnlineCostQueryActivity.class).setup().get();
        // The only card is chosen at once and its last month is asked for: two days with costs.
        Await.until(() -> activity.costAdapter.getItemCount() == 2);

        String shownBegin = activity.beginDate.getText().toString();
        pickBeginDate(activity, LocalDate.now().plusDays(5));
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(shownBegin, activity.beginDate.getText().toString());

        pickBeginDate(activity, LocalDate.now().minusDays(5));
        assertEquals(LocalDate.now().minusDays(5).toString(), activity.beginDate.getText().toString());
        activity.btnQuery.performClick();
        Await.until(() -> activity.costAdapter.getItemCount() == 1);
        OnlineCostQueryData day = (OnlineCostQueryData) activity.costRecords.get(0);
        assertEquals(LocalDate.now().minusDays(5).toString(), day.getSumDate());

        RecyclerView list = activity.recyclerOnlineCost;
        Await.frames(2);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1 + day.getSubItems().size(), activity.costAdapter.getItemCount());
        Await.frames(2);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, activity.costAdapter.getItemCount());
    }
}
