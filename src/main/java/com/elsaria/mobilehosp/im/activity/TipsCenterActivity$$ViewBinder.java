/*
 * Binds the three views of the TipsCenterActivity layout into that activity's fields and clears
 * them again. bind finds each id in source with findRequiredView, which fails when the view is
 * absent, and then castView converts it to the field's declared type.
 */
package com.elsaria.mobilehosp.im.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class TipsCenterActivity$$ViewBinder<T extends com.elsaria.mobilehosp.im.activity.TipsCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarTipsCenter, "field 'toolbarTipsCenter'");
    target.toolbarTipsCenter = finder.castView(view, R.id.toolbarTipsCenter, "field 'toolbarTipsCenter'");
    view = finder.findRequiredView(source, R.id.listViewTipsCenter, "field 'listViewTipsCenter'");
    target.listViewTipsCenter = finder.castView(view, R.id.listViewTipsCenter, "field 'listViewTipsCenter'");
    view = finder.findRequiredView(source, R.id.progressBarLoadMore, "field 'progressBarLoadMore'");
    target.progressBarLoadMore = finder.castView(view, R.id.progressBarLoadMore, "field 'progressBarLoadMore'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.toolbarTipsCenter = null;
    target.listViewTipsCenter = null;
    target.progressBarLoadMore = null;
  }
}
