/*
 * Assigns the pull-to-refresh frame and the doctor ListView from the inflated view to the
 * fragment's fields, and sets both back to null on unbind.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OnlineDoctFragment$$ViewBinder<T extends OnlineDoctFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required, so if either is missing from the layout, binding stops with an error.
    view = finder.findRequiredView(source, R.id.dropDownHeadOnlineInDoct, "field 'mPtrFrame'");
    target.mPtrFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.dropDownHeadOnlineInDoct, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.listViewOnlineInMain, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listViewOnlineInMain, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.mPtrFrame = null;
    target.listView = null;
  }
}
