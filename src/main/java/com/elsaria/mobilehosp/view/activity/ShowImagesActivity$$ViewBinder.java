/*
 * Binds the image viewer's toolbar, delete button, page label and pager to the activity's fields
 * by resource id, and clears them on unbind.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class ShowImagesActivity$$ViewBinder<T extends ShowImagesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field name in its message if the id is missing from the
    // layout; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbarShowImages, "field 'toolbarShowImages'");
    target.toolbarShowImages = finder.castView(view, R.id.toolbarShowImages, "field 'toolbarShowImages'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.textPageIndex, "field 'textPageIndex'");
    target.textPageIndex = finder.castView(view, R.id.textPageIndex, "field 'textPageIndex'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the bound views.
    target.toolbarShowImages = null;
    target.btnDelete = null;
    target.textPageIndex = null;
    target.pager = null;
  }
}
