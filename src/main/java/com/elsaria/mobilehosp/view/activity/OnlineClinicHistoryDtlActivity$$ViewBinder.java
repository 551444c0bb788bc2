/*
 * Connects the detail screen's toolbar, text views, image row and cancel button to its layout, and
 * releases them again. bind fills each field in turn from the source. unbind nulls the same
 * fields, so the activity keeps no view references afterwards. Every field bound here needs both a
 * pair of lines in bind and a matching line in unbind.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OnlineClinicHistoryDtlActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.OnlineClinicHistoryDtlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarOnlineClinicHistoryDtl, "field 'toolbarOnlineClinicHistoryDtl'");
    target.toolbarOnlineClinicHistoryDtl = finder.castView(view, R.id.toolbarOnlineClinicHistoryDtl, "field 'toolbarOnlineClinicHistoryDtl'");
    view = finder.findRequiredView(source, R.id.textPatName, "field 'textPatName'");
    target.textPatName = finder.castView(view, R.id.textPatName, "field 'textPatName'");
    view = finder.findRequiredView(source, R.id.textPatAge, "field 'textPatAge'");
    target.textPatAge = finder.castView(view, R.id.textPatAge, "field 'textPatAge'");
    view = finder.findRequiredView(source, R.id.textPatSex, "field 'textPatSex'");
    target.textPatSex = finder.castView(view, R.id.textPatSex, "field 'textPatSex'");
    view = finder.findRequiredView(source, R.id.textMzCard, "field 'textMzCard'");
    target.textMzCard = finder.castView(view, R.id.textMzCard, "field 'textMzCard'");
    view = finder.findRequiredView(source, R.id.textDeptName, "field 'textDeptName'");
    target.textDeptName = finder.castView(view, R.id.textDeptName, "field 'textDeptName'");
    view = finder.findRequiredView(source, R.id.textDoctName, "field 'textDoctName'");
    target.textDoctName = finder.castView(view, R.id.textDoctName, "field 'textDoctName'");
    view = finder.findRequiredView(source, R.id.textClinDate, "field 'textClinDate'");
    target.textClinDate = finder.castView(view, R.id.textClinDate, "field 'textClinDate'");
    view = finder.findRequiredView(source, R.id.textClinStatus, "field 'textClinStatus'");
    target.textClinStatus = finder.castView(view, R.id.textClinStatus, "field 'textClinStatus'");
    view = finder.findRequiredView(source, R.id.textDiagName, "field 'textDiagName'");
    target.textDiagName = finder.castView(view, R.id.textDiagName, "field 'textDiagName'");
    view = finder.findRequiredView(source, R.id.textPastHistory, "field 'textPastHistory'");
    target.textPastHistory = finder.castView(view, R.id.textPastHistory, "field 'textPastHistory'");
    view = finder.findRequiredView(source, R.id.textFamilyHistory, "field 'textFamilyHistory'");
    target.textFamilyHistory = finder.castView(view, R.id.textFamilyHistory, "field 'textFamilyHistory'");
    view = finder.findRequiredView(source, R.id.textAllergicHistory, "field 'textAllergicHistory'");
    target.textAllergicHistory = finder.castView(view, R.id.textAllergicHistory, "field 'textAllergicHistory'");
    view = finder.findRequiredView(source, R.id.textPersonHistory, "field 'textPersonHistory'");
    target.textPersonHistory = finder.castView(view, R.id.textPersonHistory, "field 'textPersonHistory'");
    view = finder.findRequiredView(source, R.id.textNoImage, "field 'textNoImage'");
    target.textNoImage = finder.castView(view, R.id.textNoImage, "field 'textNoImage'");
    view = finder.findRequiredView(source, R.id.layoutImages, "field 'layoutImages'");
    target.layoutImages = finder.castView(view, R.id.layoutImages, "field 'layoutImages'");
    // The field keeps its spelling btnCancle, which must match the @Bind field in the activity.
    view = finder.findRequiredView(source, R.id.btnCancle, "field 'btnCancle'");
    target.btnCancle = finder.castView(view, R.id.btnCancle, "field 'btnCancle'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarOnlineClinicHistoryDtl = null;
    target.textPatName = null;
    target.textPatAge = null;
    target.textPatSex = null;
    target.textMzCard = null;
    target.textDeptName = null;
    target.textDoctName = null;
    target.textClinDate = null;
    target.textClinStatus = null;
    target.textDiagName = null;
    target.textPastHistory = null;
    target.textFamilyHistory = null;
    target.textAllergicHistory = null;
    target.textPersonHistory = null;
    target.textNoImage = null;
    target.layoutImages = null;
    target.btnCancle = null;
  }
}
