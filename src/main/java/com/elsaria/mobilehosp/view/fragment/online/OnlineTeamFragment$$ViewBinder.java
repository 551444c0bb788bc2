/*
 * Connects OnlineTeamFragment's pull-to-refresh frame and list view to their layout ids, failing
 * with an exception naming the field when either view is missing or of the wrong type. unbind
 * nulls both fields so the fragment keeps no views after teardown.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OnlineTeamFragment$$ViewBinder<T extends OnlineTeamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dropDownHeadOnlineInTeam, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.dropDownHeadOnlineInTeam, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.listViewOnlineInTeam, "field 'listView'");
    target.listView = finder.castView(view, R.id.listViewOnlineInTeam, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.mPtrFrame = null;
    target.listView = null;
  }
}
