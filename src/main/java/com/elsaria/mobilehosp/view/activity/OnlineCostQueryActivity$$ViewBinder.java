/*
 * Attaches the activity's view fields to the inflated layout: bind finds each of the eight views
 * by resource id in the source, casts it to the field's widget type and stores it on the target.
 * unbind sets the same eight fields to null. bind must run before the activity uses any of these
 * fields.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OnlineCostQueryActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.OnlineCostQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and castView throws when the
    // view has another type, so a layout change that drops or retypes one of these views fails
    // here at bind time.
    view = finder.findRequiredView(source, R.id.toolbarQueryCost, "field 'toolbarQueryCost'");
    target.toolbarQueryCost = (Toolbar) finder.castView(view, R.id.toolbarQueryCost, "field 'toolbarQueryCost'");
    view = finder.findRequiredView(source, R.id.selectCard, "field 'selectCard'");
    target.selectCard = (Spinner) finder.castView(view, R.id.selectCard, "field 'selectCard'");
    view = finder.findRequiredView(source, R.id.beginDate, "field 'beginDate'");
    target.beginDate = (TextView) finder.castView(view, R.id.beginDate, "field 'beginDate'");
    view = finder.findRequiredView(source, R.id.endDate, "field 'endDate'");
    target.endDate = (TextView) finder.castView(view, R.id.endDate, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.fromTo, "field 'formTo'");
    target.formTo = (TextView) finder.castView(view, R.id.fromTo, "field 'formTo'");
    view = finder.findRequiredView(source, R.id.btnQuery, "field 'btnQuery'");
    target.btnQuery = (ImageButton) finder.castView(view, R.id.btnQuery, "field 'btnQuery'");
    view = finder.findRequiredView(source, R.id.recyclerOnlineCost, "field 'recyclerOnlineCost'");
    target.recyclerOnlineCost = (RecyclerView) finder.castView(view, R.id.recyclerOnlineCost, "field 'recyclerOnlineCost'");
    view = finder.findRequiredView(source, R.id.recharge, "field 'recharge'");
    target.recharge = (Button) finder.castView(view, R.id.recharge, "field 'recharge'");
  }

  @Override
  public void unbind(T target) {
    // After this, any use of the fields throws a NullPointerException until bind runs again.
    target.toolbarQueryCost = null;
    target.selectCard = null;
    target.beginDate = null;
    target.endDate = null;
    target.formTo = null;
    target.btnQuery = null;
    target.recyclerOnlineCost = null;
    target.recharge = null;
  }
}
