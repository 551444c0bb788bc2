/*
 * Binds OnlineWardFragment's pull-to-refresh frame and RecyclerView by id and nulls both on
 * unbind. Field names differ from ids: mPtrFrame comes from dropDownHeadOnlineInDept2 and
 * recyclerView from recyclerOnlineDept2. A missing id makes findRequiredView fail.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OnlineWardFragment$$ViewBinder<T extends OnlineWardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dropDownHeadOnlineInDept2, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.dropDownHeadOnlineInDept2, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.recyclerOnlineDept2, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerOnlineDept2, "field 'recyclerView'");
  }

  /**
   * Clearing both lets the destroyed view tree be reclaimed.
   */
  @Override public void unbind(T target) {
    target.mPtrFrame = null;
    target.recyclerView = null;
  }
}
