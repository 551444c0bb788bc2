/*
 * Connects the layout views of AmapRouteDetailActivity to its annotated fields for ButterKnife,
 * and disconnects them again. bind looks up each of the eight ids in the source through the Finder
 * and casts the view to the type of its field. The Finder fails with the quoted field description
 * if a view is absent. unbind sets the same eight fields back to null, so the activity stops
 * holding references to the views.
 */
package com.elsaria.mobilehosp.amap;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.elsaria.mobilehosp.R;

public class AmapRouteDetailActivity$$ViewBinder<T extends AmapRouteDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView/castView pair must use the same id. A missing view or a view of the
   * wrong type makes the Finder fail, and the error names the field description passed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.textShowMap, "field 'textShowMap'");
    target.textShowMap = finder.castView(view, R.id.textShowMap, "field 'textShowMap'");
    view = finder.findRequiredView(source, R.id.toolbarAmapRouteDetail, "field 'toolbarAmapRouteDetail'");
    target.toolbarAmapRouteDetail = finder.castView(view, R.id.toolbarAmapRouteDetail, "field 'toolbarAmapRouteDetail'");
    view = finder.findRequiredView(source, R.id.textDistance, "field 'textDistance'");
    target.textDistance = finder.castView(view, R.id.textDistance, "field 'textDistance'");
    view = finder.findRequiredView(source, R.id.textTaxiCost, "field 'textTaxiCost'");
    target.textTaxiCost = finder.castView(view, R.id.textTaxiCost, "field 'textTaxiCost'");
    view = finder.findRequiredView(source, R.id.layoutBusSegment, "field 'layoutBusSegment'");
    target.layoutBusSegment = finder.castView(view, R.id.layoutBusSegment, "field 'layoutBusSegment'");
    view = finder.findRequiredView(source, R.id.listViewRouteDtl, "field 'listViewRouteDtl'");
    target.listViewRouteDtl = finder.castView(view, R.id.listViewRouteDtl, "field 'listViewRouteDtl'");
    view = finder.findRequiredView(source, R.id.mapViewBusRoute, "field 'mapViewBusRoute'");
    target.mapViewBusRoute = finder.castView(view, R.id.mapViewBusRoute, "field 'mapViewBusRoute'");
  }

  /**
   * Only the activity's fields are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.textShowMap = null;
    target.toolbarAmapRouteDetail = null;
    target.textDistance = null;
    target.textTaxiCost = null;
    target.layoutBusSegment = null;
    target.listViewRouteDtl = null;
    target.mapViewBusRoute = null;
  }
}
