/*
 * Binds the TipsNewsActivity toolbar, list and load-more progress bar by id into that activity's
 * fields. Each lookup uses findRequiredView, which fails if the layout lacks the id, and castView
 * gives the view the field's type. unbind sets the same three fields back to null.
 */
package com.elsaria.mobilehosp.im.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class TipsNewsActivity$$ViewBinder<T extends com.elsaria.mobilehosp.im.activity.TipsNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarTipsNews, "field 'toolbarTipsNews'");
    target.toolbarTipsNews = finder.castView(view, R.id.toolbarTipsNews, "field 'toolbarTipsNews'");
    view = finder.findRequiredView(source, R.id.listViewTipsNews, "field 'listViewTipsNews'");
    target.listViewTipsNews = finder.castView(view, R.id.listViewTipsNews, "field 'listViewTipsNews'");
    view = finder.findRequiredView(source, R.id.progressBarLoadMore, "field 'progressBarLoadMore'");
    target.progressBarLoadMore = finder.castView(view, R.id.progressBarLoadMore, "field 'progressBarLoadMore'");
  }

  @Override public void unbind(T target) {
    target.toolbarTipsNews = null;
    target.listViewTipsNews = null;
    target.progressBarLoadMore = null;
  }
}
