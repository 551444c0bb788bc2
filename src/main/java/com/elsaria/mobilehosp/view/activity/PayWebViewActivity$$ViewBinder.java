/*
 * Connects PayWebViewActivity's five view fields to the views in its layout and clears them again.
 * The resource ids carry Pay in their names but the fields do not, so each lookup pairs an id such
 * as textPayTitle with a field such as textTitle. The quoted text used in the missing-view error
 * names the field.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class PayWebViewActivity$$ViewBinder<T extends PayWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textPayTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textPayTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.toolbarPayWebView, "field 'toolbarWebView'");
    target.toolbarWebView = finder.castView(view, R.id.toolbarPayWebView, "field 'toolbarWebView'");
    view = finder.findRequiredView(source, R.id.layoutPayVideo, "field 'layoutVideo'");
    target.layoutVideo = finder.castView(view, R.id.layoutPayVideo, "field 'layoutVideo'");
    view = finder.findRequiredView(source, R.id.webViewPay, "field 'webView'");
    target.webView = finder.castView(view, R.id.webViewPay, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progressBarPay, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBarPay, "field 'progressBar'");
  }

  /**
   * Nulling the fields lets the activity drop its view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.toolbarWebView = null;
    target.layoutVideo = null;
    target.webView = null;
    target.progressBar = null;
  }
}
