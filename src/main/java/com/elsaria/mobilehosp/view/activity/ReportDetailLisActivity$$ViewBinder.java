/*
 * Binds ReportDetailLisActivity's toolbar, title text, list and radio group fields to the views
 * with matching ids in the given source, and nulls them again on unbind. Each lookup throws if its
 * id is absent, so the layout must contain all four views.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class ReportDetailLisActivity$$ViewBinder<T extends ReportDetailLisActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbarReportDetailLis, "field 'toolbarReportDetailLis'");
		target.toolbarReportDetailLis = finder.castView(view, R.id.toolbarReportDetailLis, "field 'toolbarReportDetailLis'");
		view = finder.findRequiredView(source, R.id.textReportDetailLisTitle, "field 'textReportDetailLisTitle'");
		target.textReportDetailLisTitle = finder.castView(view, R.id.textReportDetailLisTitle, "field 'textReportDetailLisTitle'");
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = finder.castView(view, R.id.listView, "field 'listView'");
		view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
		target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
	}

	/**
	 * Clearing the fields drops the references to the views once the activity unbinds them.
	 */
	@Override public void unbind(T target) {
		target.toolbarReportDetailLis = null;
		target.textReportDetailLisTitle = null;
		target.listView = null;
		target.radioGroup = null;
	}
}
