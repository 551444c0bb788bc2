/*
 * Binds HealthAssistantFragment's single list view by id, failing with the field name if it is
 * missing or not a ListView, and sets the field back to null on unbind.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class HealthAssistantFragment$$ViewBinder<T extends HealthAssistantFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
