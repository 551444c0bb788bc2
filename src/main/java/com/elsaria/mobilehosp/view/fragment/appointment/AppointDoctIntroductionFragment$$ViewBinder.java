/*
 * Binds the single introduction text view of AppointDoctIntroductionFragment and clears it on
 * unbind. A missing or wrongly typed view fails during bind with an error naming the field.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

/**
 * 预约服务：医生简介信息
 */
public class AppointDoctIntroductionFragment$$ViewBinder<T extends AppointDoctIntroductionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textDoctIntroduction, "field 'textDoctIntroduction'");
        target.textDoctIntroduction = finder.castView(view, R.id.textDoctIntroduction, "field 'textDoctIntroduction'");
    }

    @Override
    public void unbind(T target) {
        target.textDoctIntroduction = null;
    }
}
