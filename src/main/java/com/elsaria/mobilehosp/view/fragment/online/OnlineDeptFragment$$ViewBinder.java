/*
 * Looks up the department grid RecyclerView in the inflated view, assigns it to the fragment's
 * recyclerView field, and clears that field again on unbind.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OnlineDeptFragment$$ViewBinder<T extends OnlineDeptFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.recyclerOnlineDept, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerOnlineDept, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
