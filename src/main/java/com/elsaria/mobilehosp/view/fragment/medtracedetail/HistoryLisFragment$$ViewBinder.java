/*
 * Binds HistoryLisFragment's listViewReport field to its view by id when ButterKnife.bind runs,
 * and sets it back to null on unbind.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

public class HistoryLisFragment$$ViewBinder<T extends HistoryLisFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string names the field in the exception thrown when the layout has no view with this
        // id.
        view = finder.findRequiredView(source, R.id.listViewReport, "field 'listViewReport'");
        target.listViewReport = finder.castView(view, R.id.listViewReport, "field 'listViewReport'");
    }

    @Override
    public void unbind(T target) {
        target.listViewReport = null;
    }
}
