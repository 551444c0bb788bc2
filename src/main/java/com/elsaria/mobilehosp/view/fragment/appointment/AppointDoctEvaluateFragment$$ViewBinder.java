/*
 * Attaches the evaluation fragment's text view and load-more list from its layout on bind, and
 * nulls both on unbind.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

/**
 * 预约服务：医生评价信息
 */
public class AppointDoctEvaluateFragment$$ViewBinder<T extends AppointDoctEvaluateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textEvaluate, "field 'textEvaluate'");
        target.textEvaluate = finder.castView(view, R.id.textEvaluate, "field 'textEvaluate'");
        view = finder.findRequiredView(source, R.id.listViewEvaluate, "field 'listViewEvaluate'");
        // Cast to LoadMoreListView because the fragment attaches a load-more listener, which a
        // plain list does not offer.
        target.listViewEvaluate = finder.<LoadMoreListView>castView(view, R.id.listViewEvaluate, "field 'listViewEvaluate'");
    }

    @Override
    public void unbind(T target) {
        // After this, any access to the two fields sees null.
        target.textEvaluate = null;
        target.listViewEvaluate = null;
    }
}
