/*
 * Tests bank-card payment in PayDetailDialog. The logged-in user is set directly on ThisApp, and
 * the dialog is shown over a bare Activity. Choosing the bank card creates a cash order on the
 * server, and its number lands in dialog.orderNo. Confirming then starts PayOrderABCActivity for
 * that order. The test checks both the server's order row and the started intent.
 */
package com.elsaria.mobilehosp.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.view.activity.PayOrderABCActivity;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paying by bank card creates the cash order, then opens the bank's cashier page for it. */
@RunWith(RobolectricTestRunner.class)
public class PayDetailDialogTest extends HospitalServerTestBase {
    @Before
    public void logIn() {
        // Sets the user id and token directly instead of going through the login screen.
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setUserToken("tok-u1001");
        ThisApp.userInfo = user;
    }

    @Test
    public void bankCardPaymentOpensTheBankPageForTheNewOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayDetailDialog dialog = PayDetailDialog.newInstance("门诊充值", null, "12.50", "10",
                "0ec2eadf-908a-45ca-adfc-d108da40561e", "MZ0001");
        dialog.show(activity.getFragmentManager(), "pay");
        // Lets the dialog fragment show, so getDialog returns the dialog and its views.
        Await.frames(2);

        dialog.getDialog().findViewById(R.id.layoutYingHangKa).performClick();
        // Choosing the bank card makes the server request; orderNo stays null until it answers.
        Await.until(() -> dialog.orderNo != null);
        dialog.getDialog().findViewById(R.id.btnConfirmPay).performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        JsonObject order = server.rows("cashOrders").stream()
                .filter(o -> dialog.orderNo.equals(o.get("OrderNo").getAsString())).findFirst().get();
        assertEquals("01", order.get("PayType").getAsString());
        // The amount, passed as the string "12.50", is stored as the number 12.5.
        assertEquals(12.5, order.get("CashSum").getAsDouble(), 0.001);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderABCActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the file server's URL plus "/pay/abc?OrderNo=" and the new order number.
        assertEquals(server.fileUrl() + "/pay/abc?OrderNo=" + dialog.orderNo, page.getStringExtra("URL"));
        // OpType carries the fourth newInstance argument, "10", through to the page.
        assertEquals("10", page.getStringExtra("OpType"));
    }
}
