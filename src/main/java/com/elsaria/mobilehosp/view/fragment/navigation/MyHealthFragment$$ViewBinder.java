/*
 * Attaches MyHealthFragment's four row layouts. bind finds each one by id in the source and casts
 * it into the matching field, and unbind sets those fields back to null.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class MyHealthFragment$$ViewBinder<T extends com.elsaria.mobilehosp.view.fragment.navigation.MyHealthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field description, so a layout
    // that lacks a row fails during binding.
    view = finder.findRequiredView(source, R.id.layoutQueryReportMZ, "field 'layoutQueryReportMZ'");
    target.layoutQueryReportMZ = finder.castView(view, R.id.layoutQueryReportMZ, "field 'layoutQueryReportMZ'");
    view = finder.findRequiredView(source, R.id.layoutQueryReportZY, "field 'layoutQueryReportZY'");
    target.layoutQueryReportZY = finder.castView(view, R.id.layoutQueryReportZY, "field 'layoutQueryReportZY'");
    view = finder.findRequiredView(source, R.id.layoutNearbyHosp, "field 'layoutNearbyHosp'");
    target.layoutNearbyHosp = finder.castView(view, R.id.layoutNearbyHosp, "field 'layoutNearbyHosp'");
    view = finder.findRequiredView(source, R.id.layoutMedTrace, "field 'layoutMedTrace'");
    target.layoutMedTrace = finder.castView(view, R.id.layoutMedTrace, "field 'layoutMedTrace'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in MyHealthFragment.onDestroyView, so the fragment stops
    // holding the destroyed views.
    target.layoutQueryReportMZ = null;
    target.layoutQueryReportZY = null;
    target.layoutNearbyHosp = null;
    target.layoutMedTrace = null;
  }
}
