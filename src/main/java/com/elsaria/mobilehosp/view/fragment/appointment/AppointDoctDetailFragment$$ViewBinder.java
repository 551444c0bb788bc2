/*
 * Fills the view fields of AppointDoctDetailFragment from its inflated layout and clears them
 * again. bind looks up each of the seven views by resource id in the source given to
 * ButterKnife.bind, casts it to the field's type and stores it on the target. unbind sets the same
 * seven fields back to null. The fragment's initViews and switchTab read these fields, so bind has
 * to run before them.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

/**
 * 预约服务：医生详细信息
 */
public class AppointDoctDetailFragment$$ViewBinder<T extends AppointDoctDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one variable is reused for every lookup. Each view is first found as required and then
    // cast, and ButterKnife raises an error naming the quoted field if the id is missing from the
    // layout or the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.toolbarAppointDoctDetail, "field 'toolbarAppointDoctDetail'");
    target.toolbarAppointDoctDetail = finder.castView(view, R.id.toolbarAppointDoctDetail, "field 'toolbarAppointDoctDetail'");
    view = finder.findRequiredView(source, R.id.imgDoctorHead, "field 'imgDoctorHead'");
    target.imgDoctorHead = finder.castView(view, R.id.imgDoctorHead, "field 'imgDoctorHead'");
    view = finder.findRequiredView(source, R.id.textHospName, "field 'textHospName'");
    target.textHospName = finder.castView(view, R.id.textHospName, "field 'textHospName'");
    view = finder.findRequiredView(source, R.id.textDoctorName, "field 'textDoctorName'");
    target.textDoctorName = finder.castView(view, R.id.textDoctorName, "field 'textDoctorName'");
    view = finder.findRequiredView(source, R.id.textJobTitle, "field 'textJobTitle'");
    target.textJobTitle = finder.castView(view, R.id.textJobTitle, "field 'textJobTitle'");
    view = finder.findRequiredView(source, R.id.textDept, "field 'textDept'");
    target.textDept = finder.castView(view, R.id.textDept, "field 'textDept'");
    // The radio group is what the fragment later attaches its tab-change listener to.
    view = finder.findRequiredView(source, R.id.radioGroupAppointDoctDetial, "field 'radioGroupAppointDoctDetial'");
    target.radioGroupAppointDoctDetial = finder.castView(view, R.id.radioGroupAppointDoctDetial, "field 'radioGroupAppointDoctDetial'");
  }

  @Override
  public void unbind(T target) {
    // This drops the view references so the hierarchy can be released; any later read of these
    // fields sees null.
    target.toolbarAppointDoctDetail = null;
    target.imgDoctorHead = null;
    target.textHospName = null;
    target.textDoctorName = null;
    target.textJobTitle = null;
    target.textDept = null;
    target.radioGroupAppointDoctDetial = null;
  }
}
