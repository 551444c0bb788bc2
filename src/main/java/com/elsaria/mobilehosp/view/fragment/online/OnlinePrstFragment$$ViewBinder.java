/*
 * Finds the prescription screen's begin and end date labels, search button, tab strip and
 * ViewPager in the inflated view and assigns them to the fragment's fields. unbind sets all five
 * back to null, so the fragment keeps no view references after its view is gone.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.tabstrip.PagerSlidingTabStrip;

public class OnlinePrstFragment$$ViewBinder<T extends OnlinePrstFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.textOnlinePrstBeginDate, "field 'textBeginDate'");
    target.textBeginDate = (TextView) finder.castView(view, R.id.textOnlinePrstBeginDate, "field 'textBeginDate'");
    view = finder.findRequiredView(source, R.id.textOnlinePrstEndDate, "field 'textEndDate'");
    target.textEndDate = (TextView) finder.castView(view, R.id.textOnlinePrstEndDate, "field 'textEndDate'");
    // btnOnlinePrstSearch is cast to TextView, so that layout element must be a TextView or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.btnOnlinePrstSearch, "field 'imgSearchOrders'");
    target.imgSearchOrders = (TextView) finder.castView(view, R.id.btnOnlinePrstSearch, "field 'imgSearchOrders'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.textBeginDate = null;
    target.textEndDate = null;
    target.imgSearchOrders = null;
    target.tabs = null;
    target.pager = null;
  }
}
