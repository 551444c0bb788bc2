/*
 * Binds the toolbar view R.id.toolbarCampaign into CampaignActivity.toolbar when bind runs, and
 * unbind sets the field back to null.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class CampaignActivity$$ViewBinder<T extends CampaignActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the layout has no such id.
        view = (View) finder.findRequiredView(source, R.id.toolbarCampaign, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbarCampaign, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
    }
}
