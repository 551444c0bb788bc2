/*
 * Fills six view fields of OnlineDeptDoctFragment from a layout by view id: toolbar, department
 * name, search box, search button, refresh frame and recycler view. Each field is found with
 * findRequiredView and cast to its declared type with castView. unbind sets every one of them back
 * to null, so the fragment drops its views.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OnlineDeptDoctFragment$$ViewBinder<T extends OnlineDeptDoctFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field name in its message. A
        // view of the wrong type fails in castView.
        view = finder.findRequiredView(source, R.id.toolbarOnlineDeptDoct, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbarOnlineDeptDoct, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.textOnlineClinicDeptName, "field 'textDeptName'");
        target.textDeptName = finder.castView(view, R.id.textOnlineClinicDeptName, "field 'textDeptName'");
        view = finder.findRequiredView(source, R.id.editOnlineDeptDoctSearch, "field 'editSearch'");
        target.editSearch = finder.castView(view, R.id.editOnlineDeptDoctSearch, "field 'editSearch'");
        view = finder.findRequiredView(source, R.id.btnOnlineDeptDoctSearch, "field 'btnSearch'");
        target.btnSearch = finder.castView(view, R.id.btnOnlineDeptDoctSearch, "field 'btnSearch'");
        view = finder.findRequiredView(source, R.id.frameLayoutOnlineDeptDoct, "field 'mPtrFrame'");
        target.mPtrFrame = finder.castView(view, R.id.frameLayoutOnlineDeptDoct, "field 'mPtrFrame'");
        view = finder.findRequiredView(source, R.id.recyclerOnlineDeptDoct, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerOnlineDeptDoct, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same six fields that bind sets.
        target.toolbar = null;
        target.textDeptName = null;
        target.editSearch = null;
        target.btnSearch = null;
        target.mPtrFrame = null;
        target.recyclerView = null;
    }
}
