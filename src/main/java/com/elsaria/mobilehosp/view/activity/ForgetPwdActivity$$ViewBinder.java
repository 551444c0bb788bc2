/*
 * Assigns ForgetPwdActivity's sixteen bound view fields from the layout by id and sets every one
 * back to null on unbind. Apart from the toolbar, the fields form four input rows (phone, new
 * password, repeated new password and verification number), each an EditText paired with a clear
 * icon and a RelativeLayout. view2, the timeButton and the submit button make up the rest.
 */
package com.elsaria.mobilehosp.view.activity;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup fails with an error naming the quoted field if the id is absent or the view's
    // type differs from the field's.
    target.toolbarForgetPwd = finder.castView(finder.findRequiredView(source, R.id.toolbarForgetPwd, "field 'toolbarForgetPwd'"), R.id.toolbarForgetPwd, "field 'toolbarForgetPwd'");
    target.textPhone = finder.castView(finder.findRequiredView(source, R.id.textPhone, "field 'textPhone'"), R.id.textPhone, "field 'textPhone'");
    target.imgClearPhone = finder.castView(finder.findRequiredView(source, R.id.imgClearPhone, "field 'imgClearPhone'"), R.id.imgClearPhone, "field 'imgClearPhone'");
    target.relativeLayout = finder.castView(finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'"), R.id.relativeLayout, "field 'relativeLayout'");
    target.textNewPwd = finder.castView(finder.findRequiredView(source, R.id.textNewPwd, "field 'textNewPwd'"), R.id.textNewPwd, "field 'textNewPwd'");
    target.imgClearNewPwd = finder.castView(finder.findRequiredView(source, R.id.imgClearNewPwd, "field 'imgClearNewPwd'"), R.id.imgClearNewPwd, "field 'imgClearNewPwd'");
    target.relativeLayout2 = finder.castView(finder.findRequiredView(source, R.id.relativeLayout2, "field 'relativeLayout2'"), R.id.relativeLayout2, "field 'relativeLayout2'");
    target.textSecondNewPwd = finder.castView(finder.findRequiredView(source, R.id.textSecondNewPwd, "field 'textSecondNewPwd'"), R.id.textSecondNewPwd, "field 'textSecondNewPwd'");
    target.imgSecondClearNewPwd = finder.castView(finder.findRequiredView(source, R.id.imgSecondClearNewPwd, "field 'imgSecondClearNewPwd'"), R.id.imgSecondClearNewPwd, "field 'imgSecondClearNewPwd'");
    target.relativeLayout3 = finder.castView(finder.findRequiredView(source, R.id.relativeLayout3, "field 'relativeLayout3'"), R.id.relativeLayout3, "field 'relativeLayout3'");
    // view2 is declared as a plain View, so the found view is assigned directly with no castView
    // step.
    target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.textCheckNum = finder.castView(finder.findRequiredView(source, R.id.textCheckNum, "field 'textCheckNum'"), R.id.textCheckNum, "field 'textCheckNum'");
    target.imgClearCheckNum = finder.castView(finder.findRequiredView(source, R.id.imgClearCheckNum, "field 'imgClearCheckNum'"), R.id.imgClearCheckNum, "field 'imgClearCheckNum'");
    // timeButton is cast to the project's TimeButton type, so the layout must declare that class
    // for this id.
    target.timeButton = finder.castView(finder.findRequiredView(source, R.id.timeButton, "field 'timeButton'"), R.id.timeButton, "field 'timeButton'");
    target.relativeLayout4 = finder.castView(finder.findRequiredView(source, R.id.relativeLayout4, "field 'relativeLayout4'"), R.id.relativeLayout4, "field 'relativeLayout4'");
    target.btnForgetPwd = finder.castView(finder.findRequiredView(source, R.id.btnForgetPwd, "field 'btnForgetPwd'"), R.id.btnForgetPwd, "field 'btnForgetPwd'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity must not touch these fields, since each of them is null.
    target.toolbarForgetPwd = null;
    target.textPhone = null;
    target.imgClearPhone = null;
    target.relativeLayout = null;
    target.textNewPwd = null;
    target.imgClearNewPwd = null;
    target.relativeLayout2 = null;
    target.textSecondNewPwd = null;
    target.imgSecondClearNewPwd = null;
    target.relativeLayout3 = null;
    target.view2 = null;
    target.textCheckNum = null;
    target.imgClearCheckNum = null;
    target.timeButton = null;
    target.relativeLayout4 = null;
    target.btnForgetPwd = null;
  }
}
