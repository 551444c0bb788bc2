/*
 * Fills the four @Bind view fields of NearestDrugStoreActivity from the inflated layout and sets
 * them back to null on unbind. bind must run after setContentView, as the activity's onCreate
 * does, because findRequiredView fails when an id is absent from the layout. castView then casts
 * each found view to its field's type.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.elsaria.mobilehosp.R;

public class NearestDrugStoreActivity$$ViewBinder<T extends NearestDrugStoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolbarNearestDrugStore = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbarNearestDrugStore, "field 'toolbarNearestDrugStore'"), R.id.toolbarNearestDrugStore, "field 'toolbarNearestDrugStore'");
        target.textCofirm = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.textCofirm, "field 'textCofirm'"), R.id.textCofirm, "field 'textCofirm'");
        target.textSelectDrugStore = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.textSelectDrugStore, "field 'textSelectDrugStore'"), R.id.textSelectDrugStore, "field 'textSelectDrugStore'");
        target.mapView = (MapView)finder.castView((View)finder.findRequiredView(source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'");
    }

    @Override
    public void unbind(T target) {
        target.toolbarNearestDrugStore = null;
        target.textCofirm = null;
        target.textSelectDrugStore = null;
        target.mapView = null;
    }
}
