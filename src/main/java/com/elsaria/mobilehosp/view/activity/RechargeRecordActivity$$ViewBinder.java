/*
 * Assigns RechargeRecordActivity's toolbar and load-more list from the layout in bind and sets
 * both back to null in unbind. findRequiredView fails on a missing id, and castView converts each
 * view to its field's type.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

/**
 * Both target fields must stay non-private for these direct assignments.
 */
public class RechargeRecordActivity$$ViewBinder<T extends RechargeRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbarRechargeRecord, "field 'toolbarRechargeRecord'");
        target.toolbarRechargeRecord = finder.castView(view, R.id.toolbarRechargeRecord, "field 'toolbarRechargeRecord'");
        view = finder.findRequiredView(source, R.id.listViewRechargeRecord, "field 'listViewRechargeRecord'");
        target.listViewRechargeRecord = finder.castView(view, R.id.listViewRechargeRecord, "field 'listViewRechargeRecord'");
    }

    @Override
    public void unbind(T target) {
        target.toolbarRechargeRecord = null;
        target.listViewRechargeRecord = null;
    }
}
