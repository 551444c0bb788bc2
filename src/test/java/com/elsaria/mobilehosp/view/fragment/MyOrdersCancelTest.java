/*
 * Cancels an unpaid food order and an unpaid nursing order through their order screens and checks
 * the server's rows. Each test opens the screen from the service-centre tab, picks among the
 * activity's fragments the one whose status is 6, clicks the cancel view of its only row and
 * confirms the dialog, then waits for the row to leave the list. The server then holds orderStates
 * 3 for that order.
 */
package com.elsaria.mobilehosp.view.fragment;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.elsaria.mobilehosp.view.activity.MainEntry;
import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.BaseActivity;
import com.elsaria.mobilehosp.view.activity.MyFoodActivity;
import com.elsaria.mobilehosp.view.activity.MyNursingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

/** From the 服务中心 tab, an unpaid food or nursing order is cancelled on the 待付款 tab and the server holds it as cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersCancelTest extends HospitalServerTestBase {
    /**
     * Returns the first fragment of the class that the predicate accepts; the tabs share one
     * class, so the test tells them apart by status.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T unpaidTab(BaseActivity activity, Class<T> type, Predicate<T> unpaid) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // isInstance is checked before the unchecked cast, so the predicate only sees
            // fragments of the class.
            if (type.isInstance(f) && unpaid.test((T) f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no unpaid tab");
    }

    /**
     * Reads orderStates of the row whose id matches; findFirst().get() throws if none does.
     */
    private static String state(String table, String id) {
        return server.rows(table).stream().filter(o -> id.equals(o.get("id").getAsString())).findFirst().get().get("orderStates").getAsString();
    }

    /**
     * Presses the positive button of the latest dialog, the cancel confirmation.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anUnpaidFoodOrderIsCancelled() {
        MyFoodActivity activity = MainEntry.openLoggedIn(R.id.foot_bar_server_center, R.id.layoutMyFood, MyFoodActivity.class);
        // Status 6 picks the unpaid tab.
        MyFoodFragment unpaid = unpaidTab(activity, MyFoodFragment.class, f -> f.status == 6);
        // The adapter stays null until the tab's first reply, so it is checked before its count.
        Await.until(() -> unpaid.adapter != null && unpaid.adapter.getCount() == 1);

        // The row view comes straight from the adapter, so the click reaches the listener getView
        // set on the cancel view.
        unpaid.adapter.getView(0, null, unpaid.listView).findViewById(R.id.textFoodCancel).performClick();
        confirm();
        Await.until(() -> unpaid.adapter.getCount() == 0);
        // After the cancel, food_2 holds orderStates 3.
        assertEquals("3", state("foodOrders", "food_2"));
    }

    @Test
    public void anUnpaidNursingOrderIsCancelled() {
        MyNursingActivity activity = MainEntry.openLoggedIn(R.id.foot_bar_server_center, R.id.layoutMyNursing, MyNursingActivity.class);
        MyNursingFragment unpaid = unpaidTab(activity, MyNursingFragment.class, f -> f.status == 6);
        Await.until(() -> unpaid.adapter != null && unpaid.adapter.getCount() == 1);

        unpaid.adapter.getView(0, null, unpaid.listView).findViewById(R.id.textNursingCancel).performClick();
        confirm();
        Await.until(() -> unpaid.adapter.getCount() == 0);
        // The nursing order nursing_1 likewise ends with orderStates 3.
        assertEquals("3", state("nursingOrders", "nursing_1"));
    }
}
