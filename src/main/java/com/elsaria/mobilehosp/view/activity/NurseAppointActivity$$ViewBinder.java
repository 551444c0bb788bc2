/*
 * ButterKnife view binder for NurseAppointActivity. bind looks up each required view by id in
 * source and casts it into the matching field. unbind sets the same ten fields back to null. The
 * layout must already contain every id, because findRequiredView fails when a view is missing. The
 * quoted description names the field in that failure message.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class NurseAppointActivity$$ViewBinder<T extends NurseAppointActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for each lookup; only the cast result is kept.
    view = finder.findRequiredView(source, R.id.toolbarNurseAppoint, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbarNurseAppoint, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.layoutNurseContent, "field 'layoutNurseContent'");
    target.layoutNurseContent = finder.castView(view, R.id.layoutNurseContent, "field 'layoutNurseContent'");
    view = finder.findRequiredView(source, R.id.textNurseContext, "field 'textNurseContext'");
    target.textNurseContext = finder.castView(view, R.id.textNurseContext, "field 'textNurseContext'");
    view = finder.findRequiredView(source, R.id.textNurseMoney, "field 'textNurseMoney'");
    target.textNurseMoney = finder.castView(view, R.id.textNurseMoney, "field 'textNurseMoney'");
    view = finder.findRequiredView(source, R.id.editNurseName, "field 'editNurseName'");
    target.editNurseName = finder.castView(view, R.id.editNurseName, "field 'editNurseName'");
    view = finder.findRequiredView(source, R.id.editNursePhone, "field 'editNursePhone'");
    target.editNursePhone = finder.castView(view, R.id.editNursePhone, "field 'editNursePhone'");
    view = finder.findRequiredView(source, R.id.editNurseAddress, "field 'editNurseAddress'");
    target.editNurseAddress = finder.castView(view, R.id.editNurseAddress, "field 'editNurseAddress'");
    // The id editNurseRemark is stored in the field editRemark, so the description names
    // editRemark.
    view = finder.findRequiredView(source, R.id.editNurseRemark, "field 'editRemark'");
    target.editRemark = finder.castView(view, R.id.editNurseRemark, "field 'editRemark'");
    view = finder.findRequiredView(source, R.id.btnNursingAppoint, "field 'btnNursingAppoint'");
    target.btnNursingAppoint = finder.castView(view, R.id.btnNursingAppoint, "field 'btnNursingAppoint'");
    view = finder.findRequiredView(source, R.id.btnNursingCancel, "field 'btnNursingCancel'");
    target.btnNursingCancel = finder.castView(view, R.id.btnNursingCancel, "field 'btnNursingCancel'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the binder's references to the views. Any access after unbind sees
    // null.
    target.toolbar = null;
    target.layoutNurseContent = null;
    target.textNurseContext = null;
    target.textNurseMoney = null;
    target.editNurseName = null;
    target.editNursePhone = null;
    target.editNurseAddress = null;
    target.editRemark = null;
    target.btnNursingAppoint = null;
    target.btnNursingCancel = null;
  }
}
