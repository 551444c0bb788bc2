/*
 * Binds the success screen's toolbar by id, failing with an error naming the field if it is
 * missing, and clears it on unbind.
 */
package com.elsaria.mobilehosp.view.activity;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class FoodSuccessActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.FoodSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbarFoodSuccess, "field 'toolbar'"), R.id.toolbarFoodSuccess, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
  }
}
