/*
 * Connects OnlineClinicDetailFragment's view fields to the views of its layout and releases them
 * again. bind looks up each view by id in source through the ButterKnife finder, casts it to the
 * field's type and stores it on the target; unbind sets the same twelve fields back to null.
 * ButterKnife.bind in the fragment's onCreateView and ButterKnife.unbind in its onDestroyView
 * drive these two calls.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OnlineClinicDetailFragment$$ViewBinder<T extends OnlineClinicDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field in the given description when the
        // id is absent from source, and castView fails when the view has another type, so a layout
        // change breaks binding at once instead of leaving a null field.
        target.toolbarOnlineClinicDetail = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbarOnlineClinicDetail, "field 'toolbarOnlineClinicDetail'"), R.id.toolbarOnlineClinicDetail, "field 'toolbarOnlineClinicDetail'");
        target.textDeptName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textDeptName, "field 'textDeptName'"), R.id.textDeptName, "field 'textDeptName'");
        target.textDoctName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textDoctName, "field 'textDoctName'"), R.id.textDoctName, "field 'textDoctName'");
        target.textDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textDate, "field 'textDate'"), R.id.textDate, "field 'textDate'");
        target.textTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textTime, "field 'textTime'"), R.id.textTime, "field 'textTime'");
        target.textCost = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textCost, "field 'textCost'"), R.id.textCost, "field 'textCost'");
        target.textSelectMzCard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textSelectMzCard, "field 'textSelectMzCard'"), R.id.textSelectMzCard, "field 'textSelectMzCard'");
        // The card number, name, ID number and phone fields bind as EditText, so the layout must
        // use editable views for these ids.
        target.textMzCard = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.textMzCard, "field 'textMzCard'"), R.id.textMzCard, "field 'textMzCard'");
        target.textPatName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.textPatName, "field 'textPatName'"), R.id.textPatName, "field 'textPatName'");
        target.textIdCard = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.textIdCard, "field 'textIdCard'"), R.id.textIdCard, "field 'textIdCard'");
        target.textPatPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.textPatPhone, "field 'textPatPhone'"), R.id.textPatPhone, "field 'textPatPhone'");
        target.btnNext = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'"), R.id.btnNext, "field 'btnNext'");
    }

    @Override
    public void unbind(T target) {
        // Must clear every field bound above; a field added to bind without a matching line here
        // keeps its view after unbind.
        target.toolbarOnlineClinicDetail = null;
        target.textDeptName = null;
        target.textDoctName = null;
        target.textDate = null;
        target.textTime = null;
        target.textCost = null;
        target.textSelectMzCard = null;
        target.textMzCard = null;
        target.textPatName = null;
        target.textIdCard = null;
        target.textPatPhone = null;
        target.btnNext = null;
    }
}
