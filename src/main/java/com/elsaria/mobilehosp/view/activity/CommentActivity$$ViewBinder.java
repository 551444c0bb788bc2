/*
 * Looks up each view the comment screen needs inside the given source and stores it in the
 * matching field of the activity, then clears those fields again on unbind. bind and unbind cover
 * the same nine fields, so a field added to one must be added to the other.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id, failing with the quoted field description if
   * the layout lacks it, then casts it to the field's declared type, failing with the same
   * description on a mismatch; none of these views is optional.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarComment, "field 'toolbarComment'");
    target.toolbarComment = finder.castView(view, R.id.toolbarComment, "field 'toolbarComment'");
    view = finder.findRequiredView(source, R.id.imgDoctImage, "field 'imgDoctImage'");
    target.imgDoctImage = finder.castView(view, R.id.imgDoctImage, "field 'imgDoctImage'");
    view = finder.findRequiredView(source, R.id.textDoctName, "field 'textDoctName'");
    target.textDoctName = finder.castView(view, R.id.textDoctName, "field 'textDoctName'");
    view = finder.findRequiredView(source, R.id.textDoctDeptTitle, "field 'textDoctDeptTitle'");
    target.textDoctDeptTitle = finder.castView(view, R.id.textDoctDeptTitle, "field 'textDoctDeptTitle'");
    view = finder.findRequiredView(source, R.id.textHospName, "field 'textHospName'");
    target.textHospName = finder.castView(view, R.id.textHospName, "field 'textHospName'");
    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.checkboxIsHide, "field 'checkboxIsHide'");
    target.checkboxIsHide = finder.castView(view, R.id.checkboxIsHide, "field 'checkboxIsHide'");
    view = finder.findRequiredView(source, R.id.btnSumit, "field 'btnSumit'");
    target.btnSumit = finder.castView(view, R.id.btnSumit, "field 'btnSumit'");
  }

  /**
   * Sets every bound field back to null so the activity stops referencing the views it was bound
   * to; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.toolbarComment = null;
    target.imgDoctImage = null;
    target.textDoctName = null;
    target.textDoctDeptTitle = null;
    target.textHospName = null;
    target.textContent = null;
    target.ratingbar = null;
    target.checkboxIsHide = null;
    target.btnSumit = null;
  }
}
