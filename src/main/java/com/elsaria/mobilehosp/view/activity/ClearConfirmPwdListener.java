/*
 * Click handler in RegisterActivity that empties the confirm-password field; the other fields of
 * the form are left unchanged.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ClearConfirmPwdListener
    implements android.view.View.OnClickListener
{
    final RegisterActivity activity;


    ClearConfirmPwdListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.textConfirmPwd.setText("");
    }
}
