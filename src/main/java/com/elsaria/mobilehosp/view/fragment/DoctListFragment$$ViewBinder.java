/*
 * ButterKnife binder that fills DoctListFragment's pull-to-refresh frame and doctor list fields
 * from the inflated view in bind and clears them in unbind. findRequiredView fails with the quoted
 * field description when an id is absent, and castView checks that the view has the expected type.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DoctListFragment$$ViewBinder<T extends DoctListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mPtrFrame = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.rotate_header_list_view_frame2, "field 'mPtrFrame'"), R.id.rotate_header_list_view_frame2, "field 'mPtrFrame'");
        target.listView = (LoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.listViewDocts, "field 'listView'"), R.id.listViewDocts, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the old view hierarchy be collected after the fragment's
        // view is gone.
        target.mPtrFrame = null;
        target.listView = null;
    }
}
