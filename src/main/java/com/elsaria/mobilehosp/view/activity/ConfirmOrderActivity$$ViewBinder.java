/*
 * Copies every view the confirm-order screen needs from its inflated layout into the matching
 * field of a ConfirmOrderActivity, and clears those fields again. bind looks up each id through
 * the ButterKnife finder, which throws when a required view is absent, then casts the view to the
 * field's declared type. unbind sets the same twenty-two fields back to null. bind has to run
 * after the layout is set, and the fields must not be used after unbind.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

/**
 * The bound T extends ConfirmOrderActivity, so subclasses of the activity can use this binder too;
 * the target fields are assigned directly, so they cannot be private.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, usually the activity itself; the single local view is
   * reused for every lookup, and each pair of lines finds a view and then casts it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the exception that findRequiredView throws when the id is
    // not in the layout.
    view = finder.findRequiredView(source, R.id.toolbarConfirmOrder, "field 'toolbarConfirmOrder'");
    // castView converts the view to the field's type, so a layout element of another class fails
    // here at bind time, not later when the field is used.
    target.toolbarConfirmOrder = finder.castView(view, R.id.toolbarConfirmOrder, "field 'toolbarConfirmOrder'");
    view = finder.findRequiredView(source, R.id.btnAddAddress, "field 'btnAddAddress'");
    target.btnAddAddress = finder.castView(view, R.id.btnAddAddress, "field 'btnAddAddress'");
    view = finder.findRequiredView(source, R.id.layoutAddAddress, "field 'layoutAddAddress'");
    target.layoutAddAddress = finder.castView(view, R.id.layoutAddAddress, "field 'layoutAddAddress'");
    view = finder.findRequiredView(source, R.id.textConsigneeName, "field 'textConsigneeName'");
    target.textConsigneeName = finder.castView(view, R.id.textConsigneeName, "field 'textConsigneeName'");
    view = finder.findRequiredView(source, R.id.textConsigneeAddress, "field 'textConsigneeAddress'");
    target.textConsigneeAddress = finder.castView(view, R.id.textConsigneeAddress, "field 'textConsigneeAddress'");
    view = finder.findRequiredView(source, R.id.btnSelectConsignee, "field 'btnSelectConsignee'");
    target.btnSelectConsignee = finder.castView(view, R.id.btnSelectConsignee, "field 'btnSelectConsignee'");
    view = finder.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress'");
    target.layoutAddress = finder.castView(view, R.id.layoutAddress, "field 'layoutAddress'");
    view = finder.findRequiredView(source, R.id.layoutIsNeedInvoice, "field 'layoutIsNeedInvoice'");
    target.layoutIsNeedInvoice = finder.castView(view, R.id.layoutIsNeedInvoice, "field 'layoutIsNeedInvoice'");
    // Like the other pairs, the cast target comes from the field, so this view must be a
    // SwitchButton in the layout.
    view = finder.findRequiredView(source, R.id.btnNeedInvoice, "field 'btnNeedInvoice'");
    target.btnNeedInvoice = finder.castView(view, R.id.btnNeedInvoice, "field 'btnNeedInvoice'");
    view = finder.findRequiredView(source, R.id.textInvoiceCompany, "field 'textInvoiceCompany'");
    target.textInvoiceCompany = finder.castView(view, R.id.textInvoiceCompany, "field 'textInvoiceCompany'");
    view = finder.findRequiredView(source, R.id.layoutNeedInvoice, "field 'layoutNeedInvoice'");
    target.layoutNeedInvoice = finder.castView(view, R.id.layoutNeedInvoice, "field 'layoutNeedInvoice'");
    view = finder.findRequiredView(source, R.id.textGetMethod, "field 'textGetMethod'");
    target.textGetMethod = finder.castView(view, R.id.textGetMethod, "field 'textGetMethod'");
    view = finder.findRequiredView(source, R.id.btnSelectGetMethod, "field 'btnSelectGetMethod'");
    target.btnSelectGetMethod = finder.castView(view, R.id.btnSelectGetMethod, "field 'btnSelectGetMethod'");
    view = finder.findRequiredView(source, R.id.layoutGetMethod, "field 'layoutGetMethod'");
    target.layoutGetMethod = finder.castView(view, R.id.layoutGetMethod, "field 'layoutGetMethod'");
    view = finder.findRequiredView(source, R.id.textDrugStore, "field 'textDrugStore'");
    target.textDrugStore = finder.castView(view, R.id.textDrugStore, "field 'textDrugStore'");
    view = finder.findRequiredView(source, R.id.btnSelectDrugStore, "field 'btnSelectDrugStore'");
    target.btnSelectDrugStore = finder.castView(view, R.id.btnSelectDrugStore, "field 'btnSelectDrugStore'");
    view = finder.findRequiredView(source, R.id.layoutDrugStore, "field 'layoutDrugStore'");
    target.layoutDrugStore = finder.castView(view, R.id.layoutDrugStore, "field 'layoutDrugStore'");
    view = finder.findRequiredView(source, R.id.textPrstrNo, "field 'textPrstrNo'");
    target.textPrstrNo = finder.castView(view, R.id.textPrstrNo, "field 'textPrstrNo'");
    view = finder.findRequiredView(source, R.id.listViewOrder, "field 'listViewOrder'");
    target.listViewOrder = finder.castView(view, R.id.listViewOrder, "field 'listViewOrder'");
    view = finder.findRequiredView(source, R.id.layoutFooter, "field 'layoutFooter'");
    target.layoutFooter = finder.castView(view, R.id.layoutFooter, "field 'layoutFooter'");
    view = finder.findRequiredView(source, R.id.textOrderAmount, "field 'textOrderAmount'");
    target.textOrderAmount = finder.castView(view, R.id.textOrderAmount, "field 'textOrderAmount'");
    // Last of the twenty-two pairs; a new bound field needs a pair here and a matching null
    // assignment in unbind.
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
  }

  /**
   * Drops the activity's references to its views; the order does not matter, but every field
   * assigned in bind should be cleared here.
   */
  @Override public void unbind(T target) {
    target.toolbarConfirmOrder = null;
    target.btnAddAddress = null;
    target.layoutAddAddress = null;
    target.textConsigneeName = null;
    target.textConsigneeAddress = null;
    target.btnSelectConsignee = null;
    target.layoutAddress = null;
    target.layoutIsNeedInvoice = null;
    target.btnNeedInvoice = null;
    target.textInvoiceCompany = null;
    target.layoutNeedInvoice = null;
    target.textGetMethod = null;
    target.btnSelectGetMethod = null;
    target.layoutGetMethod = null;
    target.textDrugStore = null;
    target.btnSelectDrugStore = null;
    target.layoutDrugStore = null;
    target.textPrstrNo = null;
    target.listViewOrder = null;
    target.layoutFooter = null;
    target.textOrderAmount = null;
    target.btnConfirm = null;
  }
}
