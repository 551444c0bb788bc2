/*
 * Wires OnlineWaitingFragment's five TextView fields to views in its inflated layout and clears
 * them again. bind looks up each id with findRequiredView, which fails with the quoted field
 * description when the layout lacks that id, then casts the found view to the field's type.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OnlineWaitingFragment$$ViewBinder<T extends OnlineWaitingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Writes straight into the target's fields, so those fields must stay non-private; source is the
   * root view the fragment passes in from onCreateView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textOnlineWaitPat, "field 'textOnlineWaitPat'");
    target.textOnlineWaitPat = finder.castView(view, R.id.textOnlineWaitPat, "field 'textOnlineWaitPat'");
    view = finder.findRequiredView(source, R.id.textOnlineWaitDoct, "field 'textOnlineWaitDoct'");
    target.textOnlineWaitDoct = finder.castView(view, R.id.textOnlineWaitDoct, "field 'textOnlineWaitDoct'");
    view = finder.findRequiredView(source, R.id.textOnlineWaitNum, "field 'textOnlineWaitNum'");
    target.textOnlineWaitNum = finder.castView(view, R.id.textOnlineWaitNum, "field 'textOnlineWaitNum'");
    view = finder.findRequiredView(source, R.id.textOnlinePicDiag, "field 'textOnlinePicDiag'");
    target.textOnlinePicDiag = finder.castView(view, R.id.textOnlinePicDiag, "field 'textOnlinePicDiag'");
    view = finder.findRequiredView(source, R.id.textOnlineVideoDiag, "field 'textOnlineVideoDiag'");
    target.textOnlineVideoDiag = finder.castView(view, R.id.textOnlineVideoDiag, "field 'textOnlineVideoDiag'");
  }

  /**
   * Dropping every reference lets the old view tree be reclaimed if the fragment outlives its
   * views.
   */
  @Override public void unbind(T target) {
    target.textOnlineWaitPat = null;
    target.textOnlineWaitDoct = null;
    target.textOnlineWaitNum = null;
    target.textOnlinePicDiag = null;
    target.textOnlineVideoDiag = null;
  }
}
