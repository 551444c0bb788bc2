/*
 * Books an outpatient number through AppointmentActivity, whose container R.id.layoutAppointment
 * holds in turn the doctor list, the doctor's page with a schedule child fragment, and the
 * confirmation form. Each step clicks a row, then waits until the container holds the next
 * fragment type, because the swap and its data arrive through the looper. The server's books rows
 * for the number are read twice: none while no card is chosen, one with U1001 and MZ0001 after
 * confirming. The success dialog leads to the records screen and finishes the booking activity.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.AppointmentActivity;
import com.elsaria.mobilehosp.view.activity.RegisteredRecordActivity;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** Book an outpatient number: doctor list, the doctor's schedule, the number's confirmation with a card, then the records. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentBookingTest extends HospitalServerTestBase {

    /**
     * Collects every booking row for the number id; the test expects none, then exactly one.
     */
    private static List<JsonObject> booksOf(String numId) {
        return server.rows("books").stream().filter(b -> numId.equals(b.get("NumId").getAsString())).collect(Collectors.toList());
    }

    @Test
    public void bookingANumberEndsOnTheRecords() {
        // Logged in as U1001 with the cards the login's card list gives.
        logInWithSeedCards();
        AppointmentActivity activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();

        AppointMainFragment main = (AppointMainFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layoutAppointment);
        Await.until(() -> main.doctorAdapter.getCount() > 0);
        assertEquals("DR01", main.doctorAdapter.getItem(0).getDoctId());

        // Back from a doctor's page, the hospital spinner still lists each hospital once.
        int hospitals = main.spinnerHospName.getCount();
        // The spinner count saved above is compared after a round trip to a doctor's page and
        // back.
        main.listViewDoctor.performItemClick(null, 0, 0);
        Await.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layoutAppointment)
                instanceof AppointDoctDetailFragment);
        // Back pops the doctor's page and main's view is rebuilt, so the wait checks getView as
        // well.
        activity.onBackPressed();
        Await.until(() -> main.getView() != null && main.doctorAdapter.getCount() > 0);
        assertEquals(hospitals, main.spinnerHospName.getCount());

        main.listViewDoctor.performItemClick(null, 0, 0);
        Await.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layoutAppointment)
                instanceof AppointDoctDetailFragment);
        AppointDoctDetailFragment detail = (AppointDoctDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layoutAppointment);
        // Every link of the chain can still be null while the page loads, so each is checked
        // before the count.
        Await.until(() -> schedule(detail) != null && schedule(detail).adapter != null && schedule(detail).adapter.getCount() > 0);
        AppointDoctScheduleFragment schedule = schedule(detail);
        // The first slot's number id is kept to find its booking rows later.
        String numId = schedule.adapter.getItem(0).getNumId();

        schedule.listViewSchedule.performItemClick(null, 0, 0);
        Await.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layoutAppointment)
                instanceof AppointInfoAffirmFragment);
        AppointInfoAffirmFragment affirm = (AppointInfoAffirmFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layoutAppointment);
        // numInfo stays null until the number's details arrive.
        Await.until(() -> affirm.numInfo != null);

        // No card chosen yet: the confirm button only prompts.
        activity.findViewById(R.id.btnAffirmSubmit).performClick();
        // With no card the click only shows a prompt, so a few frames suffice before checking that
        // no booking was made.
        Await.frames(5);
        assertTrue(booksOf(numId).isEmpty());
        // Dismissed so the prompt does not stay open over the form.
        ShadowDialog.getLatestDialog().dismiss();

        // Index 1 selects the card MZ0001, as the booking row below shows.
        affirm.spinnerAffirmCard.setSelection(1);
        Await.frames(2);
        activity.findViewById(R.id.btnAffirmSubmit).performClick();
        // Waits until the latest dialog is the one holding the success button, not the earlier
        // prompt.
        Await.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnAppointSuccessSure) != null);
        List<JsonObject> books = booksOf(numId);
        assertEquals(1, books.size());
        assertEquals("U1001", books.get(0).get("UserId").getAsString());
        assertEquals("MZ0001", books.get(0).get("PatMzNo").getAsString());

        Dialog success = ShadowDialog.getLatestDialog();
        success.findViewById(R.id.btnAppointSuccessSure).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisteredRecordActivity.class.getName(), next.getComponent().getClassName());
        // The success button both starts the records screen and finishes the booking screen.
        assertTrue(activity.isFinishing());
    }

    /**
     * Looks the schedule child up by tag; returns null until the detail fragment has added it.
     */
    private static AppointDoctScheduleFragment schedule(AppointDoctDetailFragment detail) {
        return (AppointDoctScheduleFragment) detail.getChildFragmentManager().findFragmentByTag("AppointDoctScheduleFragment");
    }
}
