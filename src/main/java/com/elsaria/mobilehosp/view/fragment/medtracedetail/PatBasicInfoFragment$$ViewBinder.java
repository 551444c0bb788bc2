/*
 * Looks up the five text views of the visit summary layout by id and stores them in
 * PatBasicInfoFragment's matching fields. It sets each field back to null on unbind so the
 * fragment holds no released views.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class PatBasicInfoFragment$$ViewBinder<T extends PatBasicInfoFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id throws with the quoted field name. castView then
    // checks that the view can be assigned to the field's TextView type.
    view = finder.findRequiredView(source, R.id.textUserName, "field 'textUserName'");
    target.textUserName = finder.castView(view, R.id.textUserName, "field 'textUserName'");
    view = finder.findRequiredView(source, R.id.textHospName, "field 'textHospName'");
    target.textHospName = finder.castView(view, R.id.textHospName, "field 'textHospName'");
    view = finder.findRequiredView(source, R.id.textClinTime, "field 'textClinTime'");
    target.textClinTime = finder.castView(view, R.id.textClinTime, "field 'textClinTime'");
    view = finder.findRequiredView(source, R.id.textClinDoctName, "field 'textClinDoctName'");
    target.textClinDoctName = finder.castView(view, R.id.textClinDoctName, "field 'textClinDoctName'");
    view = finder.findRequiredView(source, R.id.textClinDescr, "field 'textClinDescr'");
    target.textClinDescr = finder.castView(view, R.id.textClinDescr, "field 'textClinDescr'");
  }

  /**
   * Clears all five fields that bind set; a field added to bind needs clearing here too.
   */
  @Override public void unbind(T target) {
    target.textUserName = null;
    target.textHospName = null;
    target.textClinTime = null;
    target.textClinDoctName = null;
    target.textClinDescr = null;
  }
}
