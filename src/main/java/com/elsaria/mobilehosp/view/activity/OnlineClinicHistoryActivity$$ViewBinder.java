/*
 * Links OnlineClinicHistoryActivity's three view fields to its layout and releases them. bind
 * looks up each required id in the source and casts it to the field's type. It fails with the
 * quoted field description if a view is missing or has the wrong type. unbind clears the same
 * fields.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OnlineClinicHistoryActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.OnlineClinicHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarOnlineClinicHistory, "field 'toolbarOnlineClinicHistory'");
    target.toolbarOnlineClinicHistory = finder.castView(view, R.id.toolbarOnlineClinicHistory, "field 'toolbarOnlineClinicHistory'");
    view = finder.findRequiredView(source, R.id.listViewOnlineClinicHistory, "field 'listViewOnlineClinicHistory'");
    target.listViewOnlineClinicHistory = finder.castView(view, R.id.listViewOnlineClinicHistory, "field 'listViewOnlineClinicHistory'");
    // Here the layout id and the field name differ: the rotate_header_list_view_frame view is
    // stored in mPtrFrame.
    view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.rotate_header_list_view_frame, "field 'mPtrFrame'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarOnlineClinicHistory = null;
    target.listViewOnlineClinicHistory = null;
    target.mPtrFrame = null;
  }
}
