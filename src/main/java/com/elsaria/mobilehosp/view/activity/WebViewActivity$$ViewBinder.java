/*
 * Connects the six view fields of WebViewActivity to the views of the inflated layout and releases
 * them again.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class WebViewActivity$$ViewBinder<T extends com.elsaria.mobilehosp.view.activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id with findRequiredView, which fails with the quoted field
   * description if the layout lacks that view. The view is then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btnShare, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.toolbarWebView, "field 'toolbarWebView'");
    target.toolbarWebView = finder.castView(view, R.id.toolbarWebView, "field 'toolbarWebView'");
    view = finder.findRequiredView(source, R.id.layoutVideo, "field 'layoutVideo'");
    target.layoutVideo = finder.castView(view, R.id.layoutVideo, "field 'layoutVideo'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Setting every field back to null drops the activity's references to its views, so none can be
   * used after unbinding.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.btnShare = null;
    target.toolbarWebView = null;
    target.layoutVideo = null;
    target.webView = null;
    target.progressBar = null;
  }
}
