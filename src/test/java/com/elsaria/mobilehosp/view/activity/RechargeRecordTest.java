/*
 * Drives top-ups and refunds through the top-up screen against the server held by the test base,
 * then checks the server's balances. Each test opens the screen from the main entry, tops up twice
 * or once, has the server confirm the paid order, and opens the record list to refund from a
 * record's detail screen. The helpers chain: topUp yields the order number that refund looks up in
 * the list records returned, and balance reads the patient row to show that a confirmed top-up
 * raised the balance and the refund lowered it again. Every helper takes the intent the previous
 * click queued, so the calls must run in this order.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The top-up screen's 记录 lists the top-ups of its own kind; a row opens the record, whose 退款 refunds a paid top-up. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordTest extends HospitalServerTestBase {

    /** Tops up the amount with 充值 and returns the order number the bank's page is opened for. */
    private static String topUp(RechargeActivity recharge, String amount) {
        recharge.textRechargeMoney.setText(amount);
        recharge.btnRecharge.performClick();
        // The order request is answered asynchronously; peek leaves the started intent queued so
        // the next line can take it.
        Await.until(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        // The greedy .* removes everything up to the last "OrderNo=" on the line, so a URL ending
        // in ?OrderNo=R7 yields R7.
        return shadowOf(recharge).getNextStartedActivity().getStringExtra("URL").replaceAll(".*OrderNo=", "");
    }

    /**
     * Opens the record list from the top-up screen and waits until it holds exactly count rows, so
     * a refund never searches a list still being filled.
     */
    private static RechargeRecordActivity records(RechargeActivity recharge, int count) {
        recharge.btnToRecord.performClick();
        // Built from the queued intent, so the list gets the extras the record button set, such as
        // the record type checked later.
        RechargeRecordActivity list = Robolectric.buildActivity(RechargeRecordActivity.class,
                shadowOf(recharge).getNextStartedActivity()).setup().get();
        Await.until(() -> list.adapter.getCount() == count);
        return list;
    }

    /** Opens the record of the order from the list, confirms its refund and returns the toast shown. */
    private static String refund(RechargeRecordActivity list, String orderNo) {
        // Clicks each row whose order number matches; if none matches, this loop starts nothing.
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (list.adapter.getItem(i).getOrderNo().equals(orderNo)) {
                list.listViewRechargeRecord.performItemClick(null, i, i);
            }
        }
        Intent opened = shadowOf(list).getNextStartedActivity();
        RechargeRecordDtlActivity record = Robolectric.buildActivity(RechargeRecordDtlActivity.class, opened).setup().get();
        assertEquals(orderNo, record.textOrderNo.getText().toString());
        // Clears earlier toasts so the wait below can only be met by the refund's reply.
        ShadowToast.reset();
        record.btnRefund.performClick();
        // The refund request is sent only once the dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // Joins toast and status as toast/status, so one assertEquals checks both the message and
        // the record's status line.
        return ShadowToast.getTextOfLatestToast() + "/" + record.textCashStatus.getText();
    }

    /**
     * Reads Balance from the first row of table whose key column equals no; findFirst().get()
     * throws if no row matches.
     */
    private static double balance(String table, String key, String no) {
        return server.rows(table).stream().filter(r -> no.equals(r.get(key).getAsString())).findFirst().get().get("Balance").getAsDouble();
    }

    @Test
    public void aPaidOutpatientTopUpIsRefundedAndAPendingOneIsNot() {
        // Logs in with the phone and password, then taps the home tab and the outpatient top-up
        // tile.
        RechargeActivity recharge = MainEntry.open(RechargeActivity.class, "13800000001", "123456", R.id.foot_bar_home, R.id.layoutMzRecharge);
        // The balance is read from the server first, so topping up before 200.0 shows would race
        // that reply.
        Await.until(() -> "200.0".equals(recharge.textLeftMoney.getText().toString()));
        String paid = topUp(recharge, "50");
        server.confirmPayment(paid); // the bank's notice
        String pending = topUp(recharge, "20");
        // Only the confirmed 50 counts: 200 + 50 = 250, while the unconfirmed 20 leaves the
        // balance alone.
        assertEquals(250.0, balance("patients", "MzCard", "MZ0001"), 0.001);

        RechargeRecordActivity list = records(recharge, 3); // with the seed's earlier top-up
        // The outpatient tile opens the list with record type MZ.
        assertEquals("MZ", list.recordType);
        assertEquals(paid + "/退款成功", refund(list, paid));
        // The refund takes the 50 back off: 250 - 50 = 200.
        assertEquals(200.0, balance("patients", "MzCard", "MZ0001"), 0.001);
        // The pending top-up is refused and its status stays 待支付.
        assertEquals("该订单不能退款/待支付", refund(list, pending));
    }

    @Test
    public void aPaidInpatientTopUpIsRefundedFromTheInpatientRecords() {
        RechargeActivity recharge = MainEntry.open(RechargeActivity.class, "13800000001", "123456", R.id.foot_bar_home, R.id.layoutZyRecharge);
        Await.until(() -> "3000.0".equals(recharge.textLeftMoney.getText().toString()));
        String paid = topUp(recharge, "200");
        server.confirmPayment(paid);
        // 3000 + 200 = 3200 once the server confirms.
        assertEquals(3200.0, balance("zyPats", "ZyPatNo", "ZY0001"), 0.001);

        // One row: the list opened from the inpatient tile holds only this top-up.
        RechargeRecordActivity list = records(recharge, 1);
        assertEquals("ZY", list.adapter.getItem(0).getCardType());
        assertEquals(paid + "/退款成功", refund(list, paid));
        // The refund brings it back: 3200 - 200 = 3000.
        assertEquals(3000.0, balance("zyPats", "ZyPatNo", "ZY0001"), 0.001);
    }
}
