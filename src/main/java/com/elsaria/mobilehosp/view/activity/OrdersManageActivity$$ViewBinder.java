/*
 * Connects OrdersManageActivity's view fields to the views in its inflated layout and releases
 * them again. bind looks up each required view by resource id in source, casts it to the field's
 * declared type and stores it on target. unbind sets the same nine fields back to null, so the
 * activity no longer holds references to the views.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OrdersManageActivity$$ViewBinder<T extends OrdersManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name
    // appears in that error. castView uses the same text if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbarOrdersManage, "field 'toolbarOrdersManage'");
    target.toolbarOrdersManage = finder.castView(view, R.id.toolbarOrdersManage, "field 'toolbarOrdersManage'");
    view = finder.findRequiredView(source, R.id.radioBtnAllOrders, "field 'radioBtnAllOrders'");
    target.radioBtnAllOrders = finder.castView(view, R.id.radioBtnAllOrders, "field 'radioBtnAllOrders'");
    view = finder.findRequiredView(source, R.id.radioBtnNoPayment, "field 'radioBtnNoPayment'");
    target.radioBtnNoPayment = finder.castView(view, R.id.radioBtnNoPayment, "field 'radioBtnNoPayment'");
    view = finder.findRequiredView(source, R.id.radioBtnNoDeliver, "field 'radioBtnNoDeliver'");
    target.radioBtnNoDeliver = finder.castView(view, R.id.radioBtnNoDeliver, "field 'radioBtnNoDeliver'");
    view = finder.findRequiredView(source, R.id.radioBtnNoReceiving, "field 'radioBtnNoReceiving'");
    target.radioBtnNoReceiving = finder.castView(view, R.id.radioBtnNoReceiving, "field 'radioBtnNoReceiving'");
    view = finder.findRequiredView(source, R.id.radioBtnNoEvaluate, "field 'radioBtnNoEvaluate'");
    target.radioBtnNoEvaluate = finder.castView(view, R.id.radioBtnNoEvaluate, "field 'radioBtnNoEvaluate'");
    view = finder.findRequiredView(source, R.id.radioGroupOrdersManage, "field 'radioGroupOrdersManage'");
    target.radioGroupOrdersManage = finder.castView(view, R.id.radioGroupOrdersManage, "field 'radioGroupOrdersManage'");
    view = finder.findRequiredView(source, R.id.listViewOrders, "field 'listViewOrders'");
    target.listViewOrders = finder.castView(view, R.id.listViewOrders, "field 'listViewOrders'");
    // The pull-to-refresh frame goes into mPtrFrame although the id has a different name; the id,
    // not the field name, decides which view is found.
    view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.rotate_header_list_view_frame, "field 'mPtrFrame'");
  }

  @Override public void unbind(T target) {
    target.toolbarOrdersManage = null;
    target.radioBtnAllOrders = null;
    target.radioBtnNoPayment = null;
    target.radioBtnNoDeliver = null;
    target.radioBtnNoReceiving = null;
    target.radioBtnNoEvaluate = null;
    target.radioGroupOrdersManage = null;
    target.listViewOrders = null;
    target.mPtrFrame = null;
  }
}
