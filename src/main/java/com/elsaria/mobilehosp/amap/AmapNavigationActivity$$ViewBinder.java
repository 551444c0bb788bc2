/*
 * Wires the navigation activity's layout into its fields: bind finds each of nine views by
 * resource id in the given source and assigns it, cast, to the matching field of the target, and
 * unbind clears those same fields. ButterKnife.bind(this) in the activity's onCreate runs bind, so
 * the fields are filled before any later code reads them.
 */
package com.elsaria.mobilehosp.amap;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class AmapNavigationActivity$$ViewBinder<T extends com.elsaria.mobilehosp.amap.AmapNavigationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks the view up in source, then casts it to the field's type. The
   * quoted text names the field in the error ButterKnife raises when the id is missing or the type
   * does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarAmapNavigation, "field 'toolbarAmapNavigation'");
    target.toolbarAmapNavigation = finder.castView(view, R.id.toolbarAmapNavigation, "field 'toolbarAmapNavigation'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.textDistance, "field 'textDistance'");
    target.textDistance = finder.castView(view, R.id.textDistance, "field 'textDistance'");
    view = finder.findRequiredView(source, R.id.textTotalTrafficlights, "field 'textTotalTrafficlights'");
    target.textTotalTrafficlights = finder.castView(view, R.id.textTotalTrafficlights, "field 'textTotalTrafficlights'");
    view = finder.findRequiredView(source, R.id.textTaxiCost, "field 'textTaxiCost'");
    target.textTaxiCost = finder.castView(view, R.id.textTaxiCost, "field 'textTaxiCost'");
    view = finder.findRequiredView(source, R.id.layoutDetail, "field 'layoutDetail'");
    target.layoutDetail = finder.castView(view, R.id.layoutDetail, "field 'layoutDetail'");
    view = finder.findRequiredView(source, R.id.listViewBus, "field 'listViewBus'");
    target.listViewBus = finder.castView(view, R.id.listViewBus, "field 'listViewBus'");
    view = finder.findRequiredView(source, R.id.layoutBusList, "field 'layoutBusList'");
    target.layoutBusList = finder.castView(view, R.id.layoutBusList, "field 'layoutBusList'");
  }

  /**
   * Nulls exactly the fields bind set, so the activity drops its view references. The views
   * themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.toolbarAmapNavigation = null;
    target.mapView = null;
    target.radioGroup = null;
    target.textDistance = null;
    target.textTotalTrafficlights = null;
    target.textTaxiCost = null;
    target.layoutDetail = null;
    target.listViewBus = null;
    target.layoutBusList = null;
  }
}
