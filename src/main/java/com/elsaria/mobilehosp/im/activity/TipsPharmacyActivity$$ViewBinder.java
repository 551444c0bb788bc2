/*
 * Generated ButterKnife binder that, when a TipsPharmacyActivity is bound, finds the toolbar,
 * message list and load-more progress bar by id. It casts each view and stores it in the
 * activity's package-visible field, and unbind clears the same three fields.
 */
package com.elsaria.mobilehosp.im.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class TipsPharmacyActivity$$ViewBinder<T extends TipsPharmacyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is missing from the inflated layout, so all
    // three views must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.toolbarTipsPharmacy, "field 'toolbarTipsPharmacy'");
    target.toolbarTipsPharmacy = finder.castView(view, R.id.toolbarTipsPharmacy, "field 'toolbarTipsPharmacy'");
    view = finder.findRequiredView(source, R.id.listViewTipsPharmacy, "field 'listViewTipsPharmacy'");
    target.listViewTipsPharmacy = finder.castView(view, R.id.listViewTipsPharmacy, "field 'listViewTipsPharmacy'");
    view = finder.findRequiredView(source, R.id.progressBarLoadMore, "field 'progressBarLoadMore'");
    target.progressBarLoadMore = finder.castView(view, R.id.progressBarLoadMore, "field 'progressBarLoadMore'");
  }

  @Override public void unbind(T target) {
    target.toolbarTipsPharmacy = null;
    target.listViewTipsPharmacy = null;
    target.progressBarLoadMore = null;
  }
}
