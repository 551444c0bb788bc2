/*
 * Binds MedCardMzActivity's views. bind looks up the add button, the toolbar and the card list by
 * id in the source and casts each one into the matching field of the target. findRequiredView
 * fails when a view is missing, so the layout must contain all three. unbind sets the three fields
 * back to null.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class MedCardMzActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.MedCardMzActivity> implements ButterKnife.ViewBinder<T> {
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
