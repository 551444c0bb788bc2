/*
 * Attaches and detaches the eleven view fields of LoginActivity for ButterKnife. bind looks up
 * each view by its resource id in source and stores it in the matching field of target, and unbind
 * sets the same fields back to null.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

/**
 * Fields are assigned directly, so LoginActivity's bound fields must stay non-private and keep
 * these names and types.
 */
public class LoginActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // inflated layout, so the layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.btnToQRCode, "field 'btnToQRCode'");
    // castView converts the view to the field's declared type, so a widget of a different type in
    // the layout fails here rather than later.
    target.btnToQRCode = finder.castView(view, R.id.btnToQRCode, "field 'btnToQRCode'");
    view = finder.findRequiredView(source, R.id.toolbarLogin, "field 'toolbarLogin'");
    target.toolbarLogin = finder.castView(view, R.id.toolbarLogin, "field 'toolbarLogin'");
    view = finder.findRequiredView(source, R.id.textPhone, "field 'textPhone'");
    target.textPhone = finder.castView(view, R.id.textPhone, "field 'textPhone'");
    view = finder.findRequiredView(source, R.id.imgClearPhone, "field 'imgClearPhone'");
    target.imgClearPhone = finder.castView(view, R.id.imgClearPhone, "field 'imgClearPhone'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.textPwd, "field 'textPwd'");
    target.textPwd = finder.castView(view, R.id.textPwd, "field 'textPwd'");
    view = finder.findRequiredView(source, R.id.imgClearPwd, "field 'imgClearPwd'");
    target.imgClearPwd = finder.castView(view, R.id.imgClearPwd, "field 'imgClearPwd'");
    view = finder.findRequiredView(source, R.id.relativeLayout2, "field 'relativeLayout2'");
    target.relativeLayout2 = finder.castView(view, R.id.relativeLayout2, "field 'relativeLayout2'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.textToRegister, "field 'textToRegister'");
    target.textToRegister = finder.castView(view, R.id.textToRegister, "field 'textToRegister'");
    view = finder.findRequiredView(source, R.id.textToForgetPwd, "field 'textToForgetPwd'");
    target.textToForgetPwd = finder.castView(view, R.id.textToForgetPwd, "field 'textToForgetPwd'");
  }

  /**
   * Dropping the references means the activity no longer holds views after unbinding; any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.btnToQRCode = null;
    target.toolbarLogin = null;
    target.textPhone = null;
    target.imgClearPhone = null;
    target.relativeLayout = null;
    target.textPwd = null;
    target.imgClearPwd = null;
    target.relativeLayout2 = null;
    target.btnLogin = null;
    target.textToRegister = null;
    target.textToForgetPwd = null;
  }
}
