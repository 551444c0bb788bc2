/*
 * Fills the toolbar, map view and load-more hospital list fields of NearestHospActivity from its
 * layout. findRequiredView fails fast when an id is missing, and castView checks each found view
 * against its field's type.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

public class NearestHospActivity$$ViewBinder<T extends NearestHospActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolbarNearestHosp = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbarNearestHosp, "field 'toolbarNearestHosp'"), R.id.toolbarNearestHosp, "field 'toolbarNearestHosp'");
        target.mapView = (MapView)finder.castView((View)finder.findRequiredView(source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'");
        target.listViewNearestHosp = (LoadMoreListView)finder.castView((View)finder.findRequiredView(source, R.id.listViewNearestHosp, "field 'listViewNearestHosp'"), R.id.listViewNearestHosp, "field 'listViewNearestHosp'");
    }

    @Override
    public void unbind(T target) {
        target.toolbarNearestHosp = null;
        target.mapView = null;
        target.listViewNearestHosp = null;
    }
}
