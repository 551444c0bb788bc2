/*
 * Connects each view field of a HomeFragment to its widget in an inflated layout, and later clears
 * those fields. bind looks up every id through the finder in one fixed sequence, pager first, and
 * stores the cast result in the fragment's package-visible field. unbind sets the same twenty-five
 * fields back to null. HomeFragment.onCreateView triggers bind through ButterKnife.bind before it
 * attaches click listeners, and onDestroyView triggers unbind, so the fields are non-null only
 * between those two calls.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which in ButterKnife throws if the id is absent from
   * source. A layout missing any one of these ids therefore fails the whole bind instead of
   * leaving a single field null. The quoted string only names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. castView then converts it to the declared type of the
    // field being assigned (AutoLoopViewPager, CirclePageIndicator or RelativeLayout), which is
    // inferred from the assignment target.
    View view;
    // The pager and its indicator are bound first and the service tiles after them. Order does not
    // matter as long as every id resolves, because any failure aborts the whole bind.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.layoutEntGallery, "field 'layoutEntGallery'");
    target.layoutEntGallery = finder.castView(view, R.id.layoutEntGallery, "field 'layoutEntGallery'");
    view = finder.findRequiredView(source, R.id.layoutMzAppoint, "field 'layoutMzAppoint'");
    target.layoutMzAppoint = finder.castView(view, R.id.layoutMzAppoint, "field 'layoutMzAppoint'");
    view = finder.findRequiredView(source, R.id.layoutMzQueueJZ, "field 'layoutMzQueueJZ'");
    target.layoutMzQueueJZ = finder.castView(view, R.id.layoutMzQueueJZ, "field 'layoutMzQueueJZ'");
    view = finder.findRequiredView(source, R.id.layoutMzRecharge, "field 'layoutMzRecharge'");
    target.layoutMzRecharge = finder.castView(view, R.id.layoutMzRecharge, "field 'layoutMzRecharge'");
    view = finder.findRequiredView(source, R.id.layoutMzReport, "field 'layoutMzReport'");
    target.layoutMzReport = finder.castView(view, R.id.layoutMzReport, "field 'layoutMzReport'");
    view = finder.findRequiredView(source, R.id.layoutMzCost, "field 'layoutMzCost'");
    target.layoutMzCost = finder.castView(view, R.id.layoutMzCost, "field 'layoutMzCost'");
    view = finder.findRequiredView(source, R.id.layoutNetMz, "field 'layoutNetMz'");
    target.layoutNetMz = finder.castView(view, R.id.layoutNetMz, "field 'layoutNetMz'");
    view = finder.findRequiredView(source, R.id.layoutMzManual, "field 'layoutMzManual'");
    target.layoutMzManual = finder.castView(view, R.id.layoutMzManual, "field 'layoutMzManual'");
    view = finder.findRequiredView(source, R.id.layoutMedTechnology, "field 'layoutMedTechnology'");
    target.layoutMedTechnology = finder.castView(view, R.id.layoutMedTechnology, "field 'layoutMedTechnology'");
    view = finder.findRequiredView(source, R.id.layoutMzCostQuery, "field 'layoutMzCostQuery'");
    target.layoutMzCostQuery = finder.castView(view, R.id.layoutMzCostQuery, "field 'layoutMzCostQuery'");
    view = finder.findRequiredView(source, R.id.layoutZyRecharge, "field 'layoutZyRecharge'");
    target.layoutZyRecharge = finder.castView(view, R.id.layoutZyRecharge, "field 'layoutZyRecharge'");
    view = finder.findRequiredView(source, R.id.layoutZyReport, "field 'layoutZyReport'");
    target.layoutZyReport = finder.castView(view, R.id.layoutZyReport, "field 'layoutZyReport'");
    view = finder.findRequiredView(source, R.id.layoutZyCost, "field 'layoutZyCost'");
    target.layoutZyCost = finder.castView(view, R.id.layoutZyCost, "field 'layoutZyCost'");
    view = finder.findRequiredView(source, R.id.layoutZyManualIn, "field 'layoutZyManualIn'");
    target.layoutZyManualIn = finder.castView(view, R.id.layoutZyManualIn, "field 'layoutZyManualIn'");
    view = finder.findRequiredView(source, R.id.layoutZyManualOut, "field 'layoutZyManualOut'");
    target.layoutZyManualOut = finder.castView(view, R.id.layoutZyManualOut, "field 'layoutZyManualOut'");
    view = finder.findRequiredView(source, R.id.layoutSatisfaction, "field 'layoutSatisfaction'");
    target.layoutSatisfaction = finder.castView(view, R.id.layoutSatisfaction, "field 'layoutSatisfaction'");
    view = finder.findRequiredView(source, R.id.layoutZhInquiry, "field 'layoutZhInquiry'");
    target.layoutZhInquiry = finder.castView(view, R.id.layoutZhInquiry, "field 'layoutZhInquiry'");
    view = finder.findRequiredView(source, R.id.layoutZhMedicalTrack, "field 'layoutZhMedicalTrack'");
    target.layoutZhMedicalTrack = finder.castView(view, R.id.layoutZhMedicalTrack, "field 'layoutZhMedicalTrack'");
    view = finder.findRequiredView(source, R.id.layoutZhHospAmap, "field 'layoutZhHospAmap'");
    target.layoutZhHospAmap = finder.castView(view, R.id.layoutZhHospAmap, "field 'layoutZhHospAmap'");
    view = finder.findRequiredView(source, R.id.layoutZhHospAmapIndoor, "field 'layoutZhHospAmapIndoor'");
    target.layoutZhHospAmapIndoor = finder.castView(view, R.id.layoutZhHospAmapIndoor, "field 'layoutZhHospAmapIndoor'");
    view = finder.findRequiredView(source, R.id.layoutNurseAppoint, "field 'layoutNurseAppoint'");
    target.layoutNurseAppoint = finder.castView(view, R.id.layoutNurseAppoint, "field 'layoutNurseAppoint'");
    view = finder.findRequiredView(source, R.id.layoutFood, "field 'layoutFood'");
    target.layoutFood = finder.castView(view, R.id.layoutFood, "field 'layoutFood'");
    view = finder.findRequiredView(source, R.id.layoutZhManualHealth, "field 'layoutZhManualHealth'");
    target.layoutZhManualHealth = finder.castView(view, R.id.layoutZhManualHealth, "field 'layoutZhManualHealth'");
  }

  /**
   * Drops every reference set in bind, so the fragment holds no widgets from a view hierarchy that
   * has been destroyed. Any field added to bind must also be nulled here, or it will keep the old
   * view alive after onDestroyView.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
    target.layoutEntGallery = null;
    target.layoutMzAppoint = null;
    target.layoutMzQueueJZ = null;
    target.layoutMzRecharge = null;
    target.layoutMzReport = null;
    target.layoutMzCost = null;
    target.layoutNetMz = null;
    target.layoutMzManual = null;
    target.layoutMedTechnology = null;
    target.layoutMzCostQuery = null;
    target.layoutZyRecharge = null;
    target.layoutZyReport = null;
    target.layoutZyCost = null;
    target.layoutZyManualIn = null;
    target.layoutZyManualOut = null;
    target.layoutSatisfaction = null;
    target.layoutZhInquiry = null;
    target.layoutZhMedicalTrack = null;
    target.layoutZhHospAmap = null;
    target.layoutZhHospAmapIndoor = null;
    target.layoutNurseAppoint = null;
    target.layoutFood = null;
    target.layoutZhManualHealth = null;
  }
}
