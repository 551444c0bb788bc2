/*
 * Signs into the online clinic and books a specialty-team doctor for today, then a ward doctor for
 * an open day. Each booking is checked against the test server's tables: a new consBooks row, the
 * card's balance and the day's remaining count. book walks the schedule, detail and disease pages
 * in that order and returns only the rows added by its submit. The first booking also follows the
 * success dialog to the history list.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import static com.elsaria.mobilehosp.view.fragment.online.OnlineClinicEntry.next;
import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.model.OnlineClinicInfo;
import com.elsaria.mobilehosp.view.activity.OnlineClinicActivity;
import com.elsaria.mobilehosp.view.activity.OnlineClinicHistoryActivity;
import com.elsaria.mobilehosp.view.activity.online.OnlineMainActivity;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.elsaria.mobilehosp.view.fragment.onlineclinic.OnlineClinicDetailFragment;
import com.elsaria.mobilehosp.view.fragment.onlineclinic.OnlineClinicDiseaseFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** A team and a ward doctor booked from the online clinic's two tabs, each paid from the card the booking form holds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // the schedule's list sits below the doctor's header
public class OnlineBookingTest extends HospitalServerTestBase {

    /**
     * Reads card MZ0001's balance from the patients table on each call, so it reflects every
     * booking made so far.
     */
    private static double balance() {
        return server.rows("patients").stream().filter(p -> "MZ0001".equals(p.get("MzCard").getAsString()))
                .findFirst().get().get("Balance").getAsDouble();
    }

    /**
     * Remaining numbers for a doctor on a day, read from consNums. get() fails the test if no row
     * matches that pair.
     */
    private static int left(String doctId, String day) {
        return server.rows("consNums").stream().filter(n -> doctId.equals(n.get("DoctId").getAsString())
                && day.equals(n.get("ClinDate").getAsString())).findFirst().get().get("HaveCount").getAsInt();
    }

    /**
     * Waits until the clinic's container holds a fragment of the given type, then lets two frames
     * pass so its views are laid out before they are read or clicked.
     */
    private static Fragment shown(OnlineClinicActivity clinic, Class<? extends Fragment> type) {
        Await.until(() -> type.isInstance(clinic.getSupportFragmentManager().findFragmentById(R.id.layoutOnlineClinic)));
        Await.frames(2);
        return clinic.getSupportFragmentManager().findFragmentById(R.id.layoutOnlineClinic);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out yet, hence the
     * frames before the click. The frames after let the click's work run.
     */
    private static void tap(RecyclerView list, int position) {
        Await.frames(2);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Await.frames(2);
    }

    /** From the schedule's row to the success dialog: the doctor's page, the form as it opens, the disease page. */
    private static List<JsonObject> book(OnlineClinicActivity clinic, int row, boolean tryBlanks) {
        // row is the schedule position to tap, so the adapter must hold more than row items first.
        OnlineScheduFragment schedule = (OnlineScheduFragment) shown(clinic, OnlineScheduFragment.class);
        Await.until(() -> schedule.adapter.getItemCount() > row);
        tap(schedule.recyclerView, row);
        clinic.findViewById(R.id.LayoutAppoint).performClick();
        shown(clinic, OnlineClinicDetailFragment.class);
        // The form opens with the user's first card, untouched.
        assertEquals("MZ0001", ((EditText) clinic.findViewById(R.id.textMzCard)).getText().toString());
        // Both waits hold the flow until the latest dialog has closed, so the following click
        // lands on the page and not while a dialog is up.
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        clinic.findViewById(R.id.btnNext).performClick();
        shown(clinic, OnlineClinicDiseaseFragment.class);
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());

        // With tryBlanks set, submit is pressed first with no date and then with no description,
        // checking each refusal toast in that order.
        if (tryBlanks) {
            clinic.findViewById(R.id.btnSubmit).performClick();
            assertEquals("请先填写发病时间", ShadowToast.getTextOfLatestToast());
        }
        // The date picker is accepted with the date it opens on.
        clinic.findViewById(R.id.textDiseaseDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.frames(2);
        if (tryBlanks) {
            clinic.findViewById(R.id.btnSubmit).performClick();
            assertEquals("请先填写病情资料", ShadowToast.getTextOfLatestToast());
        }
        ((EditText) clinic.findViewById(R.id.textDesc)).setText("咳嗽两天");
        // Counting rows before the submit lets skip(before) return just the rows added after the
        // existing ones.
        int before = server.rows("consBooks").size();
        clinic.findViewById(R.id.btnSubmit).performClick();
        // The booking counts as done when the success dialog's button exists, not when a toast
        // appears.
        Await.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnAppointSuccessSure) != null);
        return server.rows("consBooks").stream().skip(before).collect(Collectors.toList());
    }

    @Test
    public void aTeamAndAWardBookingArePaidFromTheCard() {
        OnlineMainActivity online = OnlineClinicEntry.open();
        ViewPager pager = (ViewPager) online.findViewById(R.id.pagerOnline);
        assertEquals("专科团队", pager.getAdapter().getPageTitle(0));
        assertEquals("病区", pager.getAdapter().getPageTitle(1));

        // Specialty team: 王医生's team, its first day (today).
        OnlineTeamFragment team = (OnlineTeamFragment) pager.getAdapter().instantiateItem(pager, 0);
        // The team fragment is instantiated straight from the pager adapter; its adapter stays
        // null until the team list arrives, and exactly one team is expected.
        Await.until(() -> team.adapter != null && team.adapter.getCount() == 1);
        Await.frames(2);
        // Each team row holds its own RecyclerView of doctors; the first doctor of the first row
        // is tapped.
        tap((RecyclerView) team.listView.getChildAt(0).findViewById(R.id.recyclerOnlineDoct), 0);
        OnlineClinicActivity clinic = next(online, OnlineClinicActivity.class);
        String today = LocalDate.now().toString();
        // Reading the count before booking lets the drop of one be checked afterwards.
        int todayLeft = left("DR01", today);
        List<JsonObject> made = book(clinic, 0, true);
        assertEquals(1, made.size());
        assertEquals("DR01", made.get(0).get("DoctId").getAsString());
        assertEquals("MZ0001", made.get(0).get("MzCard").getAsString());
        assertEquals(today, made.get(0).get("ClinDate").getAsString());
        // After this booking the card holds 180.0; the ward booking below brings it to 165.0, so
        // that booking costs 15.0.
        assertEquals(180.0, balance(), 0.001);
        assertEquals(todayLeft - 1, left("DR01", today));

        // The success dialog opens the history, which lists the booking.
        Dialog success = ShadowDialog.getLatestDialog();
        success.findViewById(R.id.btnAppointSuccessSure).performClick();
        // next asserts that the success button started OnlineClinicHistoryActivity and builds that
        // activity from the intent.
        OnlineClinicHistoryActivity history = next(clinic, OnlineClinicHistoryActivity.class);
        ListView rows = (ListView) history.findViewById(R.id.listViewOnlineClinicHistory);
        String bookId = made.get(0).get("BookId").getAsString();
        // The history loads asynchronously, so the test waits until its adapter holds the BookId
        // of the row just created.
        Await.until(() -> rows.getAdapter() != null && IntStream.range(0, rows.getAdapter().getCount())
                .anyMatch(i -> bookId.equals(((OnlineClinicInfo) rows.getAdapter().getItem(i)).getBookId())));

        // Ward: 李医生; the full day is refused, the open one is booked.
        pager.setCurrentItem(1);
        OnlineWardFragment ward = (OnlineWardFragment) pager.getAdapter().instantiateItem(pager, 1);
        // One ward doctor is expected, and the wait on the schedule below expects two days for
        // that doctor.
        Await.until(() -> ward.adapter != null && ward.adapter.getItemCount() == 1);
        tap(ward.recyclerView, 0);
        OnlineClinicActivity wardClinic = next(online, OnlineClinicActivity.class);
        OnlineScheduFragment schedule = (OnlineScheduFragment) shown(wardClinic, OnlineScheduFragment.class);
        Await.until(() -> schedule.adapter.getItemCount() == 2);
        // Tapping the full day at position 1 only shows the refusal toast; the schedule stays on
        // screen, so position 0 can be booked next.
        tap(schedule.recyclerView, 1);
        assertEquals("该日期已无号源，请选择其他日期预约！", ShadowToast.getTextOfLatestToast());
        String day = schedule.adapter.getItem(0).getClinDate();
        int dayLeft = left("DR02", day);
        // tryBlanks is false because the blank-field refusals were already checked on the first
        // booking.
        made = book(wardClinic, 0, false);
        assertEquals("DR02", made.get(0).get("DoctId").getAsString());
        assertEquals(165.0, balance(), 0.001);
        assertEquals(dayLeft - 1, left("DR02", day));
    }
}
