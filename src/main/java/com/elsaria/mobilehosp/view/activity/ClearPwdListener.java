/*
 * Click handler in RegisterActivity that empties the password field; the other fields of the form
 * are left unchanged.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ClearPwdListener
    implements android.view.View.OnClickListener
{
    final RegisterActivity activity;


    ClearPwdListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.textPwd.setText("");
    }
}
