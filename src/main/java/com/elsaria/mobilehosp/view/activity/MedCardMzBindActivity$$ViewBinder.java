/*
 * Copies each view of a MedCardMzBindActivity layout into the matching field of the activity, and
 * clears those fields again. bind looks up every id in the source with findRequiredView, then
 * casts the found view to the field's declared type with castView. unbind sets the same ten fields
 * back to null. The activity calls ButterKnife.bind(this) after setContentView, so the layout
 * these lookups search is already inflated.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.timebutton.TimeButton;

public class MedCardMzBindActivity$$ViewBinder<T extends MedCardMzBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarCardBind, "field 'toolbarCardBind'");
    target.toolbarCardBind = finder.castView(view, R.id.toolbarCardBind, "field 'toolbarCardBind'");
    view = finder.findRequiredView(source, R.id.textCardNo, "field 'textCardNo'");
    target.textCardNo = finder.castView(view, R.id.textCardNo, "field 'textCardNo'");
    view = finder.findRequiredView(source, R.id.textSocCard, "field 'textSocCard'");
    target.textSocCard = finder.castView(view, R.id.textSocCard, "field 'textSocCard'");
    view = finder.findRequiredView(source, R.id.textPatName, "field 'textPatName'");
    target.textPatName = finder.castView(view, R.id.textPatName, "field 'textPatName'");
    view = finder.findRequiredView(source, R.id.textPatPhone, "field 'textPatPhone'");
    target.textPatPhone = finder.castView(view, R.id.textPatPhone, "field 'textPatPhone'");
    view = finder.findRequiredView(source, R.id.textCheckNum, "field 'textCheckNum'");
    target.textCheckNum = finder.castView(view, R.id.textCheckNum, "field 'textCheckNum'");
    view = finder.findRequiredView(source, R.id.timeButton, "field 'timeButton'");
    target.timeButton = finder.castView(view, R.id.timeButton, "field 'timeButton'");
    view = finder.findRequiredView(source, R.id.spinnerHosp, "field 'spinnerHosp'");
    target.spinnerHosp = finder.castView(view, R.id.spinnerHosp, "field 'spinnerHosp'");
    view = finder.findRequiredView(source, R.id.checkboxDefault, "field 'checkboxDefault'");
    target.checkboxDefault = finder.castView(view, R.id.checkboxDefault, "field 'checkboxDefault'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarCardBind = null;
    target.textCardNo = null;
    target.textSocCard = null;
    target.textPatName = null;
    target.textPatPhone = null;
    target.textCheckNum = null;
    target.timeButton = null;
    target.spinnerHosp = null;
    target.checkboxDefault = null;
    target.btnSubmit = null;
  }
}
