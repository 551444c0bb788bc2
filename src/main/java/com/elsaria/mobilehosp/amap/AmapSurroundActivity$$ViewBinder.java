/*
 * Connects the four layout views of AmapSurroundActivity (toolbar, list button, map view and radio
 * group) to its annotated fields for ButterKnife. bind fetches each id from the source through the
 * Finder, which fails with the quoted field description if a view is absent, and casts it to the
 * field's type. unbind nulls the same four fields.
 */
package com.elsaria.mobilehosp.amap;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.elsaria.mobilehosp.R;

public class AmapSurroundActivity$$ViewBinder<T extends AmapSurroundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarAmapSurround, "field 'toolbarAmapSurround'");
    target.toolbarAmapSurround = finder.castView(view, R.id.toolbarAmapSurround, "field 'toolbarAmapSurround'");
    view = finder.findRequiredView(source, R.id.btnShowList, "field 'btnShowList'");
    target.btnShowList = finder.castView(view, R.id.btnShowList, "field 'btnShowList'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
  }

  /**
   * Clears only the activity's references; the views are left untouched.
   */
  @Override public void unbind(T target) {
    target.toolbarAmapSurround = null;
    target.btnShowList = null;
    target.mapView = null;
    target.radioGroup = null;
  }
}
