/*
 * Assigns MyFoodActivity's toolbar, tab strip and pager fields by looking up their view ids
 * through ButterKnife's Finder, and nulls those fields again on unbind.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.tabstrip.PagerSlidingTabStrip;

public class MyFoodActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.MyFoodActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T activity, Object source)
  {
    // The field name string is used in the error raised when the id is missing or the view has the
    // wrong type.
    activity.toolbar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbarMyFood, "field 'toolbar'"), R.id.toolbarMyFood, "field 'toolbar'"));
    activity.tabs = ((PagerSlidingTabStrip)finder.castView((View)finder.findRequiredView(source, R.id.tabsFood, "field 'tabs'"), R.id.tabsFood, "field 'tabs'"));
    activity.pager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.pagerFood, "field 'pager'"), R.id.pagerFood, "field 'pager'"));
  }

  public void unbind(T activity)
  {
    // Clearing the fields means the activity holds no view references after unbind.
    activity.toolbar = null;
    activity.tabs = null;
    activity.pager = null;
  }
}
