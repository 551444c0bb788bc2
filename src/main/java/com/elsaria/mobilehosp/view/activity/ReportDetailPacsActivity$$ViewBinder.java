/*
 * Binds ReportDetailPacsActivity's toolbar and seven text views to the views with matching ids in
 * the source, and releases them on unbind. Each findRequiredView call throws when its id is
 * missing from the layout, so the layout must define all eight. castView then converts the found
 * view to the field's type. The description string passed with each id names the field in that
 * error.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class ReportDetailPacsActivity$$ViewBinder<T extends ReportDetailPacsActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local view variable is reused for every lookup, and only the cast result is kept on
		// the target.
		View view;
		view = finder.findRequiredView(source, R.id.toolbarPacsReportDetail, "field 'toolbarPacsReportDetail'");
		target.toolbarPacsReportDetail = finder.castView(view, R.id.toolbarPacsReportDetail, "field 'toolbarPacsReportDetail'");
		view = finder.findRequiredView(source, R.id.textRptNo, "field 'textRptNo'");
		target.textRptNo = finder.castView(view, R.id.textRptNo, "field 'textRptNo'");
		view = finder.findRequiredView(source, R.id.textCheckDateTime, "field 'textCheckDateTime'");
		target.textCheckDateTime = finder.castView(view, R.id.textCheckDateTime, "field 'textCheckDateTime'");
		view = finder.findRequiredView(source, R.id.textCheckItem, "field 'textCheckItem'");
		target.textCheckItem = finder.castView(view, R.id.textCheckItem, "field 'textCheckItem'");
		view = finder.findRequiredView(source, R.id.textCheckPart, "field 'textCheckPart'");
		target.textCheckPart = finder.castView(view, R.id.textCheckPart, "field 'textCheckPart'");
		view = finder.findRequiredView(source, R.id.textCheckSee, "field 'textCheckSee'");
		target.textCheckSee = finder.castView(view, R.id.textCheckSee, "field 'textCheckSee'");
		view = finder.findRequiredView(source, R.id.textCheckConclusion, "field 'textCheckConclusion'");
		target.textCheckConclusion = finder.castView(view, R.id.textCheckConclusion, "field 'textCheckConclusion'");
		view = finder.findRequiredView(source, R.id.textPacsDetalTitle, "field 'textPacsDetalTitle'");
		target.textPacsDetalTitle = finder.castView(view, R.id.textPacsDetalTitle, "field 'textPacsDetalTitle'");
	}

	/**
	 * Sets all eight fields to null so the activity holds no views after unbinding; any later
	 * access must expect null.
	 */
	@Override public void unbind(T target) {
		target.toolbarPacsReportDetail = null;
		target.textRptNo = null;
		target.textCheckDateTime = null;
		target.textCheckItem = null;
		target.textCheckPart = null;
		target.textCheckSee = null;
		target.textCheckConclusion = null;
		target.textPacsDetalTitle = null;
	}
}
