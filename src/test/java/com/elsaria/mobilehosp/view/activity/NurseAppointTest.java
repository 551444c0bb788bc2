/*
 * Opens the nursing booking screen while logged in and waits for its two nursing items. It picks
 * the second item through the item dialog and checks that the shown name and price update. After
 * an address is typed and booking is pressed, it drives the pay sheet: the WeChat option raises an
 * alert that is dismissed, and confirm pay must start the success screen. The last nursingOrders
 * row is then checked field by field against the item, price, the user's name and phone, the
 * address and status 6.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** From the 服务中心 tab, a nursing item is booked and paid by WeChat on the pay sheet; the order is stored and the nursing success screen follows. */
@RunWith(RobolectricTestRunner.class)
public class NurseAppointTest extends HospitalServerTestBase {
    @Test
    public void aBookedNursingItemEndsOnTheNursingSuccessScreen() {
        NurseAppointActivity activity = MainEntry.openLoggedIn(R.id.foot_bar_server_center, R.id.layoutNursing, NurseAppointActivity.class);
        // itemNames is filled from the server, so the dialog entry at index 1 exists only after
        // this wait.
        Await.until(() -> activity.itemNames.size() == 2);

        activity.layoutNurseContent.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("陪护", activity.textNurseContext.getText().toString());
        assertEquals("200元", activity.textNurseMoney.getText().toString());
        activity.editNurseAddress.setText("内科二病区12床");
        activity.btnNursingAppoint.performClick();
        // Two frames let the pay sheet be added before it is looked up by its tag.
        Await.frames(2);

        // The sheet is a framework android.app.DialogFragment, so it is found through
        // getFragmentManager rather than the support manager.
        Dialog sheet = ((android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("PayMulServerDialog")).getDialog();
        sheet.findViewById(R.id.layoutSelectPayment).performClick();
        sheet.findViewById(R.id.layoutWeiXin).performClick();
        // Choosing WeChat raises an alert. Dismissing it leaves the pay sheet open, so confirm pay
        // can still be pressed.
        ShadowAlertDialog.getLatestAlertDialog().dismiss(); // "暂无对接商家微信商户，请下单后线下支付"
        sheet.findViewById(R.id.btnConfirmPay).performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NursingSuccessActivity.class.getName(), next.getComponent().getClassName());
        List<JsonObject> orders = server.rows("nursingOrders");
        // The booking's order is read as the table's last row.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("陪护", order.get("orderTitle").getAsString());
        // The server stores the bare number, while the screen shows it with the 元 suffix.
        assertEquals("200", order.get("orderMoney").getAsString());
        assertEquals("张三", order.get("orderName").getAsString());
        assertEquals("13800000001", order.get("orderPhone").getAsString());
        assertEquals("内科二病区12床", order.get("orderAddress").getAsString());
        assertEquals("6", order.get("orderStates").getAsString());
    }
}
