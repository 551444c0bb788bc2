/*
 * ButterKnife view binder for QuertReportMzActivity. bind finds each of the activity's eleven
 * annotated views by resource id in the source and casts it to the field's declared type. The
 * quoted field text is only used in the error raised when a view is missing or has the wrong type.
 * unbind sets the same eleven fields back to null so the activity stops holding its views.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class QuertReportMzActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.QuertReportMzActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup, and each lookup is cast straight into the target
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.spinnerCard, "field 'spinnerCard'");
    target.spinnerCard = finder.castView(view, R.id.spinnerCard, "field 'spinnerCard'");
    view = finder.findRequiredView(source, R.id.toolbarQueryReportMz, "field 'toolbarQueryReportMz'");
    target.toolbarQueryReportMz = finder.castView(view, R.id.toolbarQueryReportMz, "field 'toolbarQueryReportMz'");
    view = finder.findRequiredView(source, R.id.textBeginDate, "field 'textBeginDate'");
    target.textBeginDate = finder.castView(view, R.id.textBeginDate, "field 'textBeginDate'");
    view = finder.findRequiredView(source, R.id.textFromTo, "field 'textFromTo'");
    target.textFromTo = finder.castView(view, R.id.textFromTo, "field 'textFromTo'");
    view = finder.findRequiredView(source, R.id.textEndDate, "field 'textEndDate'");
    target.textEndDate = finder.castView(view, R.id.textEndDate, "field 'textEndDate'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.radioBtnLis, "field 'radioBtnLis'");
    target.radioBtnLis = finder.castView(view, R.id.radioBtnLis, "field 'radioBtnLis'");
    view = finder.findRequiredView(source, R.id.radioBtnPacs, "field 'radioBtnPacs'");
    target.radioBtnPacs = finder.castView(view, R.id.radioBtnPacs, "field 'radioBtnPacs'");
    view = finder.findRequiredView(source, R.id.radioGroupReport, "field 'radioGroupReport'");
    target.radioGroupReport = finder.castView(view, R.id.radioGroupReport, "field 'radioGroupReport'");
    view = finder.findRequiredView(source, R.id.textItem, "field 'textItem'");
    target.textItem = finder.castView(view, R.id.textItem, "field 'textItem'");
    // The list is bound as whatever type the field declares, here the custom LoadMoreListView, so
    // the layout must use that class for the cast to work.
    view = finder.findRequiredView(source, R.id.listViewReport, "field 'listViewReport'");
    target.listViewReport = finder.castView(view, R.id.listViewReport, "field 'listViewReport'");
  }

  @Override
  public void unbind(T target) {
    target.spinnerCard = null;
    target.toolbarQueryReportMz = null;
    target.textBeginDate = null;
    target.textFromTo = null;
    target.textEndDate = null;
    target.btnSearch = null;
    target.radioBtnLis = null;
    target.radioBtnPacs = null;
    target.radioGroupReport = null;
    target.textItem = null;
    target.listViewReport = null;
  }
}
