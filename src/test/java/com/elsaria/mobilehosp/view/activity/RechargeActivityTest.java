/*
 * Opens the recharge screen from a home tile or the personal centre. Each test checks what the
 * screen leaves in the server's cashOrders table and which activity it starts. A valid amount must
 * leave a new last order and start either the bank page or the channel cashier with that order's
 * number. An amount over the limit or a lone decimal point must only toast and add no order. The
 * last test changes the card and the outpatient/inpatient spinners and checks that the balance,
 * name and order fields follow the selection. open waits until the card's balance is shown.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.fenbetor.ylzpay.activity.YlzpayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Top up an outpatient card or an inpatient deposit. The card's balance is shown; "充值" creates a pending cash
 * order and opens the bank's page for it, "一键支付" hands the order to the channel cashier. Nothing is paid here.
 * From the personal centre's 预存款 row the user chooses outpatient or inpatient and the card.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest extends HospitalServerTestBase {
    /** Logged in as U1001 (one card, MZ0001), from the home tile 门诊充值 or 住院充值. */
    private RechargeActivity open(int tile) {
        RechargeActivity activity = MainEntry.open(RechargeActivity.class, "13800000001", "123456", R.id.foot_bar_home, tile);
        // The balance arrives from the server after the screen opens; while the text is empty it
        // has not arrived yet.
        Await.until(() -> activity.textLeftMoney.getText().length() > 0);
        return activity;
    }

    private JsonObject lastCashOrder() {
        List<JsonObject> orders = server.rows("cashOrders");
        // The order just created is read as the table's last row.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void rechargeOpensTheBankPageForAPendingOrder() {
        RechargeActivity activity = open(R.id.layoutMzRecharge);
        assertEquals("200.0", activity.textLeftMoney.getText().toString());

        activity.textRechargeMoney.setText("50");
        activity.btnRecharge.performClick();

        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JsonObject order = lastCashOrder();
        assertEquals("MZ0001", order.get("ZyMzCard").getAsString());
        // The bank-page path stores PayType 01, while the one-pay path below stores 02.
        assertEquals("01", order.get("PayType").getAsString());
        assertEquals(50.0, order.get("CashSum").getAsDouble(), 0.001);
        // CashStatus stays 1 because nothing is paid in this test.
        assertEquals("1", order.get("CashStatus").getAsString());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderABCActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.fileUrl() + "/pay/abc?OrderNo=" + order.get("OrderNo").getAsString(), page.getStringExtra("URL"));
    }

    @Test
    public void onePayHandsTheInpatientOrderToTheCashier() {
        RechargeActivity activity = open(R.id.layoutZyRecharge);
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
        // The cashier receives the same order number under the chargeNo extra.
        assertEquals(order.get("OrderNo").getAsString(), cashier.getStringExtra("chargeNo"));
    }

    @Test
    public void anAmountOverTheLimitOrdersNothing() {
        RechargeActivity activity = open(R.id.layoutMzRecharge);
        int before = server.rows("cashOrders").size();

        // One cent over the 5000 limit that the toast states, so the check sits just above the
        // boundary.
        activity.textRechargeMoney.setText("5000.01");
        activity.btnRecharge.performClick();
        // Frames only, not a wait, since nothing should happen. Five frames give any request or
        // launch time to show before the checks below.
        Await.frames(5);

        assertEquals("充值金额过大！一次最多充值5000元", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.rows("cashOrders").size());
        // Besides the unchanged row count, no activity may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLonePointIsNoAmount() {
        RechargeActivity activity = open(R.id.layoutMzRecharge);
        int before = server.rows("cashOrders").size();

        // A lone point is text but no number; it must get the amount-format toast and create no
        // order.
        activity.textRechargeMoney.setText(".");
        activity.btnRecharge.performClick();
        Await.frames(5);

        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.rows("cashOrders").size());
    }

    @Test
    public void thePersonalCentreTopsUpThePickedCardOrTheInpatientNumber() {
        // U1003 holds two cards: MZ0002 (李四) and MZ0003 (王五, 第二人民医院), and the inpatient number ZY0002.
        RechargeActivity activity = MainEntry.open(RechargeActivity.class, "13800000010", "123456",
                R.id.foot_bar_personal_center, R.id.layoutRecharge);
        // Three entries: the all-cards entry at 0, then the user's two cards.
        Await.until(() -> activity.spinnerMzCard.getCount() == 3);
        assertEquals("门诊充值", activity.spinnerItemName.getSelectedItem());
        // With the all-cards entry selected there is no card, so the balance text stays empty.
        assertEquals("", activity.textLeftMoney.getText().toString()); // 全部门诊卡: no card yet

        // Position 2 is the user's second card, MZ0003, which the order check below expects.
        activity.spinnerMzCard.setSelection(2);
        Await.until(() -> activity.textLeftMoney.getText().length() > 0);
        assertEquals("王五", activity.textPatName.getText().toString());
        activity.textRechargeMoney.setText("30");
        activity.btnRecharge.performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JsonObject order = lastCashOrder();
        assertEquals("MZ0003", order.get("ZyMzCard").getAsString());
        // The order carries the hospital of the card picked in the spinner.
        assertEquals("第二人民医院", order.get("HospName").getAsString());

        // Item 1 switches to inpatient top-up and refills the card spinner with the inpatient
        // number. The wait covers both the new balance and the refilled selection.
        activity.spinnerItemName.setSelection(1);
        Await.until(() -> "500.0".equals(activity.textLeftMoney.getText().toString()) && activity.spinnerMzCard.getSelectedItem() != null);
        assertEquals("ZY0002(李四)", activity.spinnerMzCard.getSelectedItem());
    }
}
