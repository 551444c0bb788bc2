/*
 * Orders food from the service-center tab as the already logged-in U1001 and checks what the
 * server stores. Cart taps on the menu set the counts, the cart total and the prompt line; the
 * confirmation screen takes the address and shows the payment sheet. After paying, the success
 * screen opens and the newest foodOrders row lists each dish with its count.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** From the 服务中心 tab, two dishes are put in the cart and ordered to an address; the order is stored with each dish and its count. */
@RunWith(RobolectricTestRunner.class)
public class FoodOrderTest extends HospitalServerTestBase {
    @Test
    public void twoDishesAreOrderedToTheAddress() {
        FoodActivity menu = MainEntry.openLoggedIn(R.id.foot_bar_server_center, R.id.layoutFood, FoodActivity.class);
        Await.until(() -> menu.adapter.getCount() == 2);
        // Row views are built from the adapter with no recycled view, and their buttons are
        // clicked directly.
        View fish = menu.adapter.getView(0, null, menu.listView);
        View porridge = menu.adapter.getView(1, null, menu.listView);
        fish.findViewById(R.id.imgFoodAdd).performClick();
        fish.findViewById(R.id.imgFoodAdd).performClick();
        porridge.findViewById(R.id.imgFoodAdd).performClick();
        porridge.findViewById(R.id.imgFoodAdd).performClick();
        // Net counts after these taps: fish 2, porridge 2 minus 1 = 1, giving the 3 items in the
        // prompt.
        porridge.findViewById(R.id.imgFoodSub).performClick();
        assertEquals("￥41.0", menu.textPrice.getText().toString());
        assertEquals("共3件商品|支持自取", menu.textPrompt.getText().toString());

        menu.layoutTo.performClick();
        Intent cart = shadowOf(menu).getNextStartedActivity();
        FoodConfirmActivity confirm = Robolectric.buildActivity(FoodConfirmActivity.class, cart).setup().get();
        // The phone is prefilled from the logged-in user's 13800000001.
        assertEquals("13800000001", confirm.editPhone.getText().toString());
        confirm.editAddress.setText("内科二病区12床");
        confirm.btnConfirm.performClick();
        // Two frames let the PayMulServerDialog fragment attach before it is looked up by tag.
        Await.frames(2);
        Dialog sheet = ((android.app.DialogFragment) confirm.getFragmentManager().findFragmentByTag("PayMulServerDialog")).getDialog();
        sheet.findViewById(R.id.btnConfirmPay).performClick();
        Await.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        assertEquals(FoodSuccessActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        List<JsonObject> orders = server.rows("foodOrders");
        JsonObject order = orders.get(orders.size() - 1);
        // The title joins each dish as name x count with |, in menu order: 清蒸鱼x2 then 小米粥x1.
        assertEquals("清蒸鱼x2|小米粥x1", order.get("orderTitle").getAsString());
        assertEquals("41.0", order.get("orderMoney").getAsString());
        assertEquals("内科二病区12床", order.get("orderAddress").getAsString());
        assertEquals("6", order.get("orderStates").getAsString());
        // One child per dish, each with its id and its count stored as a string.
        JsonArray dishes = order.getAsJsonArray("children");
        assertEquals(2, dishes.size());
        assertEquals("F1", dishes.get(0).getAsJsonObject().get("dishesId").getAsString());
        assertEquals("2", dishes.get(0).getAsJsonObject().get("dishesNum").getAsString());
        assertEquals("F2", dishes.get(1).getAsJsonObject().get("dishesId").getAsString());
        assertEquals("1", dishes.get(1).getAsJsonObject().get("dishesNum").getAsString());
    }
}
