/*
 * Binds the TipsNewsDetailActivity toolbar, title text and WebView to that activity's fields by
 * id. findRequiredView fails if an id is missing from the inflated layout, and castView gives each
 * view its field type. unbind nulls the three fields again so the views can be released.
 */
package com.elsaria.mobilehosp.im.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class TipsNewsDetailActivity$$ViewBinder<T extends com.elsaria.mobilehosp.im.activity.TipsNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarTipsNewsDetail, "field 'toolbarTipsNewsDetail'");
    target.toolbarTipsNewsDetail = finder.castView(view, R.id.toolbarTipsNewsDetail, "field 'toolbarTipsNewsDetail'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.webViewTipsNewsDetail, "field 'webViewTipsNewsDetail'");
    target.webViewTipsNewsDetail = finder.castView(view, R.id.webViewTipsNewsDetail, "field 'webViewTipsNewsDetail'");
  }

  @Override public void unbind(T target) {
    target.toolbarTipsNewsDetail = null;
    target.textTitle = null;
    target.webViewTipsNewsDetail = null;
  }
}
