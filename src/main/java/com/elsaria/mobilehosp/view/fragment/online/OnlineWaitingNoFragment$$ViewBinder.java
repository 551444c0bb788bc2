/*
 * Binds OnlineWaitingNoFragment's two TextView fields, for picture and video consultation, to
 * their layout ids and nulls them on unbind; a missing id makes findRequiredView fail with the
 * quoted field description.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OnlineWaitingNoFragment$$ViewBinder<T extends OnlineWaitingNoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses the same two ids as OnlineWaitingFragment's binder, so each of those layouts has to
   * contain both.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textOnlinePicDiag, "field 'textOnlinePicDiag'");
    target.textOnlinePicDiag = finder.castView(view, R.id.textOnlinePicDiag, "field 'textOnlinePicDiag'");
    view = finder.findRequiredView(source, R.id.textOnlineVideoDiag, "field 'textOnlineVideoDiag'");
    target.textOnlineVideoDiag = finder.castView(view, R.id.textOnlineVideoDiag, "field 'textOnlineVideoDiag'");
  }

  @Override public void unbind(T target) {
    target.textOnlinePicDiag = null;
    target.textOnlineVideoDiag = null;
  }
}
