/*
 * Butter Knife binder for UserInfoFragment. bind finds each of the fragment's fourteen @Bind views
 * in the source by its R.id and casts it to the field's declared type. unbind sets the same
 * fourteen fields back to null. The fields must keep at least package access, because they are
 * assigned directly from this class.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.circleimageview.CircleImageView;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field, taken from the string argument, when
   * the layout lacks the id. castView fails in the same way when the view is of an incompatible
   * class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup, and every lookup is followed at once by the cast
    // into its field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbarUserInfo, "field 'toolbarUserInfo'");
    target.toolbarUserInfo = finder.castView(view, R.id.toolbarUserInfo, "field 'toolbarUserInfo'");
    view = finder.findRequiredView(source, R.id.textUserInfo, "field 'textUserInfo'");
    target.textUserInfo = finder.castView(view, R.id.textUserInfo, "field 'textUserInfo'");
    // The edit button is declared as a RadioButton, so the layout must hold a RadioButton or a
    // subclass under this id.
    view = finder.findRequiredView(source, R.id.btnAlterPersonInfo, "field 'btnAlterPersonInfo'");
    target.btnAlterPersonInfo = finder.castView(view, R.id.btnAlterPersonInfo, "field 'btnAlterPersonInfo'");
    // The layout must hold a CircleImageView here, or the cast fails.
    view = finder.findRequiredView(source, R.id.imgUser, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.imgUser, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.textUserPhone, "field 'textUserPhone'");
    target.textUserPhone = finder.castView(view, R.id.textUserPhone, "field 'textUserPhone'");
    view = finder.findRequiredView(source, R.id.textUserName, "field 'textUserName'");
    target.textUserName = finder.castView(view, R.id.textUserName, "field 'textUserName'");
    view = finder.findRequiredView(source, R.id.textUserSex, "field 'textUserSex'");
    target.textUserSex = finder.castView(view, R.id.textUserSex, "field 'textUserSex'");
    view = finder.findRequiredView(source, R.id.textUserBirthday, "field 'textUserBirthday'");
    target.textUserBirthday = finder.castView(view, R.id.textUserBirthday, "field 'textUserBirthday'");
    view = finder.findRequiredView(source, R.id.textUserArea, "field 'textUserArea'");
    target.textUserArea = finder.castView(view, R.id.textUserArea, "field 'textUserArea'");
    view = finder.findRequiredView(source, R.id.textUserCardId, "field 'textUserCardId'");
    target.textUserCardId = finder.castView(view, R.id.textUserCardId, "field 'textUserCardId'");
    // The card-change row is a LinearLayout. The fragment puts its card list click listener on it.
    view = finder.findRequiredView(source, R.id.linearLayoutCardChange, "field 'linearLayoutCardChange'");
    target.linearLayoutCardChange = finder.castView(view, R.id.linearLayoutCardChange, "field 'linearLayoutCardChange'");
    view = finder.findRequiredView(source, R.id.textUserCardNo, "field 'textUserCardNo'");
    target.textUserCardNo = finder.castView(view, R.id.textUserCardNo, "field 'textUserCardNo'");
    // The QR image is a plain ImageView, and the fragment puts its own click listener on it.
    view = finder.findRequiredView(source, R.id.imgQRCode, "field 'imgQRCode'");
    target.imgQRCode = finder.castView(view, R.id.imgQRCode, "field 'imgQRCode'");
    view = finder.findRequiredView(source, R.id.btnLoginOut, "field 'btnLoginOut'");
    target.btnLoginOut = finder.castView(view, R.id.btnLoginOut, "field 'btnLoginOut'");
  }

  /**
   * After this runs, every bound view field is null. Calling refreshUserInfo or setListeners then
   * throws, so a new bind is needed first.
   */
  @Override public void unbind(T target) {
    target.toolbarUserInfo = null;
    target.textUserInfo = null;
    target.btnAlterPersonInfo = null;
    target.imgUser = null;
    target.textUserPhone = null;
    target.textUserName = null;
    target.textUserSex = null;
    target.textUserBirthday = null;
    target.textUserArea = null;
    target.textUserCardId = null;
    target.linearLayoutCardChange = null;
    target.textUserCardNo = null;
    target.imgQRCode = null;
    target.btnLoginOut = null;
  }
}
