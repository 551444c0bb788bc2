/*
 * Binds PrstrInfoListFragment's expandable list, bottom bar, select-all checkbox and
 * generate-orders button from the inflated layout, and nulls all four on unbind so the fragment
 * keeps no views once its view is gone.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class PrstrInfoListFragment$$ViewBinder<T extends PrstrInfoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id or a view of the wrong type stops binding with an
    // error naming the field, so the layout must keep all four ids.
    view = finder.findRequiredView(source, R.id.listViewPrstrInfo, "field 'listViewPrstrInfo'");
    target.listViewPrstrInfo = finder.castView(view, R.id.listViewPrstrInfo, "field 'listViewPrstrInfo'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.checkBoxSelectAll, "field 'checkBoxSelectAll'");
    target.checkBoxSelectAll = finder.castView(view, R.id.checkBoxSelectAll, "field 'checkBoxSelectAll'");
    view = finder.findRequiredView(source, R.id.btnGenerateOrders, "field 'btnGenerateOrders'");
    target.btnGenerateOrders = finder.castView(view, R.id.btnGenerateOrders, "field 'btnGenerateOrders'");
  }

  @Override public void unbind(T target) {
    target.listViewPrstrInfo = null;
    target.linearLayout = null;
    target.checkBoxSelectAll = null;
    target.btnGenerateOrders = null;
  }
}
