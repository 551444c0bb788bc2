/*
 * ButterKnife view binder for QueryReportZyActivity. bind looks up each of the eight annotated
 * views by resource id in the source, fails if one is missing, and casts it into the matching
 * field. The quoted field text is only used in the error message. unbind sets the same eight
 * fields back to null so the activity releases its views.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class QueryReportZyActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.QueryReportZyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup, and each lookup is cast straight into the target
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbarQueryReportZy, "field 'toolbarQueryReportZy'");
    target.toolbarQueryReportZy = finder.castView(view, R.id.toolbarQueryReportZy, "field 'toolbarQueryReportZy'");
    view = finder.findRequiredView(source, R.id.textZyPatNo, "field 'textZyPatNo'");
    target.textZyPatNo = finder.castView(view, R.id.textZyPatNo, "field 'textZyPatNo'");
    view = finder.findRequiredView(source, R.id.radioBtnLis, "field 'radioBtnLis'");
    target.radioBtnLis = finder.castView(view, R.id.radioBtnLis, "field 'radioBtnLis'");
    view = finder.findRequiredView(source, R.id.radioBtnPacs, "field 'radioBtnPacs'");
    target.radioBtnPacs = finder.castView(view, R.id.radioBtnPacs, "field 'radioBtnPacs'");
    view = finder.findRequiredView(source, R.id.radioGroupReport, "field 'radioGroupReport'");
    target.radioGroupReport = finder.castView(view, R.id.radioGroupReport, "field 'radioGroupReport'");
    view = finder.findRequiredView(source, R.id.textItem, "field 'textItem'");
    target.textItem = finder.castView(view, R.id.textItem, "field 'textItem'");
    // The two report lists are bound to separate LoadMoreListView fields, so the layout must
    // contain both ids with that class.
    view = finder.findRequiredView(source, R.id.listViewLis, "field 'listViewLis'");
    target.listViewLis = finder.castView(view, R.id.listViewLis, "field 'listViewLis'");
    view = finder.findRequiredView(source, R.id.listViewPacs, "field 'listViewPacs'");
    target.listViewPacs = finder.castView(view, R.id.listViewPacs, "field 'listViewPacs'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarQueryReportZy = null;
    target.textZyPatNo = null;
    target.radioBtnLis = null;
    target.radioBtnPacs = null;
    target.radioGroupReport = null;
    target.textItem = null;
    target.listViewLis = null;
    target.listViewPacs = null;
  }
}
