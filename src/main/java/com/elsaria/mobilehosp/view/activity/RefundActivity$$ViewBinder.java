/*
 * Binds the four views of the refund form (toolbar, amount text, reason field and submit button)
 * onto RefundActivity's fields, and nulls them in unbind. Each lookup uses findRequiredView, so a
 * layout missing any of these ids makes bind fail. castView must match each field's type, which is
 * an EditText for the reason.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarRefund, "field 'toolbarRefund'");
    target.toolbarRefund = finder.castView(view, R.id.toolbarRefund, "field 'toolbarRefund'");
    view = finder.findRequiredView(source, R.id.textRefundAmount, "field 'textRefundAmount'");
    target.textRefundAmount = finder.castView(view, R.id.textRefundAmount, "field 'textRefundAmount'");
    view = finder.findRequiredView(source, R.id.textRefundReason, "field 'textRefundReason'");
    target.textRefundReason = finder.castView(view, R.id.textRefundReason, "field 'textRefundReason'");
    view = finder.findRequiredView(source, R.id.btnRefund, "field 'btnRefund'");
    target.btnRefund = finder.castView(view, R.id.btnRefund, "field 'btnRefund'");
  }

  @Override public void unbind(T target) {
    target.toolbarRefund = null;
    target.textRefundAmount = null;
    target.textRefundReason = null;
    target.btnRefund = null;
  }
}
