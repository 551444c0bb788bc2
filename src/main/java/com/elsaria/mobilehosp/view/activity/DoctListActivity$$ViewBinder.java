/*
 * Connects the eight views of a DoctListActivity layout to its annotated fields in bind, and
 * clears those fields in unbind. Both methods name the same fields, so a field added to one needs
 * adding to the other.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class DoctListActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.DoctListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarOnlineSee, "field 'toolbarOnlineSee'");
    target.toolbarOnlineSee = finder.castView(view, R.id.toolbarOnlineSee, "field 'toolbarOnlineSee'");
    view = finder.findRequiredView(source, R.id.textSearchDoct, "field 'textSearchDoct'");
    target.textSearchDoct = finder.castView(view, R.id.textSearchDoct, "field 'textSearchDoct'");
    view = finder.findRequiredView(source, R.id.btnClear, "field 'btnClear'");
    target.btnClear = finder.castView(view, R.id.btnClear, "field 'btnClear'");
    view = finder.findRequiredView(source, R.id.btnSearchDoct, "field 'btnSearchDoct'");
    target.btnSearchDoct = finder.castView(view, R.id.btnSearchDoct, "field 'btnSearchDoct'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btnStatu, "field 'btnStatu'");
    target.btnStatu = finder.castView(view, R.id.btnStatu, "field 'btnStatu'");
    view = finder.findRequiredView(source, R.id.btnPosition, "field 'btnPosition'");
    target.btnPosition = finder.castView(view, R.id.btnPosition, "field 'btnPosition'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity's view fields are null, so any listener or callback that still
    // reaches them would fail. It suits only the point where the views are no longer used.
    target.toolbarOnlineSee = null;
    target.textSearchDoct = null;
    target.btnClear = null;
    target.btnSearchDoct = null;
    target.tablayout = null;
    target.viewPager = null;
    target.btnStatu = null;
    target.btnPosition = null;
  }
}
