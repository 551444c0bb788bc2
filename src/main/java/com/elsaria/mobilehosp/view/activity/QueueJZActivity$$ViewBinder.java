/*
 * Links QueueJZActivity's view fields to the views in its layout through ButterKnife, and releases
 * them again. bind looks up each id in the source and assigns the cast view to the matching
 * package-private field. unbind clears the same six fields.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class QueueJZActivity$$ViewBinder<T extends QueueJZActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view is not the field's type; the quoted field name appears in the message.
        target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.spinner = (Spinner) finder.castView(finder.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'");
        target.layoutNoData = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'"), R.id.layoutNoData, "field 'layoutNoData'");
        target.layoutAppointInfo = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layoutAppointInfo, "field 'layoutAppointInfo'"), R.id.layoutAppointInfo, "field 'layoutAppointInfo'");
        // The pull-to-refresh frame is found by the id rotate_header_list_view_frame, which does
        // not match the field name.
        target.mPtrFrame = (PtrClassicFrameLayout) finder.castView(finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'mPtrFrame'"), R.id.rotate_header_list_view_frame, "field 'mPtrFrame'");
        target.listView = (ListView) finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be freed while the activity object itself lives on.
        target.toolbar = null;
        target.spinner = null;
        target.layoutNoData = null;
        target.layoutAppointInfo = null;
        target.mPtrFrame = null;
        target.listView = null;
    }
}
