/*
 * ButterKnife binder that fills MyFoodFragment's pull-to-refresh frame and food order list from
 * the inflated view and clears them in unbind. findRequiredView fails with the quoted field text
 * when an id is absent, and castView checks the view type.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyFoodFragment$$ViewBinder<T extends MyFoodFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mPtrFrame = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptrMyFood, "field 'mPtrFrame'"), R.id.ptrMyFood, "field 'mPtrFrame'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listViewMyFood, "field 'listView'"), R.id.listViewMyFood, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the destroyed view hierarchy be collected.
        target.mPtrFrame = null;
        target.listView = null;
    }
}
