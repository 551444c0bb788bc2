/*
 * Attaches the schedule fragment's current-date label and schedule list from its layout, and nulls
 * both on unbind.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

/**
 * 预约服务：选择医生排班
 *
 */
public class AppointDoctScheduleFragment$$ViewBinder<T extends AppointDoctScheduleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textNowDate, "field 'textNowDate'");
        // The fragment later reads this label's text and sends its first ten characters as the
        // clinic date.
        target.textNowDate = finder.<TextView>castView(view, R.id.textNowDate, "field 'textNowDate'");
        view = finder.findRequiredView(source, R.id.listViewSchedule, "field 'listViewSchedule'");
        target.listViewSchedule = finder.<ListView>castView(view, R.id.listViewSchedule, "field 'listViewSchedule'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any use of the label or the list through these fields sees null.
        target.textNowDate = null;
        target.listViewSchedule = null;
    }
}
