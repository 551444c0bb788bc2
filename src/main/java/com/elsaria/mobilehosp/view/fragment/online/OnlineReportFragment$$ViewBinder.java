/*
 * Connects an OnlineReportFragment's view fields to the widgets of an inflated layout and releases
 * them again. bind looks up each id in source through the Finder, casts the widget to the field's
 * type and stores it on the target. unbind nulls those same ten fields, so the fragment holds no
 * widget references once its views are gone. The quoted field names serve only as descriptions in
 * the Finder's error messages.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

public class OnlineReportFragment$$ViewBinder<T extends OnlineReportFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is absent from source, so
   * every one of these widgets must exist in the layout being bound.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textOnlineReportBeginDate, "field 'textBeginDate'");
    target.textBeginDate = finder.castView(view, R.id.textOnlineReportBeginDate, "field 'textBeginDate'");
    view = finder.findRequiredView(source, R.id.textOnlineReportEndDate, "field 'textEndDate'");
    target.textEndDate = finder.castView(view, R.id.textOnlineReportEndDate, "field 'textEndDate'");
    view = finder.findRequiredView(source, R.id.btnOnlineReportSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnOnlineReportSearch, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.radioBtnOnlineReportLis, "field 'radioBtnLis'");
    target.radioBtnLis = finder.castView(view, R.id.radioBtnOnlineReportLis, "field 'radioBtnLis'");
    view = finder.findRequiredView(source, R.id.radioBtnOnlineReportPacs, "field 'radioBtnPacs'");
    target.radioBtnPacs = finder.castView(view, R.id.radioBtnOnlineReportPacs, "field 'radioBtnPacs'");
    view = finder.findRequiredView(source, R.id.radioGroupOnlineReport, "field 'radioGroupReport'");
    target.radioGroupReport = finder.castView(view, R.id.radioGroupOnlineReport, "field 'radioGroupReport'");
    // viewLeft and viewRight are declared as plain View, so they are assigned without a castView
    // step.
    view = finder.findRequiredView(source, R.id.viewOnlineReportLeft, "field 'viewLeft'");
    target.viewLeft = view;
    view = finder.findRequiredView(source, R.id.viewOnlineReportRight, "field 'viewRight'");
    target.viewRight = view;
    view = finder.findRequiredView(source, R.id.textItem, "field 'textItem'");
    target.textItem = finder.castView(view, R.id.textItem, "field 'textItem'");
    view = finder.findRequiredView(source, R.id.listViewOnlineReport, "field 'listViewReport'");
    target.listViewReport = finder.castView(view, R.id.listViewOnlineReport, "field 'listViewReport'");
  }

  /**
   * Clears exactly the fields set in bind, so a field added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.textBeginDate = null;
    target.textEndDate = null;
    target.btnSearch = null;
    target.radioBtnLis = null;
    target.radioBtnPacs = null;
    target.radioGroupReport = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.textItem = null;
    target.listViewReport = null;
  }
}
