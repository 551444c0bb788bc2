/*
 * Binds DisOutPrstrFragment's listViewDisOutPrstr field to its view by id when ButterKnife.bind
 * runs, and clears it on unbind.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

public class DisOutPrstrFragment$$ViewBinder<T extends DisOutPrstrFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, with the field name in its message, if the layout lacks this
        // id.
        view = finder.findRequiredView(source, R.id.listViewDisOutPrstr, "field 'listViewDisOutPrstr'");
        target.listViewDisOutPrstr = finder.castView(view, R.id.listViewDisOutPrstr, "field 'listViewDisOutPrstr'");
    }

    @Override
    public void unbind(T target) {
        target.listViewDisOutPrstr = null;
    }
}
