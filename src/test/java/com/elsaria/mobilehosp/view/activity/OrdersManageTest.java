/*
 * Opens order management while logged in and waits for two orders, DD0 at row 0 and DD1 at row 1.
 * On DD0's detail it first requests a refund without a reason, which must only toast, then with a
 * reason. It checks the server's refund status and reason and the detail's refund text. It then
 * confirms receipt and expects order status 4. Finally DD1 is cancelled from its list row, which
 * must set the order status and prescription CF003's status to 0. The helpers read one server row
 * by a key column and press the positive button of the latest alert.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 订单管理 — the shipped order's detail asks for a refund (a reason is required) and confirms receipt; the unpaid
 * order is cancelled from the list, which makes its prescription unpaid again.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersManageTest extends HospitalServerTestBase {

    private static JsonObject row(String table, String key, String value) {
        // findFirst().get() throws when no row matches, so a missing row fails the test at the
        // lookup.
        return server.rows(table).stream().filter(r -> value.equals(r.get(key).getAsString())).findFirst().get();
    }

    private static void confirm() {
        // The refund, the receipt and the cancel below are each completed by pressing the positive
        // button of the latest alert.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anOrderIsRefundedReceivedOrCancelled() {
        OrdersManageActivity orders = MainEntry.openLoggedIn(R.id.foot_bar_personal_center, R.id.layoutOrderManager, OrdersManageActivity.class);
        Await.until(() -> orders.ordersAdapter.getCount() == 2);

        // the newer order (shipped, paid) first
        orders.ordersAdapter.getView(0, null, orders.listViewOrders).findViewById(R.id.layoutOrdersItem).performClick();
        OrderDetActivity detail = MainEntry.next(orders, OrderDetActivity.class);
        // The status label's prefix alone is five characters long, so a longer text means the
        // loaded status has been appended.
        Await.until(() -> detail.textOrderStatus.length() > 5);
        assertEquals("订单状态：商家已发货", detail.textOrderStatus.getText().toString());

        detail.btnOrder1.performClick();
        RefundActivity refund = MainEntry.next(detail, RefundActivity.class);
        refund.btnRefund.performClick();
        // An empty reason must stop at the toast, so no confirmation alert is pressed here.
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        refund.textRefundReason.setText("医生已换药");
        refund.btnRefund.performClick();
        confirm();
        // The refund screen finishing marks the request as done, and only then are the server
        // row's fields checked.
        Await.until(refund::isFinishing);
        assertEquals("2", row("orders", "OrderNo", "DD0").get("BackApplSatus").getAsString());
        assertEquals("医生已换药", row("orders", "OrderNo", "DD0").get("BackReason").getAsString());
        // The detail screen, still open under the refund screen, updates its refund line
        // asynchronously, hence the wait.
        Await.until(() -> "退款状态：退款审核中".equals(detail.textBackStatus.getText().toString()));

        detail.btnOrder2.performClick();
        confirm();
        Await.until(() -> "订单状态：待评价".equals(detail.textOrderStatus.getText().toString()));
        assertEquals("4", row("orders", "OrderNo", "DD0").get("OrderStatus").getAsString());

        // Row 1 is the unpaid DD1, and its btnOrder1 cancels it directly from the list without
        // opening the detail.
        orders.ordersAdapter.getView(1, null, orders.listViewOrders).findViewById(R.id.btnOrder1).performClick();
        confirm();
        Await.until(() -> "取消订单成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", row("orders", "OrderNo", "DD1").get("OrderStatus").getAsString());
        assertEquals("0", row("prstrs", "PrstrNo", "CF003").get("Status").getAsString());
    }
}
