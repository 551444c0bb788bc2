/*
 * ButterKnife binder that finds the terms screen's toolbar by id and stores it on the activity's
 * field, then clears that field on unbind.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OnlineTermsActivity$$ViewBinder<T extends OnlineTermsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent, so the layout must be set before binding.
    view = finder.findRequiredView(source, R.id.toolbarOnlineTerms, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbarOnlineTerms, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
