/*
 * Attaches the R.id.listViewReport view from the inflated layout to HistoryPacsFragment's
 * listViewReport field, and sets that field back to null on unbind.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class HistoryPacsFragment$$ViewBinder<T extends HistoryPacsFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, naming the quoted field in the message.
    view = finder.findRequiredView(source, R.id.listViewReport, "field 'listViewReport'");
    target.listViewReport = finder.castView(view, R.id.listViewReport, "field 'listViewReport'");
  }

  @Override public void unbind(T target) {
    target.listViewReport = null;
  }
}
