/*
 * Binds the ten views of the recharge record detail screen onto RechargeRecordDtlActivity's
 * fields, and clears them again. bind looks up each view by resource id in the given source with
 * findRequiredView, then casts it to the field's type with castView. The quoted string names the
 * field in any failure message. unbind sets the same ten fields back to null. The fields are
 * package-private, which is what lets this binder in the same package assign them directly.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class RechargeRecordDtlActivity$$ViewBinder<T extends RechargeRecordDtlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so every id below must exist
    // in activity_recharge_record_dtl. castView must then match the declared type, for example
    // Button for btnRefund.
    view = finder.findRequiredView(source, R.id.toolbarRechargeRecordDtl, "field 'toolbarRechargeRecordDtl'");
    target.toolbarRechargeRecordDtl = finder.castView(view, R.id.toolbarRechargeRecordDtl, "field 'toolbarRechargeRecordDtl'");
    view = finder.findRequiredView(source, R.id.textCashSum, "field 'textCashSum'");
    target.textCashSum = finder.castView(view, R.id.textCashSum, "field 'textCashSum'");
    view = finder.findRequiredView(source, R.id.textCashItem, "field 'textCashItem'");
    target.textCashItem = finder.castView(view, R.id.textCashItem, "field 'textCashItem'");
    view = finder.findRequiredView(source, R.id.textHospName, "field 'textHospName'");
    target.textHospName = finder.castView(view, R.id.textHospName, "field 'textHospName'");
    view = finder.findRequiredView(source, R.id.textCashStatus, "field 'textCashStatus'");
    target.textCashStatus = finder.castView(view, R.id.textCashStatus, "field 'textCashStatus'");
    view = finder.findRequiredView(source, R.id.textCashTime, "field 'textCashTime'");
    target.textCashTime = finder.castView(view, R.id.textCashTime, "field 'textCashTime'");
    view = finder.findRequiredView(source, R.id.textPayMethod, "field 'textPayMethod'");
    target.textPayMethod = finder.castView(view, R.id.textPayMethod, "field 'textPayMethod'");
    view = finder.findRequiredView(source, R.id.textBankPayNo, "field 'textBankPayNo'");
    target.textBankPayNo = finder.castView(view, R.id.textBankPayNo, "field 'textBankPayNo'");
    view = finder.findRequiredView(source, R.id.textOrderNo, "field 'textOrderNo'");
    target.textOrderNo = finder.castView(view, R.id.textOrderNo, "field 'textOrderNo'");
    view = finder.findRequiredView(source, R.id.btnRefund, "field 'btnRefund'");
    target.btnRefund = finder.castView(view, R.id.btnRefund, "field 'btnRefund'");
  }

  /**
   * After this, any use of these fields in the activity would throw NullPointerException until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbarRechargeRecordDtl = null;
    target.textCashSum = null;
    target.textCashItem = null;
    target.textHospName = null;
    target.textCashStatus = null;
    target.textCashTime = null;
    target.textPayMethod = null;
    target.textBankPayNo = null;
    target.textOrderNo = null;
    target.btnRefund = null;
  }
}
