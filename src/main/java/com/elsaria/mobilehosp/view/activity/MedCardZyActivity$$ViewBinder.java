/*
 * Fills the add button, toolbar and list fields of a MedCardZyActivity from its layout by id and
 * casts each to the field's type; unbind sets the same three fields back to null. A missing id or
 * a mismatched widget type makes bind fail with the quoted field name.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class MedCardZyActivity$$ViewBinder<T extends MedCardZyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnAddCard, "field 'btnAddCard'");
    target.btnAddCard = finder.castView(view, R.id.btnAddCard, "field 'btnAddCard'");
    view = finder.findRequiredView(source, R.id.toolbarMedCardManager, "field 'toolbarMedCardManager'");
    target.toolbarMedCardManager = finder.castView(view, R.id.toolbarMedCardManager, "field 'toolbarMedCardManager'");
    view = finder.findRequiredView(source, R.id.listViewMedCard, "field 'listViewMedCard'");
    target.listViewMedCard = finder.castView(view, R.id.listViewMedCard, "field 'listViewMedCard'");
  }

  @Override
  public void unbind(T target) {
    target.btnAddCard = null;
    target.toolbarMedCardManager = null;
    target.listViewMedCard = null;
  }
}
