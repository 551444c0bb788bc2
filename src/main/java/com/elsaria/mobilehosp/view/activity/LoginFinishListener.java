/*
 * Click handler that finishes LoginActivity, closing the login screen with no further action.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class LoginFinishListener
    implements android.view.View.OnClickListener
{
    final LoginActivity activity;


    LoginFinishListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
