/*
 * Connects ZyDialyCostActivity's views to its fields. bind looks up each required view by resource
 * id in the source and casts it into the matching field of the target. unbind sets those same five
 * fields back to null.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class ZyDialyCostActivity$$ViewBinder<T extends ZyDialyCostActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description to findRequiredView so that a missing view can be
    // reported by name. The following castView then converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.textZyPatNo, "field 'textZyPatNo'");
    target.textZyPatNo = finder.castView(view, R.id.textZyPatNo, "field 'textZyPatNo'");
    view = finder.findRequiredView(source, R.id.textTimes, "field 'textTimes'");
    target.textTimes = finder.castView(view, R.id.textTimes, "field 'textTimes'");
    view = finder.findRequiredView(source, R.id.textAllSum, "field 'textAllSum'");
    target.textAllSum = finder.castView(view, R.id.textAllSum, "field 'textAllSum'");
    view = finder.findRequiredView(source, R.id.toolbarZyDialyCost, "field 'toolbarZyDialyCost'");
    target.toolbarZyDialyCost = finder.castView(view, R.id.toolbarZyDialyCost, "field 'toolbarZyDialyCost'");
    view = finder.findRequiredView(source, R.id.listViewZyDialyCost, "field 'listViewZyDialyCost'");
    target.listViewZyDialyCost = finder.castView(view, R.id.listViewZyDialyCost, "field 'listViewZyDialyCost'");
  }

  /**
   * After unbind, the target must not use these fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.textZyPatNo = null;
    target.textTimes = null;
    target.textAllSum = null;
    target.toolbarZyDialyCost = null;
    target.listViewZyDialyCost = null;
  }
}
