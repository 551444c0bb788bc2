/*
 * Butter Knife view binder for the about-and-help screen. bind looks up seven required views in
 * the source by id, casts each one to the type of its matching field and stores it on the
 * activity; unbind sets the same seven fields back to null. Lookups run in order, and a missing id
 * ends binding with a message that names the field.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class AboutAndHelpActivity$$ViewBinder<T extends AboutAndHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarAboutHelp, "field 'toolbarAboutHelp'");
    target.toolbarAboutHelp = finder.castView(view, R.id.toolbarAboutHelp, "field 'toolbarAboutHelp'");
    // The view with id layoutVersion is stored in the field layoutFunction, and the activity's
    // click handler later identifies it by that id.
    view = finder.findRequiredView(source, R.id.layoutVersion, "field 'layoutFunction'");
    target.layoutFunction = finder.castView(view, R.id.layoutVersion, "field 'layoutFunction'");
    view = finder.findRequiredView(source, R.id.layoutFeedBack, "field 'layoutFeedBack'");
    target.layoutFeedBack = finder.castView(view, R.id.layoutFeedBack, "field 'layoutFeedBack'");
    view = finder.findRequiredView(source, R.id.textVersion, "field 'textVersion'");
    target.textVersion = finder.castView(view, R.id.textVersion, "field 'textVersion'");
    view = finder.findRequiredView(source, R.id.imgNew, "field 'imgNew'");
    target.imgNew = finder.castView(view, R.id.imgNew, "field 'imgNew'");
    view = finder.findRequiredView(source, R.id.textVersionNew, "field 'textVersionNew'");
    target.textVersionNew = finder.castView(view, R.id.textVersionNew, "field 'textVersionNew'");
    view = finder.findRequiredView(source, R.id.layoutPrivacy, "field 'layoutPrivacy'");
    target.layoutPrivacy = finder.castView(view, R.id.layoutPrivacy, "field 'layoutPrivacy'");
  }

  /**
   * Clearing the references lets the activity drop its views, and the fields stay null until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.toolbarAboutHelp = null;
    target.layoutFunction = null;
    target.layoutFeedBack = null;
    target.textVersion = null;
    target.imgNew = null;
    target.textVersionNew = null;
    target.layoutPrivacy = null;
  }
}
