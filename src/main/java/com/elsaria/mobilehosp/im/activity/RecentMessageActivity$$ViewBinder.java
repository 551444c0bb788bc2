/*
 * Connects RecentMessageActivity's toolbar and list view fields to the views with matching ids in
 * the given source when bind runs, and sets both fields back to null in unbind.
 */
package com.elsaria.mobilehosp.im.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class RecentMessageActivity$$ViewBinder<T extends RecentMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView requires each id to be present in the source, and castView checks that the
   * view found fits the field's type before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarRecentMessage, "field 'toolbarRecentMessage'");
    target.toolbarRecentMessage = (Toolbar) finder.castView(view, R.id.toolbarRecentMessage, "field 'toolbarRecentMessage'");
    view = finder.findRequiredView(source, R.id.listViewRecentMessage, "field 'listViewRecentMessage'");
    target.listViewRecentMessage = (ListView) finder.castView(view, R.id.listViewRecentMessage, "field 'listViewRecentMessage'");
  }

  @Override public void unbind(T target) {
    target.toolbarRecentMessage = null;
    target.listViewRecentMessage = null;
  }
}
