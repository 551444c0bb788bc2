/*
 * Binds RegisteredRecordActivity's toolbar, tab strip and pager fields to the views with matching
 * ids, and clears them on unbind. findRequiredView throws when an id is absent from the layout,
 * and castView converts the found view to the field's declared type.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class RegisteredRecordActivity$$ViewBinder<T extends RegisteredRecordActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbarRegisteredRecord, "field 'toolbarRegisteredRecord'");
		target.toolbarRegisteredRecord = finder.castView(view, R.id.toolbarRegisteredRecord, "field 'toolbarRegisteredRecord'");
		view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
		target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
		view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
		target.pager = finder.castView(view, R.id.pager, "field 'pager'");
	}

	/**
	 * Nulls each field so the activity holds no view references after unbinding.
	 */
	@Override public void unbind(T target) {
		target.toolbarRegisteredRecord = null;
		target.tabs = null;
		target.pager = null;
	}
}
