/*
 * Fills every view field of ConsigneeDetActivity from the matching layout ids and clears them all
 * on unbind. Each field is looked up with findRequiredView, which fails with the given field
 * description if the id is missing. castView then casts the result to the field's declared type.
 * The form fields come in label and input pairs for name, phone, region, zip code and detail
 * address, followed by the default-address checkbox and the action button.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class ConsigneeDetActivity$$ViewBinder<T extends ConsigneeDetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch view variable is reused for every lookup; each result is stored in its field
    // before the next lookup overwrites it.
    View view;
    // The title text and toolbar come first; ConsigneeDetActivity sets the toolbar's back icon and
    // the title text for add or edit mode.
    view = finder.findRequiredView(source, R.id.textConsigneeDetTitle, "field 'textConsigneeDetTitle'");
    target.textConsigneeDetTitle = finder.castView(view, R.id.textConsigneeDetTitle, "field 'textConsigneeDetTitle'");
    view = finder.findRequiredView(source, R.id.toolbarConsigneeDet, "field 'toolbarConsigneeDet'");
    target.toolbarConsigneeDet = finder.castView(view, R.id.toolbarConsigneeDet, "field 'toolbarConsigneeDet'");
    view = finder.findRequiredView(source, R.id.textConsigneeNameLabel, "field 'textConsigneeNameLabel'");
    target.textConsigneeNameLabel = finder.castView(view, R.id.textConsigneeNameLabel, "field 'textConsigneeNameLabel'");
    view = finder.findRequiredView(source, R.id.editTextConsigneeName, "field 'editTextConsigneeName'");
    target.editTextConsigneeName = finder.castView(view, R.id.editTextConsigneeName, "field 'editTextConsigneeName'");
    view = finder.findRequiredView(source, R.id.textConsigneePhoneLabel, "field 'textConsigneePhoneLabel'");
    target.textConsigneePhoneLabel = finder.castView(view, R.id.textConsigneePhoneLabel, "field 'textConsigneePhoneLabel'");
    view = finder.findRequiredView(source, R.id.editTextConsigneePhone, "field 'editTextConsigneePhone'");
    target.editTextConsigneePhone = finder.castView(view, R.id.editTextConsigneePhone, "field 'editTextConsigneePhone'");
    view = finder.findRequiredView(source, R.id.textConsigneeProvinceLabel, "field 'textConsigneeProvinceLabel'");
    target.textConsigneeProvinceLabel = finder.castView(view, R.id.textConsigneeProvinceLabel, "field 'textConsigneeProvinceLabel'");
    // The region field is a TextView rather than an EditText; the activity fills it from a picker
    // and keeps the region codes in its tag.
    view = finder.findRequiredView(source, R.id.textConsigneeProvince, "field 'textConsigneeProvince'");
    target.textConsigneeProvince = finder.castView(view, R.id.textConsigneeProvince, "field 'textConsigneeProvince'");
    view = finder.findRequiredView(source, R.id.textConsigneeZipCodeLabel, "field 'textConsigneeZipCodeLabel'");
    target.textConsigneeZipCodeLabel = finder.castView(view, R.id.textConsigneeZipCodeLabel, "field 'textConsigneeZipCodeLabel'");
    view = finder.findRequiredView(source, R.id.editTextConsigneeZipCode, "field 'editTextConsigneeZipCode'");
    target.editTextConsigneeZipCode = finder.castView(view, R.id.editTextConsigneeZipCode, "field 'editTextConsigneeZipCode'");
    view = finder.findRequiredView(source, R.id.textConsigneeAddressLabel, "field 'textConsigneeAddressLabel'");
    target.textConsigneeAddressLabel = finder.castView(view, R.id.textConsigneeAddressLabel, "field 'textConsigneeAddressLabel'");
    view = finder.findRequiredView(source, R.id.editTextConsigneeAddress, "field 'editTextConsigneeAddress'");
    target.editTextConsigneeAddress = finder.castView(view, R.id.editTextConsigneeAddress, "field 'editTextConsigneeAddress'");
    // The checkbox carries the default-address flag, which the activity sends as Y or N.
    view = finder.findRequiredView(source, R.id.checkboxIsDefaultAddress, "field 'checkboxIsDefaultAddress'");
    target.checkboxIsDefaultAddress = finder.castView(view, R.id.checkboxIsDefaultAddress, "field 'checkboxIsDefaultAddress'");
    view = finder.findRequiredView(source, R.id.btnActionConsignee, "field 'btnActionConsignee'");
    target.btnActionConsignee = finder.castView(view, R.id.btnActionConsignee, "field 'btnActionConsignee'");
  }

  @Override
  public void unbind(T target) {
    // Unbind clears the same fourteen fields that bind set, dropping the activity's references to
    // the views.
    target.textConsigneeDetTitle = null;
    target.toolbarConsigneeDet = null;
    target.textConsigneeNameLabel = null;
    target.editTextConsigneeName = null;
    target.textConsigneePhoneLabel = null;
    target.editTextConsigneePhone = null;
    target.textConsigneeProvinceLabel = null;
    target.textConsigneeProvince = null;
    target.textConsigneeZipCodeLabel = null;
    target.editTextConsigneeZipCode = null;
    target.textConsigneeAddressLabel = null;
    target.editTextConsigneeAddress = null;
    target.checkboxIsDefaultAddress = null;
    target.btnActionConsignee = null;
  }
}
