/*
 * Fills FoodConfirmActivity's six view fields from the layout by id and nulls them on unbind, so
 * the fields can be used only between the two calls.
 */
package com.elsaria.mobilehosp.view.activity;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class FoodConfirmActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.FoodConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup fails with an error naming the quoted field if the id is missing or the view
    // cannot be cast to the field's type.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbarFoodConfirm, "field 'toolbar'"), R.id.toolbarFoodConfirm, "field 'toolbar'");
    target.editAddress = finder.castView(finder.findRequiredView(source, R.id.editFoodConfirmAddress, "field 'editAddress'"), R.id.editFoodConfirmAddress, "field 'editAddress'");
    target.editPhone = finder.castView(finder.findRequiredView(source, R.id.editFoodConfirmPhone, "field 'editPhone'"), R.id.editFoodConfirmPhone, "field 'editPhone'");
    target.editRemark = finder.castView(finder.findRequiredView(source, R.id.editFoodConfirmRemark, "field 'editRemark'"), R.id.editFoodConfirmRemark, "field 'editRemark'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listViewFoodConfirm, "field 'listView'"), R.id.listViewFoodConfirm, "field 'listView'");
    target.btnConfirm = finder.castView(finder.findRequiredView(source, R.id.btnFoodConfirm, "field 'btnConfirm'"), R.id.btnFoodConfirm, "field 'btnConfirm'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references stops the target from holding on to views after it is unbound.
    target.toolbar = null;
    target.editAddress = null;
    target.editPhone = null;
    target.editRemark = null;
    target.listView = null;
    target.btnConfirm = null;
  }
}
