/*
 * ButterKnife binder that finds the waiting screen's toolbar, refresh image and view pager by id,
 * casts each to its field type and stores it on the activity; unbind nulls all three fields.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OnlineWaitingActivity$$ViewBinder<T extends OnlineWaitingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes binding fail instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.toolbarOnlineWaiting, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbarOnlineWaiting, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imgOnlineWaitRefresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.imgOnlineWaitRefresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.pageOnlineWaiting, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pageOnlineWaiting, "field 'viewPager'");
  }

  /**
   * Clearing the fields drops the activity's references to these views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.refresh = null;
    target.viewPager = null;
  }
}
