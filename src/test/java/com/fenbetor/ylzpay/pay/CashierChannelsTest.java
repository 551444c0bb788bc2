/*
 * Drives PayManager's cashier flow for the WeChat, UnionPay, health-card and unsupported channels.
 * A JSON gateway reply goes to PayManager.refreshData, then callPay dispatches on the reply's
 * channel field. Each channel's SDK entry point records what it received in static fields such as
 * WXAPIFactory.lastRequest and UPPayAssistEx.lastTn, and the tests check those fields. Outcomes
 * arrive as RespBean objects through the callback registered in setUp. PayManager is used as a
 * singleton, so its static callbacks and the SDK classes' recorded fields are reset around every
 * test.
 */
package com.fenbetor.ylzpay.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenbetor.ylzpay.activity.YlzpayActivity;
import com.fenbetor.ylzpay.bean.RespBean;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import payment.sdk.util.AppConfig;

/**
 * The channel cashier pays a charge through the channel the gateway chose. No billing
 * app is present (stand-ins), so nothing ends paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierChannelsTest {
    /**
     * Host activity for callPay and for the intents the cashier starts, inspected through its
     * Robolectric shadow.
     */
    private Activity activity;
    /**
     * Every RespBean the singleton's pay callback reports during one test, in order.
     */
    private final List<RespBean> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback goes on the shared PayManager instance, so it must be set before any
        // callPay in the test.
        PayManager.getInstance().setPayCallback(results::add);
        // The SDK classes keep their last request in static fields, so these are cleared to stop
        // one test's request from satisfying another's assertion.
        WXAPIFactory.lastRequest = null;
        UPPayAssistEx.lastTn = null;
    }

    @After
    public void tearDown() {
        // Both callbacks are static and would otherwise keep pointing at a finished test's lists.
        PayManager.payCallback = null;
        PayManager.resultCallback = null;
    }

    /** A card top-up handed to the cashier and paid by WeChat ends unpaid when WeChat is absent. */
    @Test
    public void topUpPaidByWeChatEndsUnpaidWithoutWeChat() {
        List<RespBean> app = new ArrayList<>();
        // Charge number "O1" with the app's own callback collecting into app, so the cashier's
        // result and the app's result can be checked separately.
        PayManager.getInstance().startPayActivity(activity, "O1", true, app::add);
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(YlzpayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("O1", cashier.getStringExtra("chargeNo"));

        // The channel field picks which credential entry is used; here the WX_APP object supplies
        // the fields of the WeChat request.
        PayManager.refreshData("{\"channel\":\"WX_APP\",\"chargeNo\":\"O1\",\"credential\":{\"WX_APP\":"
                + "{\"appid\":\"wxA\",\"partnerid\":\"P\",\"prepayid\":\"PR1\",\"package\":\"Sign=WXPay\","
                + "\"nonceStr\":\"N\",\"timeStamp\":\"1\",\"sign\":\"S1\"}}}");
        // The false argument runs the payment without the cashier's loading dialog, unlike the
        // dialog test below.
        PayManager.getInstance().callPay(activity, false);

        // prepayid and sign from the credential appear unchanged on the request handed to WeChat.
        assertEquals("PR1", WXAPIFactory.lastRequest.prepayId);
        assertEquals("S1", WXAPIFactory.lastRequest.sign);
        assertEquals(6009, results.get(0).getErrCode());
        // The failure reaches only the cashier's callback; nothing is delivered to the app's
        // callback registered at startPayActivity.
        assertTrue(app.isEmpty());
    }

    /** With the cashier's loading dialog: when WeChat can't be started, the dialog doesn't stay over the cashier. */
    @Test
    public void weChatThatCannotStartClosesTheLoadingDialog() {
        PayManager.refreshData("{\"channel\":\"WX_APP\",\"credential\":{\"WX_APP\":{\"appid\":\"wxA\",\"prepayid\":\"PR1\"}}}");
        PayManager.getInstance().callPay(activity, true);
        // Idling the main looper runs any dismissal that was posted, so the dialog check sees the
        // final state.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6009, results.get(0).getErrCode());
        assertFalse(PayManager.getInstance().loadingDialog.isShowing());
    }

    /** UnionPay gets the gateway's transaction number in production mode; no result comes back. */
    @Test
    public void unionPayGetsTheTransactionNumber() {
        PayManager.refreshData("{\"channel\":\"UP_APP\",\"credential\":{\"UP_APP\":\"TN1\"}}");
        PayManager.getInstance().callPay(activity, false);

        assertEquals("TN1", UPPayAssistEx.lastTn);
        assertEquals("00", UPPayAssistEx.lastMode);
        // Handing UnionPay the transaction number produces no RespBean at this point.
        assertTrue(results.isEmpty());
    }

    @Test
    public void aChannelWithoutItsCredentialIsRefused() {
        // The channel names ICBC_APP, but the credential object has no entry under that key.
        PayManager.refreshData("{\"channel\":\"ICBC_APP\",\"credential\":{}}");
        PayManager.getInstance().callPay(activity, false);

        assertEquals(6005, results.get(0).getErrCode());
        // The refusal carries the message text as well as error code 6005.
        assertEquals("参数不全", results.get(0).getMessage());
    }

    /** The health-card channel opens the SDK with the order; the SDK's cancel comes back as 6001. */
    @Test
    public void healthCardChannelOpensTheSdkAndReportsItsCancel() throws Exception {
        PayManager.refreshData("{\"channel\":\"JKT_APP\",\"credential\":{\"JKT_APP\":"
                + "{\"mId\":\"M1\",\"totalFee\":\"50.00\",\"sign\":\"S2\"}}}");
        PayManager.getInstance().callPay(activity, false);

        // The health-card SDK is started for a result rather than as a plain activity.
        ShadowActivity.IntentForResult sdk = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.fenbetor.ylzpayment.sdk.activity.PayActivity.class.getName(),
                sdk.intent.getComponent().getClassName());
        assertEquals(10, sdk.requestCode);
        // The SDK receives the credential's fields as a JSON string under AppConfig.KEY_PAY_DATA.
        JSONObject order = new JSONObject(sdk.intent.getStringExtra(AppConfig.KEY_PAY_DATA));
        assertEquals("S2", order.getString("sign"));
        assertEquals("50.00", order.getString("totalFee"));

        // Sends the SDK's result the way the SDK itself reports back, here a non-success with code
        // 6001.
        app.ui.pay.PayConfig.sendResult(false, 6001, "用户取消");
        // The result reaches the cashier on the main looper, so it has to be idled before results
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6001, results.get(0).getErrCode());
        // The RespBean also names the payment method it came from.
        assertEquals("健康通支付", results.get(0).getMethod());
    }
}
