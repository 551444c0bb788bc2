/*
 * Binds the history fragment's listView field to the required R.id.listView view in the given
 * source, failing if that id is absent, and clears the field again on unbind.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class RegRecordHistoryFragment$$ViewBinder<T extends com.elsaria.mobilehosp.view.fragment.RegRecordHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the views be released once the fragment's view is destroyed.
    target.listView = null;
  }
}
