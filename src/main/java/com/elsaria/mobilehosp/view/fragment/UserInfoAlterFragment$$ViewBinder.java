/*
 * Binds ten views of the user info edit screen into the fragment's fields by id and nulls the same
 * ten fields on unbind. Each view is required, so a missing id fails during bind.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class UserInfoAlterFragment$$ViewBinder<T extends com.elsaria.mobilehosp.view.fragment.UserInfoAlterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout. castView then casts to the declared field type, so a layout view of another type
    // also fails here.
    target.toolbarUserInfoAlter = finder.castView((View) finder.findRequiredView(source, R.id.toolbarUserInfoAlter, "field 'toolbarUserInfoAlter'"), R.id.toolbarUserInfoAlter, "field 'toolbarUserInfoAlter'");
    target.imgUser = finder.castView((View) finder.findRequiredView(source, R.id.imgUser, "field 'imgUser'"), R.id.imgUser, "field 'imgUser'");
    target.textUserName = finder.castView((View) finder.findRequiredView(source, R.id.textUserName, "field 'textUserName'"), R.id.textUserName, "field 'textUserName'");
    target.radioGroupUserSex = finder.castView((View) finder.findRequiredView(source, R.id.radioGroupUserSex, "field 'radioGroupUserSex'"), R.id.radioGroupUserSex, "field 'radioGroupUserSex'");
    target.btnUserSexMan = finder.castView((View) finder.findRequiredView(source, R.id.btnUserSexMan, "field 'btnUserSexMan'"), R.id.btnUserSexMan, "field 'btnUserSexMan'");
    // The id and the field keep the spelling btnUserSexWonman; the layout, this binder and the
    // fragment must all use it unchanged.
    target.btnUserSexWonman = finder.castView((View) finder.findRequiredView(source, R.id.btnUserSexWonman, "field 'btnUserSexWonman'"), R.id.btnUserSexWonman, "field 'btnUserSexWonman'");
    target.textUserBirthday = finder.castView((View) finder.findRequiredView(source, R.id.textUserBirthday, "field 'textUserBirthday'"), R.id.textUserBirthday, "field 'textUserBirthday'");
    target.textUserAddress = finder.castView((View) finder.findRequiredView(source, R.id.textUserAddress, "field 'textUserAddress'"), R.id.textUserAddress, "field 'textUserAddress'");
    target.textUserCardId = finder.castView((View) finder.findRequiredView(source, R.id.textUserCardId, "field 'textUserCardId'"), R.id.textUserCardId, "field 'textUserCardId'");
    target.btnSubmitAlter = finder.castView((View) finder.findRequiredView(source, R.id.btnSubmitAlter, "field 'btnSubmitAlter'"), R.id.btnSubmitAlter, "field 'btnSubmitAlter'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared, so the fragment holds no views after its view is
    // destroyed.
    target.toolbarUserInfoAlter = null;
    target.imgUser = null;
    target.textUserName = null;
    target.radioGroupUserSex = null;
    target.btnUserSexMan = null;
    target.btnUserSexWonman = null;
    target.textUserBirthday = null;
    target.textUserAddress = null;
    target.textUserCardId = null;
    target.btnSubmitAlter = null;
  }
}
