/*
 * Logout action for a dialog button. It clears the cached user data, the stored password, the user
 * sign and the current card, and marks the login as logged out. It then closes the tracked
 * activities and opens the login screen.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.elsaria.mobilehosp.app.ActivityStack;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;

class LogoutClickListener implements DialogInterface.OnClickListener {

    final ForceOfflineListener dialog;
    final Activity activity;

    LogoutClickListener(ForceOfflineListener dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserInfoManagerNew.getInstance().ClearData();
        MainActivity.isRunning = false;

        // Screens here read ThisApp.userInfo for the user id, so a login must set it again before
        // they run.
        ThisApp.userInfo = null;
        PreferenceHelper.getInstance().putString("Password",  "");
        PreferenceHelper.getInstance().putBoolean("IsLoginOut", true);
        PreferenceHelper.getInstance().putString("UserSign", "");
        PreferenceHelper.getInstance().putString("CurrentCard", "");

        Intent intent = new Intent(activity, LoginActivity.class);

        ActivityStack.getInstance().finishAll();
        activity.startActivity(intent);
    }
}
