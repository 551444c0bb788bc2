/*
 * Attaches MulServerFragment's five menu layouts. bind looks each one up by id in the source and
 * stores it in the matching field, and unbind clears those fields again.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class MulServerFragment$$ViewBinder<T extends com.elsaria.mobilehosp.view.fragment.navigation.MulServerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source and names the field from the
    // quoted text, so a layout missing any row fails at bind time rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.layoutNursing, "field 'layoutNursing'");
    // castView converts the view to the field's LinearLayout type; the single local view is reused
    // for each lookup.
    target.layoutNursing = finder.castView(view, R.id.layoutNursing, "field 'layoutNursing'");
    view = finder.findRequiredView(source, R.id.layoutMyNursing, "field 'layoutMyNursing'");
    target.layoutMyNursing = finder.castView(view, R.id.layoutMyNursing, "field 'layoutMyNursing'");
    view = finder.findRequiredView(source, R.id.layoutFood, "field 'layoutFood'");
    target.layoutFood = finder.castView(view, R.id.layoutFood, "field 'layoutFood'");
    view = finder.findRequiredView(source, R.id.layoutMyFood, "field 'layoutMyFood'");
    target.layoutMyFood = finder.castView(view, R.id.layoutMyFood, "field 'layoutMyFood'");
    view = finder.findRequiredView(source, R.id.layoutCampaign, "field 'layoutCampaign'");
    target.layoutCampaign = finder.castView(view, R.id.layoutCampaign, "field 'layoutCampaign'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to views that are being destroyed.
    target.layoutNursing = null;
    target.layoutMyNursing = null;
    target.layoutFood = null;
    target.layoutMyFood = null;
    target.layoutCampaign = null;
  }
}
