/*
 * Fills MzDialyCostActivity's view fields by id through ButterKnife's Finder, and sets them back
 * to null in unbind. The bound views are the toolbar, the begin and end date texts, the text
 * between them, the search button, the card spinner and the expandable cost list.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreExpandableListView;

public class MzDialyCostActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.MzDialyCostActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T activity, Object source)
  {
    // Each lookup uses findRequiredView, so a missing id in the layout raises an error that names
    // the field instead of leaving it null.
    activity.toolbarMzDialyCost = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbarMzDialyCost, "field 'toolbarMzDialyCost'"), R.id.toolbarMzDialyCost, "field 'toolbarMzDialyCost'"));
    activity.textBeginDate = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.textBeginDate, "field 'textBeginDate'"), R.id.textBeginDate, "field 'textBeginDate'"));
    activity.textFromTo = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.textFromTo, "field 'textFromTo'"), R.id.textFromTo, "field 'textFromTo'"));
    activity.textEndDate = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.textEndDate, "field 'textEndDate'"), R.id.textEndDate, "field 'textEndDate'"));
    activity.btnSearch = ((ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'"), R.id.btnSearch, "field 'btnSearch'"));
    activity.spinnerMzCard = ((Spinner)finder.castView((View)finder.findRequiredView(source, R.id.spinnerMzCard, "field 'spinnerMzCard'"), R.id.spinnerMzCard, "field 'spinnerMzCard'"));
    // The cast to LoadMoreExpandableListView requires the layout to declare that exact view type
    // under this id.
    activity.listViewMzDialyCost = ((LoadMoreExpandableListView)finder.castView((View)finder.findRequiredView(source, R.id.listViewMzDialyCost, "field 'listViewMzDialyCost'"), R.id.listViewMzDialyCost, "field 'listViewMzDialyCost'"));
  }

  public void unbind(T activity)
  {
    // unbind mirrors bind field by field, so no view reference stays on the activity afterwards.
    activity.toolbarMzDialyCost = null;
    activity.textBeginDate = null;
    activity.textFromTo = null;
    activity.textEndDate = null;
    activity.btnSearch = null;
    activity.spinnerMzCard = null;
    activity.listViewMzDialyCost = null;
  }
}
