/*
 * Connects the nine @Bind fields of OnlineClinicMainFragment to views in its inflated layout and
 * clears them again. ButterKnife.bind in onCreateView finds this class by the fragment's class
 * name plus $$ViewBinder and calls bind; ButterKnife.unbind in onDestroyView calls unbind.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 互联网号源科室
 */
public class OnlineClinicMainFragment$$ViewBinder<T extends OnlineClinicMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If an id is missing or its view has the wrong type, findRequiredView or castView fails,
        // and the error names the field from the quoted text.
        view = finder.findRequiredView(source, R.id.toolbarOnlineClinic, "field 'toolbarOnlineClinic'");
        target.toolbarOnlineClinic = finder.castView(view, R.id.toolbarOnlineClinic, "field 'toolbarOnlineClinic'");
        // Field names and ids differ here: textDeptName is found by textOnlineClinicDeptName, and
        // mPtrFrame below by rotate_header_list_view_frame. The quoted text in error messages is
        // the field name, not the id.
        view = finder.findRequiredView(source, R.id.textOnlineClinicDeptName, "field 'textDeptName'");
        target.textDeptName = finder.castView(view, R.id.textOnlineClinicDeptName, "field 'textDeptName'");
        view = finder.findRequiredView(source, R.id.editTextCondition, "field 'editTextCondition'");
        target.editTextCondition = finder.castView(view, R.id.editTextCondition, "field 'editTextCondition'");
        view = finder.findRequiredView(source, R.id.btnSearchDoct, "field 'btnSearchDoct'");
        target.btnSearchDoct = finder.castView(view, R.id.btnSearchDoct, "field 'btnSearchDoct'");
        view = finder.findRequiredView(source, R.id.textNowDateLabel, "field 'textNowDateLabel'");
        target.textNowDateLabel = finder.castView(view, R.id.textNowDateLabel, "field 'textNowDateLabel'");
        view = finder.findRequiredView(source, R.id.textClinDate, "field 'textClinDate'");
        target.textClinDate = finder.castView(view, R.id.textClinDate, "field 'textClinDate'");
        view = finder.findRequiredView(source, R.id.layoutClinDate, "field 'layoutClinDate'");
        target.layoutClinDate = finder.castView(view, R.id.layoutClinDate, "field 'layoutClinDate'");
        view = finder.findRequiredView(source, R.id.listViewDoct, "field 'listViewDoct'");
        target.listViewDoct = finder.castView(view, R.id.listViewDoct, "field 'listViewDoct'");
        view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'mPtrFrame'");
        target.mPtrFrame = finder.castView(view, R.id.rotate_header_list_view_frame, "field 'mPtrFrame'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is nulled here, so a field added to bind needs a matching line.
        target.toolbarOnlineClinic = null;
        target.textDeptName = null;
        target.editTextCondition = null;
        target.btnSearchDoct = null;
        target.textNowDateLabel = null;
        target.textClinDate = null;
        target.layoutClinDate = null;
        target.listViewDoct = null;
        target.mPtrFrame = null;
    }
}
