/*
 * ButterKnife binder for NursingSuccessActivity. bind finds the required toolbarNursingSuccess
 * view and casts it into the toolbar field, and unbind sets that field back to null.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class NursingSuccessActivity$$ViewBinder<T extends NursingSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarNursingSuccess, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbarNursingSuccess, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
  }
}
