/*
 * Logs the user out through the fragment only when a user is present and not already marked as
 * logged out. Otherwise the tap is ignored.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.UserInfo;

class LoginCheckClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    LoginCheckClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UserInfo userInfo = ThisApp.userInfo;
        if (userInfo == null || userInfo.isLoginOut()) {
            return;
        }
        fragment.logout();
    }
}
