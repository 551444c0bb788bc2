/*
 * Binds the nineteen views of the registration screen onto RegisterActivity's fields, and clears
 * the same nineteen in unbind. bind finds each view by resource id in the given source with
 * findRequiredView and casts it to the field's declared type with castView. The quoted string
 * names the field in any failure message. Every lookup is required, so each id here must exist in
 * activity_register. This includes the four RelativeLayout containers, even though the activity's
 * shown code never reads them.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Assignments are independent of each other, so their order only decides which missing id is
   * reported first when several are absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnToQRCode, "field 'btnToQRCode'");
    target.btnToQRCode = finder.castView(view, R.id.btnToQRCode, "field 'btnToQRCode'");
    view = finder.findRequiredView(source, R.id.toolbarRegister, "field 'toolbarRegister'");
    target.toolbarRegister = finder.castView(view, R.id.toolbarRegister, "field 'toolbarRegister'");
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
    view = finder.findRequiredView(source, R.id.textConfirmPwd, "field 'textConfirmPwd'");
    target.textConfirmPwd = finder.castView(view, R.id.textConfirmPwd, "field 'textConfirmPwd'");
    view = finder.findRequiredView(source, R.id.imgClearConfirmPwd, "field 'imgClearConfirmPwd'");
    target.imgClearConfirmPwd = finder.castView(view, R.id.imgClearConfirmPwd, "field 'imgClearConfirmPwd'");
    view = finder.findRequiredView(source, R.id.relativeLayout3, "field 'relativeLayout3'");
    target.relativeLayout3 = finder.castView(view, R.id.relativeLayout3, "field 'relativeLayout3'");
    view = finder.findRequiredView(source, R.id.textCheckNum, "field 'textCheckNum'");
    target.textCheckNum = finder.castView(view, R.id.textCheckNum, "field 'textCheckNum'");
    view = finder.findRequiredView(source, R.id.imgClearCheckNum, "field 'imgClearCheckNum'");
    target.imgClearCheckNum = finder.castView(view, R.id.imgClearCheckNum, "field 'imgClearCheckNum'");
    // The view at this id must be the custom TimeButton class, because castView casts to the
    // field's type and fails on a plain Button.
    view = finder.findRequiredView(source, R.id.timeButton, "field 'timeButton'");
    target.timeButton = finder.castView(view, R.id.timeButton, "field 'timeButton'");
    view = finder.findRequiredView(source, R.id.relativeLayout4, "field 'relativeLayout4'");
    target.relativeLayout4 = finder.castView(view, R.id.relativeLayout4, "field 'relativeLayout4'");
    view = finder.findRequiredView(source, R.id.textRecommondId, "field 'textRecommondId'");
    target.textRecommondId = finder.castView(view, R.id.textRecommondId, "field 'textRecommondId'");
    // The checkbox is cast to CheckBox, which the activity needs for setOnCheckedChangeListener.
    view = finder.findRequiredView(source, R.id.checkboxAgreeProtocol, "field 'checkboxAgreeProtocol'");
    target.checkboxAgreeProtocol = finder.castView(view, R.id.checkboxAgreeProtocol, "field 'checkboxAgreeProtocol'");
    view = finder.findRequiredView(source, R.id.textProtocol, "field 'textProtocol'");
    target.textProtocol = finder.castView(view, R.id.textProtocol, "field 'textProtocol'");
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
  }

  /**
   * Releases every bound view; the activity's listeners that touch these fields would hit null
   * after this.
   */
  @Override public void unbind(T target) {
    target.btnToQRCode = null;
    target.toolbarRegister = null;
    target.textPhone = null;
    target.imgClearPhone = null;
    target.relativeLayout = null;
    target.textPwd = null;
    target.imgClearPwd = null;
    target.relativeLayout2 = null;
    target.textConfirmPwd = null;
    target.imgClearConfirmPwd = null;
    target.relativeLayout3 = null;
    target.textCheckNum = null;
    target.imgClearCheckNum = null;
    target.timeButton = null;
    target.relativeLayout4 = null;
    target.textRecommondId = null;
    target.checkboxAgreeProtocol = null;
    target.textProtocol = null;
    target.btnRegister = null;
  }
}
