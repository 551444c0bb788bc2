/*
 * Assigns MyNursingActivity's toolbar, tab strip and pager fields by looking up their view ids
 * through ButterKnife's Finder, and sets all three back to null in unbind.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.tabstrip.PagerSlidingTabStrip;

public class MyNursingActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.MyNursingActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T activity, Object source)
  {
    // findRequiredView fails with a message naming the field when the id is not found in the
    // inflated layout.
    activity.toolbar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbarMyNursing, "field 'toolbar'"), R.id.toolbarMyNursing, "field 'toolbar'"));
    activity.tabs = ((PagerSlidingTabStrip)finder.castView((View)finder.findRequiredView(source, R.id.tabsNursing, "field 'tabs'"), R.id.tabsNursing, "field 'tabs'"));
    activity.pager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.pagerNursing, "field 'pager'"), R.id.pagerNursing, "field 'pager'"));
  }

  public void unbind(T activity)
  {
    // After unbind the activity holds no references to these views.
    activity.toolbar = null;
    activity.tabs = null;
    activity.pager = null;
  }
}
