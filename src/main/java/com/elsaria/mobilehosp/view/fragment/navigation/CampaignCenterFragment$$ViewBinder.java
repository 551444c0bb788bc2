/*
 * Binds CampaignCenterFragment's two view fields. bind finds each required view by id in source
 * and casts it to the field's type, failing with the quoted field name if the view is missing or
 * of the wrong type. unbind sets both fields back to null.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CampaignCenterFragment$$ViewBinder<T extends CampaignCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'mPtrFrame'");
    target.mPtrFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.rotate_header_list_view_frame, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.listViewCampaign, "field 'listViewCampaign'");
    target.listViewCampaign = (LoadMoreListView) finder.castView(view, R.id.listViewCampaign, "field 'listViewCampaign'");
  }

  @Override public void unbind(T target) {
    target.mPtrFrame = null;
    target.listViewCampaign = null;
  }
}
