/*
 * ButterKnife view binder for OnlineMainActivity. bind resolves the toolbar, four text entries,
 * the tab strip and the pager by id from the source and stores them in the target's fields. unbind
 * sets those fields back to null.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.tabstrip.PagerSlidingTabStrip;

public class OnlineMainActivity$$ViewBinder<T extends OnlineMainActivity>
        implements ButterKnife.ViewBinder<T> {
    public OnlineMainActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // the source, and castView does the same if the view is not of the expected class. A
        // layout change therefore surfaces at bind time.
        target.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbarOnlineMain, "field \'toolbar\'"), R.id.toolbarOnlineMain, "field \'toolbar\'");
        target.textOnlineRecord = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.textOnlineRecord, "field \'textOnlineRecord\'"), R.id.textOnlineRecord, "field \'textOnlineRecord\'");
        target.textOnlineWaiting = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.textOnlineWaiting, "field \'textOnlineWaiting\'"), R.id.textOnlineWaiting, "field \'textOnlineWaiting\'");
        target.textOnlineCheck = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.textOnlineCheck, "field \'textOnlineCheck\'"), R.id.textOnlineCheck, "field \'textOnlineCheck\'");
        target.textOnlineTerms = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.textOnlineTerms, "field \'textOnlineTerms\'"), R.id.textOnlineTerms, "field \'textOnlineTerms\'");
        target.tabsOnline = (PagerSlidingTabStrip)finder.castView((View)finder.findRequiredView(source, R.id.tabsOnline, "field \'tabsOnline\'"), R.id.tabsOnline, "field \'tabsOnline\'");
        target.pager = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.pagerOnline, "field \'pager\'"), R.id.pagerOnline, "field \'pager\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field stops the activity from keeping references to views of a layout that
        // is being torn down.
        target.toolbar = null;
        target.textOnlineRecord = null;
        target.textOnlineWaiting = null;
        target.textOnlineCheck = null;
        target.textOnlineTerms = null;
        target.tabsOnline = null;
        target.pager = null;
    }
}
