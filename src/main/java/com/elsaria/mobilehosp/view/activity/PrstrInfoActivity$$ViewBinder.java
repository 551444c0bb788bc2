/*
 * ButterKnife binder for PrstrInfoActivity: bind looks up six views by id in the given source and
 * casts each into the matching field, and unbind sets those same six fields back to null.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.tabstrip.PagerSlidingTabStrip;

public class PrstrInfoActivity$$ViewBinder<T extends PrstrInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds the view, failing with the field text if the id is missing, then
   * casts it to the field's declared type, such as PagerSlidingTabStrip for tabs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarPrstrInfo, "field 'toolbarPrstrInfo'");
    target.toolbarPrstrInfo = finder.castView(view, R.id.toolbarPrstrInfo, "field 'toolbarPrstrInfo'");
    view = finder.findRequiredView(source, R.id.textBeginDate, "field 'textBeginDate'");
    target.textBeginDate = finder.castView(view, R.id.textBeginDate, "field 'textBeginDate'");
    view = finder.findRequiredView(source, R.id.textEndDate, "field 'textEndDate'");
    target.textEndDate = finder.castView(view, R.id.textEndDate, "field 'textEndDate'");
    view = finder.findRequiredView(source, R.id.imgSearchOrders, "field 'imgSearchOrders'");
    target.imgSearchOrders = finder.castView(view, R.id.imgSearchOrders, "field 'imgSearchOrders'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  /**
   * Clearing the fields releases the views; any use of them after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.toolbarPrstrInfo = null;
    target.textBeginDate = null;
    target.textEndDate = null;
    target.imgSearchOrders = null;
    target.tabs = null;
    target.pager = null;
  }
}
