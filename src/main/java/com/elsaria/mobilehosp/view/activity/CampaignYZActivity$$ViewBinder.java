/*
 * Binds the toolbar, history text, pull-to-refresh frame and load-more list of CampaignYZActivity
 * from their required ids, and unbind clears all four fields.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

public class CampaignYZActivity$$ViewBinder<T extends CampaignYZActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with its field description when the id is absent; castView does
    // the same on a type mismatch.
    view = (View) finder.findRequiredView(source, R.id.toolbarCampaignYZ, "field 'toolbarCampaignYZ'");
    target.toolbarCampaignYZ = (Toolbar) finder.castView(view, R.id.toolbarCampaignYZ, "field 'toolbarCampaignYZ'");
    view = (View) finder.findRequiredView(source, R.id.textHistory, "field 'textHistory'");
    target.textHistory = (TextView) finder.castView(view, R.id.textHistory, "field 'textHistory'");
    view = (View) finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'mPtrFrame'");
    target.mPtrFrame = (in.srain.cube.views.ptr.PtrClassicFrameLayout) finder.castView(view, R.id.rotate_header_list_view_frame, "field 'mPtrFrame'");
    view = (View) finder.findRequiredView(source, R.id.listViewCampaignYz, "field 'listViewCampaignYz'");
    target.listViewCampaignYz = (LoadMoreListView) finder.castView(view, R.id.listViewCampaignYz, "field 'listViewCampaignYz'");
  }

  @Override
  public void unbind(T target) {
    // Cleared so the target keeps no view references after unbind.
    target.toolbarCampaignYZ = null;
    target.textHistory = null;
    target.mPtrFrame = null;
    target.listViewCampaignYz = null;
  }
}
