/*
 * Drives the online-consultation path against the test server: log in, open the doctor list from
 * the main screen, apply the status and title filters, pay a doctor's fee at the bank, then open
 * the chat. The helpers read doctor names from the pager's first ListView, pick a filter dialog
 * entry and wait for the list to be replaced, tap a row's btnAppoint, and fetch the DR01 row from
 * askOrders. The steps must run in order, because the same tap on 王医生's row asks for payment
 * before confirmPayment and opens the chat after it.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.activity.ChatActivity;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.pay.PayDetailDialog;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** From the home tile 在线问诊, the status and title filters narrow the doctors; a doctor's fee is paid at the bank, then 咨询 opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class DoctListActivityTest extends HospitalServerTestBase {

    /**
     * Collects doctor names in adapter order and skips any item that is not a DoctInfo, so only
     * doctors are compared with the expected list.
     */
    private static List<String> doctors(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof DoctInfo) {
                names.add(((DoctInfo) list.getAdapter().getItem(i)).getDoctName());
            }
        }
        return names;
    }

    /** Picks an entry in a filter button's dialog and returns the doctors the server then sends. */
    private static List<String> filter(Button button, int entry, ListView list) {
        // The first item is kept by reference, so the wait below ends only when the adapter holds
        // a different object at position 0, meaning the server's filtered reply has replaced the
        // old list.
        Object before = list.getAdapter().getItem(0);
        // A raw ACTION_DOWN is dispatched instead of performClick, so the filter dialog has to
        // appear on touch-down for the next line to find it.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // clickOnItem takes a zero-based index, so both filter calls below pick the second entry
        // of their dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        Await.until(() -> list.getAdapter().getItem(0) != before);
        return doctors(list);
    }

    private static void consult(ListView list, int row) {
        // The row view is built from the adapter with no recycled view, so its button can be
        // clicked without the list being laid out.
        list.getAdapter().getView(row, null, list).findViewById(R.id.btnAppoint).performClick();
    }

    private JsonObject askOrder() {
        // get() throws NoSuchElementException while askOrders has no row for DR01.
        return server.rows("askOrders").stream().filter(o -> "DR01".equals(o.get("DoctId").getAsString())).findFirst().get();
    }

    @Test
    public void filtersThenAPaidConsultationOpensTheChat() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.textPhone.setText("13800000001");
        login.textPwd.setText("123456");
        login.btnLogin.performClick();
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.layoutZhInquiry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The tile's click can start other activities first, so intents are popped until the one
        // naming DoctListActivity.
        while (!DoctListActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity(); // the start's own requests (permissions) come first
        }
        DoctListActivity activity = Robolectric.buildActivity(DoctListActivity.class, next).setup().get();
        ListView list = (ListView) activity.pagerAdapter.getItem(0).getView().findViewById(R.id.listViewDocts);
        // Filtering starts from the unfiltered state only once two doctors have loaded and the
        // title button's text ends in 全部.
        Await.until(() -> doctors(list).size() == 2 && activity.btnPosition.getText().toString().endsWith("全部"));
        // Each call pops one started intent, so the empty loop drains them all; later peeks then
        // see only what the payment and consult taps start.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the screen's own permission requests
        }

        assertEquals(Arrays.asList("王医生", "李医生"), filter(activity.btnStatu, 1, list));
        // The second title entry leaves 王医生 alone at row 0, the row both consult taps use.
        assertEquals(Arrays.asList("王医生"), filter(activity.btnPosition, 1, list));

        consult(list, 0);
        // Both type and visibility are checked, so a dialog of another kind or one not yet shown
        // does not end the wait.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog fee = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("需要付费10.0元，请问继续支付吗？", ((TextView) fee.findViewById(android.R.id.message)).getText().toString());
        fee.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> activity.getFragmentManager().findFragmentByTag("PayOrderDetailDialog") != null);
        Dialog sheet = ((PayDetailDialog) activity.getFragmentManager().findFragmentByTag("PayOrderDetailDialog")).getDialog();
        sheet.findViewById(R.id.layoutYingHangKa).performClick();
        // Picking the bank-card option writes PayType into the DR01 ask-order row; the wait
        // ensures it is stored before payment is confirmed.
        Await.until(() -> askOrder().has("PayType"));
        sheet.findViewById(R.id.btnConfirmPay).performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The order number is read from the server so the expected URL below is built for this
        // same order, for example fileUrl + /pay/abc?OrderNo= followed by that number.
        String orderNo = askOrder().get("OrderNo").getAsString();
        Intent bank = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderABCActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals(server.fileUrl() + "/pay/abc?OrderNo=" + orderNo, bank.getStringExtra("URL"));

        // Only after this returns true does the second tap on row 0 start the chat instead of
        // asking for the fee.
        assertTrue(server.confirmPayment(orderNo)); // the bank's notice
        consult(list, 0);
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat peer is the doctor id with the ys_ prefix, so DR01 gives ys_DR01, and the
        // nickname is the doctor's name.
        assertEquals("ys_DR01", chat.getStringExtra("userName"));
        assertEquals("王医生", chat.getStringExtra("userNick"));
    }
}
