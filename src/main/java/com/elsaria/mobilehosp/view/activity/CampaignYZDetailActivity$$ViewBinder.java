/*
 * Connects each view field of CampaignYZDetailActivity to the view with the matching resource id,
 * and clears those fields again. bind runs through ButterKnife.bind(this) in the activity's
 * onCreate, after setContentView, so every id used here must exist in that layout. unbind sets the
 * same eleven fields back to null, so the activity no longer holds references to its views.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class CampaignYZDetailActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.CampaignYZDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every pair of calls works the same way: findRequiredView looks the id up in source and
    // reports the quoted field name if no view has that id, then castView converts the view to the
    // field's declared type. A view whose type differs from the field therefore fails here, while
    // binding, rather than later when the field is first used.
    View view;
    view = finder.findRequiredView(source, R.id.toolbarCampaignYZDetail, "field 'toolbarCampaignYZDetail'");
    target.toolbarCampaignYZDetail = finder.castView(view, R.id.toolbarCampaignYZDetail, "field 'toolbarCampaignYZDetail'");
    view = finder.findRequiredView(source, R.id.imgDoctHead, "field 'imgDoctHead'");
    target.imgDoctHead = finder.castView(view, R.id.imgDoctHead, "field 'imgDoctHead'");
    view = finder.findRequiredView(source, R.id.textDoctName, "field 'textDoctName'");
    target.textDoctName = finder.castView(view, R.id.textDoctName, "field 'textDoctName'");
    view = finder.findRequiredView(source, R.id.textDeptAndTitle, "field 'textDeptAndTitle'");
    target.textDeptAndTitle = finder.castView(view, R.id.textDeptAndTitle, "field 'textDeptAndTitle'");
    view = finder.findRequiredView(source, R.id.textHospName, "field 'textHospName'");
    target.textHospName = finder.castView(view, R.id.textHospName, "field 'textHospName'");
    // These two ids are bound as a plain TextView and an ImageButton. The ExpandableTextView that
    // contains them is bound separately below.
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'expandableText'");
    target.expandableText = finder.castView(view, R.id.expandable_text, "field 'expandableText'");
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse'");
    target.expandCollapse = finder.castView(view, R.id.expand_collapse, "field 'expandCollapse'");
    view = finder.findRequiredView(source, R.id.expandableTextDoctDetail, "field 'expandableTextDoctDetail'");
    target.expandableTextDoctDetail = finder.castView(view, R.id.expandableTextDoctDetail, "field 'expandableTextDoctDetail'");
    view = finder.findRequiredView(source, R.id.scrollViewDoctInfo, "field 'scrollViewDoctInfo'");
    target.scrollViewDoctInfo = finder.castView(view, R.id.scrollViewDoctInfo, "field 'scrollViewDoctInfo'");
    view = finder.findRequiredView(source, R.id.listViewCampaignDetail, "field 'listViewCampaignDetail'");
    target.listViewCampaignDetail = finder.castView(view, R.id.listViewCampaignDetail, "field 'listViewCampaignDetail'");
    // The field is named LinearLayout, the same as its widget class, and it is bound like any
    // other field.
    view = finder.findRequiredView(source, R.id.LinearLayout, "field 'LinearLayout'");
    target.LinearLayout = finder.castView(view, R.id.LinearLayout, "field 'LinearLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarCampaignYZDetail = null;
    target.imgDoctHead = null;
    target.textDoctName = null;
    target.textDeptAndTitle = null;
    target.textHospName = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.expandableTextDoctDetail = null;
    target.scrollViewDoctInfo = null;
    target.listViewCampaignDetail = null;
    target.LinearLayout = null;
  }
}
