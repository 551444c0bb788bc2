/*
 * Connects the search fragment's four view fields to its layout. bind looks up each required id in
 * the source and casts it into the matching field. unbind sets the same four fields back to null.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class DoctSearchFragment$$ViewBinder<T extends DoctSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is not found in the source. The text passed with each id
   * names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarDoctSearch, "field 'toolbarDoctSearch'");
    target.toolbarDoctSearch = finder.castView(view, R.id.toolbarDoctSearch, "field 'toolbarDoctSearch'");
    view = finder.findRequiredView(source, R.id.editTextCondition, "field 'editTextCondition'");
    target.editTextCondition = finder.castView(view, R.id.editTextCondition, "field 'editTextCondition'");
    view = finder.findRequiredView(source, R.id.btnSearchDoct, "field 'btnSearchDoct'");
    target.btnSearchDoct = finder.castView(view, R.id.btnSearchDoct, "field 'btnSearchDoct'");
    view = finder.findRequiredView(source, R.id.listViewDoct, "field 'listViewDoct'");
    target.listViewDoct = finder.castView(view, R.id.listViewDoct, "field 'listViewDoct'");
  }

  /**
   * This is called through ButterKnife.unbind in onDestroyView, so the fields are null after the
   * view is destroyed.
   */
  @Override public void unbind(T target) {
    target.toolbarDoctSearch = null;
    target.editTextCondition = null;
    target.btnSearchDoct = null;
    target.listViewDoct = null;
  }
}
