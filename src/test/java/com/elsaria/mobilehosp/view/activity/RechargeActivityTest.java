package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.fenbetor.ylzpay.activity.YlzpayActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * J17: top up an outpatient card or an inpatient deposit. The card's balance is shown; "充值" creates a pending cash
 * order and opens the bank's page for it, "一键支付" hands the order to the channel cashier. Nothing is paid here.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest extends HospitalServerTestBase {
    @Before
    public void logIn() {
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setUserToken("tok-u1001");
        ThisApp.userInfo = user;
        Card card = new Card();
        card.setUserCardId("UC1");
        card.setMzCard("MZ0001");
        card.setHospId("0ec2eadf-908a-45ca-adfc-d108da40561e");
        card.setPatName("张三");
        UserInfoManagerNew.getInstance().setmCardList(Collections.singletonList(card));
    }

    private RechargeActivity open(String item) {
        ThisApp.pushRegId = item;
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        Await.until(() -> activity.textLeftMoney.getText().length() > 0);
        return activity;
    }

    private JsonObject lastCashOrder() {
        List<JsonObject> orders = server.rows("cashOrders");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void rechargeOpensTheBankPageForAPendingOrder() {
        RechargeActivity activity = open("MZCost");
        assertEquals("200.0", activity.textLeftMoney.getText().toString());

        activity.textRechargeMoney.setText("50");
        activity.btnRecharge.performClick();

        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JsonObject order = lastCashOrder();
        assertEquals("MZ0001", order.get("ZyMzCard").getAsString());
        assertEquals("01", order.get("PayType").getAsString());
        assertEquals(50.0, order.get("CashSum").getAsDouble(), 0.001);
        assertEquals("1", order.get("CashStatus").getAsString());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderABCActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.fileUrl() + "/pay/abc?OrderNo=" + order.get("OrderNo").getAsString(), page.getStringExtra("URL"));
    }

    @Test
    public void onePayHandsTheInpatientOrderToTheCashier() {
        RechargeActivity activity = open("ZYCost");
        assertEquals("3000.0", activity.textLeftMoney.getText().toString());

        activity.textRechargeMoney.setText("20");
        activity.btnOnePay.performClick();

        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JsonObject order = lastCashOrder();
        assertEquals("ZY0001", order.get("ZyMzCard").getAsString());
        assertEquals("30", order.get("OpType").getAsString());
        assertEquals("02", order.get("PayType").getAsString());
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(YlzpayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(order.get("OrderNo").getAsString(), cashier.getStringExtra("chargeNo"));
    }

    @Test
    public void anAmountOverTheLimitOrdersNothing() {
        RechargeActivity activity = open("MZCost");
        int before = server.rows("cashOrders").size();

        activity.textRechargeMoney.setText("5000.01");
        activity.btnRecharge.performClick();
        Await.frames(5);

        assertEquals("充值金额过大！一次最多充值5000元", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.rows("cashOrders").size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
