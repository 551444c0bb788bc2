/*
 * Binds ClinRecordPrstrInfoFragment's textDay and listViewClinRecordPrstrInfo fields to views by
 * id when ButterKnife.bind runs, and clears both fields on unbind.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

public class ClinRecordPrstrInfoFragment$$ViewBinder<T extends ClinRecordPrstrInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field if the layout lacks the id, so the
        // layout must contain both views.
        view = finder.findRequiredView(source, R.id.textDay, "field 'textDay'");
        target.textDay = finder.castView(view, R.id.textDay, "field 'textDay'");
        view = finder.findRequiredView(source, R.id.listViewClinRecordPrstrInfo, "field 'listViewClinRecordPrstrInfo'");
        target.listViewClinRecordPrstrInfo = finder.castView(view, R.id.listViewClinRecordPrstrInfo, "field 'listViewClinRecordPrstrInfo'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the references to the old view tree.
        target.textDay = null;
        target.listViewClinRecordPrstrInfo = null;
    }
}
