/*
 * Connects the views of a DoctDetailActivity layout to the activity's annotated fields, then
 * releases them. bind looks up each id in the given source with the Finder and assigns the cast
 * view to the matching field. unbind sets the same thirteen fields back to null. The two methods
 * list the same fields in the same order, so a field added to one needs adding to the other.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class DoctDetailActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.DoctDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarDoctInfo, "field 'toolbarDoctInfo'");
    target.toolbarDoctInfo = finder.castView(view, R.id.toolbarDoctInfo, "field 'toolbarDoctInfo'");
    view = finder.findRequiredView(source, R.id.imgDoctHead, "field 'imgDoctHead'");
    target.imgDoctHead = finder.castView(view, R.id.imgDoctHead, "field 'imgDoctHead'");
    view = finder.findRequiredView(source, R.id.textDoctName, "field 'textDoctName'");
    target.textDoctName = finder.castView(view, R.id.textDoctName, "field 'textDoctName'");
    view = finder.findRequiredView(source, R.id.textDeptAndTitle, "field 'textDeptAndTitle'");
    target.textDeptAndTitle = finder.castView(view, R.id.textDeptAndTitle, "field 'textDeptAndTitle'");
    view = finder.findRequiredView(source, R.id.textYearAndCost, "field 'textYearAndCost'");
    target.textYearAndCost = finder.castView(view, R.id.textYearAndCost, "field 'textYearAndCost'");
    view = finder.findRequiredView(source, R.id.textHospName, "field 'textHospName'");
    target.textHospName = finder.castView(view, R.id.textHospName, "field 'textHospName'");
    // Here the field name differs from the id (expandable_text becomes expandableText), which is
    // why the description string carries the field name rather than the id.
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'expandableText'");
    target.expandableText = finder.castView(view, R.id.expandable_text, "field 'expandableText'");
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse'");
    target.expandCollapse = finder.castView(view, R.id.expand_collapse, "field 'expandCollapse'");
    view = finder.findRequiredView(source, R.id.expandableTextDoctDetail, "field 'expandableTextDoctDetail'");
    target.expandableTextDoctDetail = finder.castView(view, R.id.expandableTextDoctDetail, "field 'expandableTextDoctDetail'");
    view = finder.findRequiredView(source, R.id.scrollViewDoctInfo, "field 'scrollViewDoctInfo'");
    target.scrollViewDoctInfo = finder.castView(view, R.id.scrollViewDoctInfo, "field 'scrollViewDoctInfo'");
    view = finder.findRequiredView(source, R.id.listViewComment, "field 'listViewComment'");
    target.listViewComment = finder.castView(view, R.id.listViewComment, "field 'listViewComment'");
    view = finder.findRequiredView(source, R.id.LinearLayoutComment, "field 'LinearLayoutComment'");
    target.LinearLayoutComment = finder.castView(view, R.id.LinearLayoutComment, "field 'LinearLayoutComment'");
    view = finder.findRequiredView(source, R.id.btnStartVisits, "field 'btnStartVisits'");
    target.btnStartVisits = finder.castView(view, R.id.btnStartVisits, "field 'btnStartVisits'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference drops the activity's hold on the view hierarchy; after this, any use
    // of these fields in the activity meets null.
    target.toolbarDoctInfo = null;
    target.imgDoctHead = null;
    target.textDoctName = null;
    target.textDeptAndTitle = null;
    target.textYearAndCost = null;
    target.textHospName = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.expandableTextDoctDetail = null;
    target.scrollViewDoctInfo = null;
    target.listViewComment = null;
    target.LinearLayoutComment = null;
    target.btnStartVisits = null;
  }
}
