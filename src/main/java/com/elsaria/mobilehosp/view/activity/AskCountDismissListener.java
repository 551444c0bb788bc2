/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked; the state of
 * its AskCountCallback owner is left as it was.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class AskCountDismissListener
    implements android.content.DialogInterface.OnClickListener
{
    final AskCountCallback owner;


    AskCountDismissListener(AskCountCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
