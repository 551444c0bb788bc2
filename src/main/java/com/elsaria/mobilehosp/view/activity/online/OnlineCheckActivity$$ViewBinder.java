/*
 * ButterKnife view binder for OnlineCheckActivity. bind looks up each required view by id in the
 * source, casts it and stores it in the matching field of the target. unbind clears those fields.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OnlineCheckActivity$$ViewBinder<T extends OnlineCheckActivity>
        implements ButterKnife.ViewBinder<T> {
    public OnlineCheckActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // ButterKnife puts the quoted field name in the error it raises when a required view is
        // missing or has the wrong type.
        target.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbarOnlineCheck, "field \'toolbar\'"), R.id.toolbarOnlineCheck, "field \'toolbar\'");
        target.radioGroup = (RadioGroup)finder.castView((View)finder.findRequiredView(source, R.id.radioGroupOnline, "field \'radioGroup\'"), R.id.radioGroupOnline, "field \'radioGroup\'");
        target.btnReport = (RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.radioBtnOnlineReport, "field \'btnReport\'"), R.id.radioBtnOnlineReport, "field \'btnReport\'");
        target.btnPrst = (RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.radioBtnOnlinePrst, "field \'btnPrst\'"), R.id.radioBtnOnlinePrst, "field \'btnPrst\'");
        target.spinner = (Spinner)finder.castView((View)finder.findRequiredView(source, R.id.spinnerOnlineCard, "field \'spinner\'"), R.id.spinnerOnlineCard, "field \'spinner\'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references, so the activity no longer holds the views
        // after unbinding.
        target.toolbar = null;
        target.radioGroup = null;
        target.btnReport = null;
        target.btnPrst = null;
        target.spinner = null;
    }
}
