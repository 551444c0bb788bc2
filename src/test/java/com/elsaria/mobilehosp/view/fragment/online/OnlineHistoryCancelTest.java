/*
 * Opens the booking history as a signed-in user, opens the seeded booking ZXMZ1 and cancels it,
 * then checks the server's tables and the screen. The fee goes back onto card MZ0001, DR02's
 * remaining count for that day rises by one, and the booking's ClinStatus becomes "0". The history
 * is kept as an ActivityController so it can be paused and resumed to reload, after which the row
 * shows cancelled and a reopened detail hides cancel.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import static com.elsaria.mobilehosp.view.fragment.online.OnlineClinicEntry.next;
import static com.elsaria.mobilehosp.view.fragment.online.OnlineClinicEntry.started;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.OnlineClinicHistoryActivity;
import com.elsaria.mobilehosp.view.activity.OnlineClinicHistoryDtlActivity;
import com.elsaria.mobilehosp.view.activity.online.OnlineMainActivity;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The booking history, a booking opened and cancelled, its fee back on the card and its number free again. */
@RunWith(RobolectricTestRunner.class)
public class OnlineHistoryCancelTest extends HospitalServerTestBase {

    /**
     * First row of a table whose column, read as a string, equals value. get() fails the test when
     * no row matches.
     */
    private static JsonObject row(String table, String key, String value) {
        return server.rows(table).stream().filter(r -> value.equals(r.get(key).getAsString())).findFirst().get();
    }

    /**
     * Remaining numbers for doctor DR02 on the given day, the only doctor this test touches.
     */
    private static int left(String day) {
        return server.rows("consNums").stream().filter(n -> "DR02".equals(n.get("DoctId").getAsString())
                && day.equals(n.get("ClinDate").getAsString())).findFirst().get().get("HaveCount").getAsInt();
    }

    private static double balance() {
        return row("patients", "MzCard", "MZ0001").get("Balance").getAsDouble();
    }

    /**
     * Reads the status text of the list's first child, so a row must already be laid out at index
     * 0.
     */
    private static String status(ListView rows) {
        return ((TextView) rows.getChildAt(0).findViewById(R.id.textClinStatus)).getText().toString();
    }

    @Test
    public void aCancelledBookingIsRefundedAndShownCancelled() {
        // 李医生 of the ward booked for tomorrow from card MZ0001, fee paid.
        JsonObject booked = row("consBooks", "BookId", "ZXMZ1");
        // The day, the count and the balance are taken before any action, so the later checks
        // compare against the seed instead of fixed numbers.
        String day = booked.get("ClinDate").getAsString();
        int dayLeft = left(day);
        double paid = balance();
        OnlineMainActivity online = OnlineClinicEntry.open();
        online.findViewById(R.id.textOnlineRecord).performClick();
        ActivityController<OnlineClinicHistoryActivity> history = Robolectric.buildActivity(OnlineClinicHistoryActivity.class,
                started(online, OnlineClinicHistoryActivity.class)).setup();
        ListView rows = (ListView) history.get().findViewById(R.id.listViewOnlineClinicHistory);
        // Footer views are subtracted so that exactly one booking row is required, and
        // getChildAt(0) must exist before status reads it.
        Await.until(() -> rows.getCount() - rows.getFooterViewsCount() == 1 && rows.getChildAt(0) != null);
        assertEquals("已预约", status(rows));

        rows.getChildAt(0).findViewById(R.id.layoutHistory).performClick();
        OnlineClinicHistoryDtlActivity detail = next(history.get(), OnlineClinicHistoryDtlActivity.class);
        assertEquals("门诊卡号: MZ0001", ((TextView) detail.findViewById(R.id.textMzCard)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.textNoImage).getVisibility());
        detail.findViewById(R.id.btnCancle).performClick();
        // Waiting until the detail is finishing puts the toast and table reads below after the
        // cancel has completed.
        Await.until(detail::isFinishing);
        assertEquals("取消成功!", ShadowToast.getTextOfLatestToast());

        assertEquals("0", row("consBooks", "BookId", "ZXMZ1").get("ClinStatus").getAsString());
        // The expected balance is the balance read before plus the booking's own Fee column, so
        // the refund must equal exactly that fee.
        assertEquals(paid + booked.get("Fee").getAsDouble(), balance(), 0.001);
        assertEquals(dayLeft + 1, left(day));

        // Back on the history, it reloads and shows the booking cancelled, with nothing left to cancel.
        history.pause().resume();
        Await.until(() -> "已取消".equals(status(rows)));
        rows.getChildAt(0).findViewById(R.id.layoutHistory).performClick();
        // A detail reopened for the cancelled booking must hide its cancel button.
        assertEquals(View.GONE, next(history.get(), OnlineClinicHistoryDtlActivity.class).findViewById(R.id.btnCancle).getVisibility());
    }
}
