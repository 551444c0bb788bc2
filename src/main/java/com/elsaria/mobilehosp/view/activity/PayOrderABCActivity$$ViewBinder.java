/*
 * Connects PayOrderABCActivity's six view fields to the views in its layout by resource id and
 * clears them again. bind finds each required view in source, casts it to the field's type and
 * assigns it to target, and it fails with the quoted field name if a view is missing. unbind nulls
 * the same six fields.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class PayOrderABCActivity$$ViewBinder<T extends PayOrderABCActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textClose, "field 'textClose'");
    target.textClose = finder.castView(view, R.id.textClose, "field 'textClose'");
    view = finder.findRequiredView(source, R.id.textOk, "field 'textOk'");
    target.textOk = finder.castView(view, R.id.textOk, "field 'textOk'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.toolbarPayOrderABC, "field 'toolbarPayOrderABC'");
    target.toolbarPayOrderABC = finder.castView(view, R.id.toolbarPayOrderABC, "field 'toolbarPayOrderABC'");
    // webView and progressBar must be bound before initView configures them and loads the page.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.textClose = null;
    target.textOk = null;
    target.textTitle = null;
    target.toolbarPayOrderABC = null;
    target.webView = null;
    target.progressBar = null;
  }
}
