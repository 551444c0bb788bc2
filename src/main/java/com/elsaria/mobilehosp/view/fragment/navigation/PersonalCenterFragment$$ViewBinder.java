/*
 * Attaches PersonalCenterFragment's fifteen menu rows. bind looks each id up in the source, casts
 * the view to the field's type and assigns it, and unbind nulls the same fifteen fields. The
 * fragment's ButterKnife.bind call in onCreateView leads here, and its ButterKnife.unbind call in
 * onDestroyView leads to unbind.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class PersonalCenterFragment$$ViewBinder<T extends com.elsaria.mobilehosp.view.fragment.navigation.PersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable holds each looked-up view just long enough to cast and store it.
    View view;
    // findRequiredView throws when the id is not in the source and uses the quoted text to name
    // the field, so every one of these rows must exist in the inflated fragment_personal_center
    // view.
    view = finder.findRequiredView(source, R.id.layoutMyAccount, "field 'layoutMyAccount'");
    // castView checks the found view against the field's type and throws with the same description
    // on a mismatch.
    target.layoutMyAccount = finder.castView(view, R.id.layoutMyAccount, "field 'layoutMyAccount'");
    view = finder.findRequiredView(source, R.id.layoutCardManager, "field 'layoutCardManager'");
    target.layoutCardManager = finder.castView(view, R.id.layoutCardManager, "field 'layoutCardManager'");
    view = finder.findRequiredView(source, R.id.layoutPatientNoManager, "field 'layoutPatientNoManager'");
    target.layoutPatientNoManager = finder.castView(view, R.id.layoutPatientNoManager, "field 'layoutPatientNoManager'");
    view = finder.findRequiredView(source, R.id.layoutMzDailyCost, "field 'layoutMzDailyCost'");
    target.layoutMzDailyCost = finder.castView(view, R.id.layoutMzDailyCost, "field 'layoutMzDailyCost'");
    view = finder.findRequiredView(source, R.id.layoutZyDailyCost, "field 'layoutZyDailyCost'");
    target.layoutZyDailyCost = finder.castView(view, R.id.layoutZyDailyCost, "field 'layoutZyDailyCost'");
    view = finder.findRequiredView(source, R.id.layoutJZQueue, "field 'layoutJZQueue'");
    target.layoutJZQueue = finder.castView(view, R.id.layoutJZQueue, "field 'layoutJZQueue'");
    view = finder.findRequiredView(source, R.id.layoutRecharge, "field 'layoutRecharge'");
    target.layoutRecharge = finder.castView(view, R.id.layoutRecharge, "field 'layoutRecharge'");
    view = finder.findRequiredView(source, R.id.layoutAppointRecord, "field 'layoutAppointRecord'");
    target.layoutAppointRecord = finder.castView(view, R.id.layoutAppointRecord, "field 'layoutAppointRecord'");
    view = finder.findRequiredView(source, R.id.layoutMyPrescription, "field 'layoutMyPrescription'");
    target.layoutMyPrescription = finder.castView(view, R.id.layoutMyPrescription, "field 'layoutMyPrescription'");
    view = finder.findRequiredView(source, R.id.layoutMyDoctor, "field 'layoutMyDoctor'");
    target.layoutMyDoctor = finder.castView(view, R.id.layoutMyDoctor, "field 'layoutMyDoctor'");
    view = finder.findRequiredView(source, R.id.layoutGoodsAddress, "field 'layoutGoodsAddress'");
    target.layoutGoodsAddress = finder.castView(view, R.id.layoutGoodsAddress, "field 'layoutGoodsAddress'");
    view = finder.findRequiredView(source, R.id.layoutOrderManager, "field 'layoutOrderManager'");
    target.layoutOrderManager = finder.castView(view, R.id.layoutOrderManager, "field 'layoutOrderManager'");
    // layoutNursing and layoutFood reuse ids that MulServerFragment also binds; each binder
    // searches only its own fragment's view, so the two do not collide.
    view = finder.findRequiredView(source, R.id.layoutNursing, "field 'layoutNursing'");
    target.layoutNursing = finder.castView(view, R.id.layoutNursing, "field 'layoutNursing'");
    view = finder.findRequiredView(source, R.id.layoutFood, "field 'layoutFood'");
    target.layoutFood = finder.castView(view, R.id.layoutFood, "field 'layoutFood'");
    view = finder.findRequiredView(source, R.id.layoutAboutUs, "field 'layoutAboutUs'");
    target.layoutAboutUs = finder.castView(view, R.id.layoutAboutUs, "field 'layoutAboutUs'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the destroyed views be released while the fragment instance lives
    // on; a field missed here would keep its old view.
    target.layoutMyAccount = null;
    target.layoutCardManager = null;
    target.layoutPatientNoManager = null;
    target.layoutMzDailyCost = null;
    target.layoutZyDailyCost = null;
    target.layoutJZQueue = null;
    target.layoutRecharge = null;
    target.layoutAppointRecord = null;
    target.layoutMyPrescription = null;
    target.layoutMyDoctor = null;
    target.layoutGoodsAddress = null;
    target.layoutOrderManager = null;
    target.layoutNursing = null;
    target.layoutFood = null;
    target.layoutAboutUs = null;
  }
}
