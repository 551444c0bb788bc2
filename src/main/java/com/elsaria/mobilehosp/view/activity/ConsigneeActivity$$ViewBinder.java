/*
 * Fills ConsigneeActivity's toolbar, list and add-button fields from the views with matching ids,
 * and clears them again on unbind. Each lookup uses findRequiredView, so a layout lacking one of
 * these ids fails at bind time rather than leaving a null field.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class ConsigneeActivity$$ViewBinder<T extends ConsigneeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarConsignee, "field 'toolbarConsignee'");
    target.toolbarConsignee = finder.castView(view, R.id.toolbarConsignee, "field 'toolbarConsignee'");
    view = finder.findRequiredView(source, R.id.listViewConsignee, "field 'listViewConsignee'");
    target.listViewConsignee = finder.castView(view, R.id.listViewConsignee, "field 'listViewConsignee'");
    view = finder.findRequiredView(source, R.id.btnAddConsignee, "field 'btnAddConsignee'");
    target.btnAddConsignee = finder.castView(view, R.id.btnAddConsignee, "field 'btnAddConsignee'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the inflated views.
    target.toolbarConsignee = null;
    target.listViewConsignee = null;
    target.btnAddConsignee = null;
  }
}
