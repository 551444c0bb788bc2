/*
 * Walks a prescription to a paid order. The unpaid tab's single prescription is ticked and made
 * into an order, then delivery and an invoice title are chosen. Confirming must create a server
 * order with that total and title and show the pay sheet. Confirm pay must start the bank activity
 * with a URL built from the server's file URL and the order number. After server.confirmPayment, a
 * fresh prescription screen must list one processed prescription whose child row opens that order
 * as paid. The static helpers return null or -1 while a tab's fragment, view or adapter is
 * missing, so they can be polled inside Await.until.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 我的处方 → tick the unpaid prescription → 生成订单 → delivery with an invoice → the pay sheet opens the bank's
 * page for the new order, which the bank's notice makes paid; the processed prescription then opens its order.
 */
@RunWith(RobolectricTestRunner.class)
public class PrstrOrderTest extends HospitalServerTestBase {

    /** The list page of a tab (0 unpaid, 1 processed); null until it is made. */
    static View page(PrstrInfoActivity activity, int tab) {
        // Looks the tab's fragment up by the tag PrstrInfoActivity.fragmentTag builds from the
        // pager id and tab index. A tab whose fragment has not been made yields null.
        android.support.v4.app.Fragment page = activity.getSupportFragmentManager().findFragmentByTag(PrstrInfoActivity.fragmentTag(R.id.pager, tab));
        return page == null ? null : page.getView();
    }

    static ExpandableListView prescriptions(PrstrInfoActivity activity, int tab) {
        return page(activity, tab) == null ? null : (ExpandableListView) page(activity, tab).findViewById(R.id.listViewPrstrInfo);
    }

    static int shown(PrstrInfoActivity activity, int tab) {
        ExpandableListView list = prescriptions(activity, tab);
        // -1 separates a list that is not built yet from an empty one (0), so waiting for a count
        // of 1 cannot pass early.
        return list == null || list.getExpandableListAdapter() == null ? -1 : list.getExpandableListAdapter().getGroupCount();
    }

    /** From 我的处方, ticks the one unpaid prescription and generates its order (the default address is taken). */
    static ConfirmOrderActivity confirmScreen(PrstrInfoActivity prstr) {
        Await.until(() -> shown(prstr, 0) == 1);
        ExpandableListView list = prescriptions(prstr, 0);
        // The checkbox is clicked on a group view the adapter inflates on demand, not on a
        // laid-out row.
        list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.checkBoxSelectPrstr).performClick();
        page(prstr, 0).findViewById(R.id.btnGenerateOrders).performClick();
        ConfirmOrderActivity confirm = MainEntry.next(prstr, ConfirmOrderActivity.class);
        // The amount text starts empty and is filled once the confirm screen has loaded, so
        // non-empty text marks it ready.
        Await.until(() -> confirm.textOrderAmount.length() > 0);
        return confirm;
    }

    /** Picks the way to get the drugs in the chooser that layoutGetMethod opens (0 delivery, 1 pickup). */
    static void getMethod(ConfirmOrderActivity confirm, int which) {
        confirm.layoutGetMethod.performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, which, which);
    }

    @Test
    public void aTickedPrescriptionBecomesAnOrderPaidAtTheBank() {
        PrstrInfoActivity prstr = MainEntry.openLoggedIn(R.id.foot_bar_personal_center, R.id.layoutMyPrescription, PrstrInfoActivity.class);
        ConfirmOrderActivity confirm = confirmScreen(prstr);
        // The total is shown with two decimals as 101.00, and the server's PaySum must equal it as
        // 101.0 within 0.001.
        assertEquals("101.00", confirm.textOrderAmount.getText().toString());
        getMethod(confirm, 0);
        confirm.btnNeedInvoice.performClick();
        confirm.textInvoiceCompany.setText("鼓楼科技有限公司");
        confirm.btnConfirm.performClick();

        // The orders table is read only once the pay sheet is showing, by which point the test
        // expects the CF001 order to exist.
        Await.until(() -> confirm.getFragmentManager().findFragmentByTag("PayOrderDetailDialog") != null);
        JsonObject order = server.rows("orders").stream().filter(o -> "CF001".equals(o.get("PrstrNo").getAsString())).findFirst().get();
        assertEquals(101.0, order.get("PaySum").getAsDouble(), 0.001);
        assertEquals("鼓楼科技有限公司", order.get("RcptTitle").getAsString());
        DialogFragment sheet = (DialogFragment) confirm.getFragmentManager().findFragmentByTag("PayOrderDetailDialog");
        sheet.getDialog().findViewById(R.id.btnConfirmPay).performClick();
        Intent bank = MainEntry.started(confirm, PayOrderABCActivity.class);
        String orderNo = order.get("OrderNo").getAsString();
        assertEquals(server.fileUrl() + "/pay/abc?OrderNo=" + orderNo, bank.getStringExtra("URL"));

        // confirmPayment must return true for the new order number before the processed tab can
        // list its prescription.
        assertTrue(server.confirmPayment(orderNo));
        // A new prescription screen is opened, so both tabs load again after the payment.
        PrstrInfoActivity again = MainEntry.openLoggedIn(R.id.foot_bar_personal_center, R.id.layoutMyPrescription, PrstrInfoActivity.class);
        Await.until(() -> shown(again, 1) == 1);
        ExpandableListView processed = prescriptions(again, 1);
        // Child 0 of group 0 is the row of the processed prescription that opens its order.
        processed.getExpandableListAdapter().getChildView(0, 0, false, null, processed).performClick();
        OrderDetActivity detail = MainEntry.next(again, OrderDetActivity.class);
        Await.until(() -> detail.textOrderNo.length() > 0);
        // The label keeps its spaced prefix, so the whole text is compared with the order number
        // appended.
        assertEquals("订  单  号：" + orderNo, detail.textOrderNo.getText().toString());
        assertEquals("已支付", detail.textPayStatus.getText().toString());
    }
}
