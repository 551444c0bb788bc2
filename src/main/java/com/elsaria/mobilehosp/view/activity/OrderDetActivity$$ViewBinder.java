/*
 * Copies each view of the order-detail screen into the matching field of an OrderDetActivity, and
 * clears those fields again. bind looks up each layout id on the given source and casts the result
 * to its field's type. unbind nulls the same twenty fields. The field names in the description
 * strings must match the activity's fields, because ButterKnife puts them into the error it raises
 * when a view is missing or has the wrong type.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

/**
 * Type parameter T lets the same binder serve OrderDetActivity or any subclass, since every field
 * assignment goes through the T reference.
 */
public class OrderDetActivity$$ViewBinder<T extends OrderDetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is fetched with findRequiredView, which fails with an error naming the field if the
   * layout lacks that id. castView then converts the view to the field's declared type. The steps
   * run in layout-field order, and the first missing or mistyped view stops the rest from being
   * bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarOrderDet, "field 'toolbarOrderDet'");
    target.toolbarOrderDet = finder.castView(view, R.id.toolbarOrderDet, "field 'toolbarOrderDet'");
    view = finder.findRequiredView(source, R.id.textOrderNo, "field 'textOrderNo'");
    target.textOrderNo = finder.castView(view, R.id.textOrderNo, "field 'textOrderNo'");
    view = finder.findRequiredView(source, R.id.textPayStatus, "field 'textPayStatus'");
    target.textPayStatus = finder.castView(view, R.id.textPayStatus, "field 'textPayStatus'");
    view = finder.findRequiredView(source, R.id.textPrstrNo, "field 'textPrstrNo'");
    target.textPrstrNo = finder.castView(view, R.id.textPrstrNo, "field 'textPrstrNo'");
    view = finder.findRequiredView(source, R.id.textOrderStatus, "field 'textOrderStatus'");
    target.textOrderStatus = finder.castView(view, R.id.textOrderStatus, "field 'textOrderStatus'");
    view = finder.findRequiredView(source, R.id.textBackStatus, "field 'textBackStatus'");
    target.textBackStatus = finder.castView(view, R.id.textBackStatus, "field 'textBackStatus'");
    view = finder.findRequiredView(source, R.id.textPayMoney, "field 'textPayMoney'");
    target.textPayMoney = finder.castView(view, R.id.textPayMoney, "field 'textPayMoney'");
    view = finder.findRequiredView(source, R.id.textOrderTime, "field 'textOrderTime'");
    target.textOrderTime = finder.castView(view, R.id.textOrderTime, "field 'textOrderTime'");
    view = finder.findRequiredView(source, R.id.textDrugStore, "field 'textDrugStore'");
    target.textDrugStore = finder.castView(view, R.id.textDrugStore, "field 'textDrugStore'");
    view = finder.findRequiredView(source, R.id.textExpressNo, "field 'textExpressNo'");
    target.textExpressNo = finder.castView(view, R.id.textExpressNo, "field 'textExpressNo'");
    view = finder.findRequiredView(source, R.id.textExpressName, "field 'textExpressName'");
    target.textExpressName = finder.castView(view, R.id.textExpressName, "field 'textExpressName'");
    view = finder.findRequiredView(source, R.id.textConsigneeName, "field 'textConsigneeName'");
    target.textConsigneeName = finder.castView(view, R.id.textConsigneeName, "field 'textConsigneeName'");
    view = finder.findRequiredView(source, R.id.textConsigneeAddress, "field 'textConsigneeAddress'");
    target.textConsigneeAddress = finder.castView(view, R.id.textConsigneeAddress, "field 'textConsigneeAddress'");
    view = finder.findRequiredView(source, R.id.btnSelectConsignee, "field 'btnSelectConsignee'");
    target.btnSelectConsignee = finder.castView(view, R.id.btnSelectConsignee, "field 'btnSelectConsignee'");
    view = finder.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress'");
    target.layoutAddress = finder.castView(view, R.id.layoutAddress, "field 'layoutAddress'");
    view = finder.findRequiredView(source, R.id.listViewDrugs, "field 'listViewDrugs'");
    target.listViewDrugs = finder.castView(view, R.id.listViewDrugs, "field 'listViewDrugs'");
    // No castView is needed here because the target field is declared as plain View, so the found
    // view is assigned directly.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.btnOrder1, "field 'btnOrder1'");
    target.btnOrder1 = finder.castView(view, R.id.btnOrder1, "field 'btnOrder1'");
    view = finder.findRequiredView(source, R.id.btnOrder2, "field 'btnOrder2'");
    target.btnOrder2 = finder.castView(view, R.id.btnOrder2, "field 'btnOrder2'");
    view = finder.findRequiredView(source, R.id.layoutFooter, "field 'layoutFooter'");
    target.layoutFooter = finder.castView(view, R.id.layoutFooter, "field 'layoutFooter'");
  }

  /**
   * Every field set in bind is reset to null so the activity no longer refers to views from the
   * old layout. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbarOrderDet = null;
    target.textOrderNo = null;
    target.textPayStatus = null;
    target.textPrstrNo = null;
    target.textOrderStatus = null;
    target.textBackStatus = null;
    target.textPayMoney = null;
    target.textOrderTime = null;
    target.textDrugStore = null;
    target.textExpressNo = null;
    target.textExpressName = null;
    target.textConsigneeName = null;
    target.textConsigneeAddress = null;
    target.btnSelectConsignee = null;
    target.layoutAddress = null;
    target.listViewDrugs = null;
    target.view = null;
    target.btnOrder1 = null;
    target.btnOrder2 = null;
    target.layoutFooter = null;
  }
}
