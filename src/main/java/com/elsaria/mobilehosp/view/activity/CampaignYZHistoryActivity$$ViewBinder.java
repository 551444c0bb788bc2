/*
 * Binds the toolbar and the list of CampaignYZHistoryActivity by resource id when ButterKnife.bind
 * runs in its onCreate. If either view is missing or has the wrong type, binding fails with the
 * quoted field name. unbind sets both fields back to null.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class CampaignYZHistoryActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.CampaignYZHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarCampaignYZHis, "field 'toolbarCampaignYZHis'");
    target.toolbarCampaignYZHis = finder.castView(view, R.id.toolbarCampaignYZHis, "field 'toolbarCampaignYZHis'");
    view = finder.findRequiredView(source, R.id.listViewCampaignYzHis, "field 'listViewCampaignYzHis'");
    target.listViewCampaignYzHis = finder.castView(view, R.id.listViewCampaignYzHis, "field 'listViewCampaignYzHis'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarCampaignYZHis = null;
    target.listViewCampaignYzHis = null;
  }
}
