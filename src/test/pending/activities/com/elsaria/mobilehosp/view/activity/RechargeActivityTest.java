package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.stub.HospitalServer;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.fenbetor.ylzpay.activity.YlzpayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/**
 * J17: top up an outpatient card. The balance of the only card is shown; "一键支付" creates a cash
 * order and hands its number to the ylzpay cashier, "充值" asks for the bank page and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private HospitalServer server;
    private RechargeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
        UserInfo user = new UserInfo();
        user.setUserId("U1");
        ThisApp.userInfo = user;
        Card card = new Card();
        card.setUserCardId("C1");
        card.setMzCard("M1");
        card.setHospId("H1");
        card.setPatName("张三");
        UserInfoManagerNew.getInstance().setmCardList(Collections.singletonList(card));
        ThisApp.pushRegId = "MZCost";

        server.reply("SearchMzCardBalance", "{\"MzCard\":\"M1\",\"Balance\":100.0,\"UnChargeSum\":120.5}");
        server.reply("CreateMzCashOrder", "{\"OrderNo\":\"O1\",\"OrderDateTime\":\"2026-12-15 10:00:00\"}");
        server.reply("PayABCMent", "\"http://bank.test/pay?o=O1\"");
        activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        Await.until(() -> activity.textLeftMoney.getText().length() > 0);
    }

    @After
    public void stopServer() {
        ThisApp.pushRegId = null;
        server.stop();
    }

    @Test
    public void balanceOfTheOnlyCardIsShown() {
        Map<String, Object> balance = server.request("SearchMzCardBalance");
        assertEquals("M1", balance.get("MzCard"));
        assertEquals("H1", balance.get("HospId"));
        assertEquals("100.0", activity.textLeftMoney.getText().toString());
        assertEquals("尚需缴纳：20.5 元", activity.textNeedMoney.getText().toString());
    }

    @Test
    public void onePayHandsTheOrderToTheCashier() {
        activity.textRechargeMoney.setText("50");
        activity.btnOnePay.performClick();

        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Map<String, Object> order = server.request("CreateMzCashOrder");
        assertEquals("M1", order.get("MzCard"));
        assertEquals(50.0, ((Number) order.get("CashSum")).doubleValue(), 0.001);
        assertEquals("10", order.get("OpType"));
        assertEquals("02", order.get("PayType"));
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(YlzpayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("O1", cashier.getStringExtra("chargeNo"));
        assertNull(server.request("PayABCMent"));
    }

    @Test
    public void rechargeOpensTheBankPage() {
        activity.textRechargeMoney.setText("50");
        activity.btnRecharge.performClick();

        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("01", server.request("CreateMzCashOrder").get("PayType"));
        Map<String, Object> bank = server.request("PayABCMent");
        assertEquals("O1", bank.get("OrderNo"));
        assertEquals("10", bank.get("OpType"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderABCActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://bank.test/pay?o=O1", page.getStringExtra("URL"));
        assertEquals("10", page.getStringExtra("OpType"));
    }

    @Test
    public void anAmountOverTheLimitIsRefused() {
        activity.textRechargeMoney.setText("5000.01");
        activity.btnOnePay.performClick();
        Await.frames(5);

        assertNull(server.request("CreateMzCashOrder"));
    }

    @Test
    public void anInpatientTopUpOrdersForTheInpatientNumber() {
        ThisApp.pushRegId = "ZYCost";
        server.reply("GetHospZyPatNoList", "[{\"ZyPatNo\":\"Z1\",\"HospId\":\"H1\",\"PatName\":\"张三\"}]");
        server.reply("SearchZyCardBalance", "{\"Balance\":10.0,\"UnChargeSum\":0}");
        RechargeActivity zy = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        Await.until(() -> server.request("SearchZyCardBalance") != null && zy.textLeftMoney.getText().length() > 0);
        assertEquals("Z1", server.request("SearchZyCardBalance").get("ZyCard"));

        zy.textRechargeMoney.setText("20");
        zy.btnOnePay.performClick();
        Await.until(() -> shadowOf(zy).peekNextStartedActivity() != null);
        Map<String, Object> order = server.request("CreateMzCashOrder");
        assertEquals("Z1", order.get("MzCard"));
        assertEquals("30", order.get("OpType"));
    }
}
