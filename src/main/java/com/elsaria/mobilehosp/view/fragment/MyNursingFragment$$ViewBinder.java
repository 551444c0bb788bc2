/*
 * Binds MyNursingFragment's pull-to-refresh frame and list view from the inflated layout through
 * ButterKnife, and nulls both again on unbind.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyNursingFragment$$ViewBinder<T extends MyNursingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the quoted field when the id is missing from the
    // layout, and castView does the same when the view has a different type.
    view = finder.findRequiredView(source, R.id.ptrMyNursing, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.ptrMyNursing, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.listViewMyNursing, "field 'listView'");
    target.listView = finder.castView(view, R.id.listViewMyNursing, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.mPtrFrame = null;
    target.listView = null;
  }
}
