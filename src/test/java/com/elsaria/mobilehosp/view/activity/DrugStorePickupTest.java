/*
 * Checks a prescription order taken for pickup, from the order confirmation through the store map
 * and back to the order list and the bank page. PrstrOrderTest's helpers reach the confirmation
 * screen and pick the delivery method, and NearestMapsTest.fix gives the map a location. The map's
 * result is passed back with receiveResult, so the confirmation screen gets the store exactly as
 * the map returned it.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An order for pickup takes the store chosen on the map, whose list puts the nearest store first; the
 * order then waits in 订单管理, where 付款 opens the bank's page for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.autonavi")
public class DrugStorePickupTest extends HospitalServerTestBase {
    @Test
    public void aPickupOrderTakesTheNearestStoreAndIsPaidFromTheOrderList() {
        PrstrInfoActivity prstr = MainEntry.openLoggedIn(R.id.foot_bar_personal_center, R.id.layoutMyPrescription, PrstrInfoActivity.class);
        ConfirmOrderActivity confirm = PrstrOrderTest.confirmScreen(prstr);
        // The second delivery method, index 1, is chosen before the store row is tapped.
        PrstrOrderTest.getMethod(confirm, 1);

        confirm.layoutDrugStore.performClick();
        Intent pick = MainEntry.started(confirm, NearestDrugStoreActivity.class);
        NearestDrugStoreActivity map = Robolectric.buildActivity(NearestDrugStoreActivity.class, pick).setup().get();
        map.onLocationChanged(NearestMapsTest.fix(26.0490, 119.3210)); // 150 m from 江滨药店, 4 km from 中心药房
        map.textSelectDrugStore.performClick();
        ListView stores = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listViewDrugStore);
        // The adapter can be null until the stores load, so it is checked first; subtracting the
        // footer views makes 2 mean exactly two stores.
        Await.until(() -> stores.getAdapter() != null && stores.getAdapter().getCount() - stores.getFooterViewsCount() == 2);
        // Row 0 is 江滨药店 at 150 m, ahead of 中心药房 at 4 km, which shows the list puts the nearest
        // store first.
        View nearest = stores.getAdapter().getView(0, null, stores);
        assertEquals("江滨药店", ((TextView) nearest.findViewById(R.id.textDrugStoreName)).getText().toString());
        nearest.findViewById(R.id.layoutNearestDrugStore).performClick();
        // One frame lets the row's click take effect before the map's confirm is pressed.
        Await.frames(1);
        map.textCofirm.performClick();
        // The map's result intent is delivered to the confirmation screen under the same request
        // intent that started the map.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());

        confirm.btnConfirm.performClick();
        OrdersManageActivity orders = MainEntry.next(confirm, OrdersManageActivity.class);
        JsonObject order = server.rows("orders").stream().filter(o -> "CF001".equals(o.get("PrstrNo").getAsString())).findFirst().get();
        // The stored order carries the picked store's id SH2 and its name.
        assertEquals("SH2", order.get("SendShopperId").getAsString());
        assertEquals("江滨药店", order.get("SendShopper").getAsString());
        // Waits until the list shows as many orders as the server holds, so row 0 is built from
        // loaded data.
        Await.until(() -> orders.ordersAdapter.getCount() == server.rows("orders").size());
        orders.ordersAdapter.getView(0, null, orders.listViewOrders).findViewById(R.id.btnOrder2).performClick();
        // Two frames let the payment sheet fragment attach before it is looked up by its tag.
        Await.frames(2);
        DialogFragment sheet = (DialogFragment) orders.getFragmentManager().findFragmentByTag("PayOrderDetailDialog");
        sheet.getDialog().findViewById(R.id.btnConfirmPay).performClick();
        Intent bank = MainEntry.started(orders, PayOrderABCActivity.class);
        assertEquals(server.fileUrl() + "/pay/abc?OrderNo=" + order.get("OrderNo").getAsString(), bank.getStringExtra("URL"));
    }
}
