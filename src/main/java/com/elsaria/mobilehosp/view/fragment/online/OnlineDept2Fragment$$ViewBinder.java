/*
 * Fills the pull-to-refresh frame and recycler view fields of OnlineDept2Fragment from a layout by
 * view id. On unbind it clears both, so the fragment keeps no view references afterwards.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OnlineDept2Fragment$$ViewBinder<T extends OnlineDept2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message when the id is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.dropDownHeadOnlineInDept2, "field 'mPtrFrame'");
        target.mPtrFrame = finder.castView(view, R.id.dropDownHeadOnlineInDept2, "field 'mPtrFrame'");
        view = finder.findRequiredView(source, R.id.recyclerOnlineDept2, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerOnlineDept2, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mPtrFrame = null;
        target.recyclerView = null;
    }
}
