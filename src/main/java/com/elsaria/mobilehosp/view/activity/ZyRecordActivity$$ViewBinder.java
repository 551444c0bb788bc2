/*
 * Binds ZyRecordActivity's toolbar and expandable list. bind finds each required view by id in the
 * source and casts it into the target's field, and unbind sets both fields back to null.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class ZyRecordActivity$$ViewBinder<T extends ZyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarZyRecord, "field 'toolbarZyRecord'");
    target.toolbarZyRecord = finder.castView(view, R.id.toolbarZyRecord, "field 'toolbarZyRecord'");
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandableListView, "field 'expandableListView'");
  }

  @Override public void unbind(T target) {
    target.toolbarZyRecord = null;
    target.expandableListView = null;
  }
}
