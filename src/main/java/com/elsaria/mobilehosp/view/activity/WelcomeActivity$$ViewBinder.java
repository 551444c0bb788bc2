/*
 * Butter Knife binder for WelcomeActivity. bind finds each required view by id in the source,
 * casts it to the field's type and assigns it. unbind clears the same four fields.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class WelcomeActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.guideImage, "field 'guideImage'");
    target.guideImage = finder.castView(view, R.id.guideImage, "field 'guideImage'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.btnHome, "field 'btnHome'");
    target.btnHome = finder.castView(view, R.id.btnHome, "field 'btnHome'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views after unbinding.
    target.guideImage = null;
    target.pager = null;
    target.indicator = null;
    target.btnHome = null;
  }
}
