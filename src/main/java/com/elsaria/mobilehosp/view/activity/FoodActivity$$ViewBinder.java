/*
 * Looks up each of FoodActivity's seven bound views by resource id and assigns it to the matching
 * field, then clears them all again on unbind. bind must run before any code touches these fields,
 * and unbind leaves every one of them null.
 */
package com.elsaria.mobilehosp.view.activity;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class FoodActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.FoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // layout, and castView fails likewise if the view's type does not match the field.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbarFood, "field 'toolbar'"), R.id.toolbarFood, "field 'toolbar'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listViewFood, "field 'listView'"), R.id.listViewFood, "field 'listView'");
    target.imgIcon = finder.castView(finder.findRequiredView(source, R.id.imgFoodIcon, "field 'imgIcon'"), R.id.imgFoodIcon, "field 'imgIcon'");
    target.textPrice = finder.castView(finder.findRequiredView(source, R.id.textFoodPrice, "field 'textPrice'"), R.id.textFoodPrice, "field 'textPrice'");
    target.textPrompt = finder.castView(finder.findRequiredView(source, R.id.textFoodPrompt, "field 'textPrompt'"), R.id.textFoodPrompt, "field 'textPrompt'");
    target.layoutTo = finder.castView(finder.findRequiredView(source, R.id.layoutFoodTo, "field 'layoutTo'"), R.id.layoutFoodTo, "field 'layoutTo'");
    target.textTo = finder.castView(finder.findRequiredView(source, R.id.textFoodTo, "field 'textTo'"), R.id.textFoodTo, "field 'textTo'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
    target.imgIcon = null;
    target.textPrice = null;
    target.textPrompt = null;
    target.layoutTo = null;
    target.textTo = null;
  }
}
