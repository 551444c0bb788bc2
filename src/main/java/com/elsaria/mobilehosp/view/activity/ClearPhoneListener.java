/*
 * Click handler in RegisterActivity that empties the phone number field; the other fields of the
 * form are left unchanged.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ClearPhoneListener
    implements android.view.View.OnClickListener
{
    final RegisterActivity activity;


    ClearPhoneListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.textPhone.setText("");
    }
}
