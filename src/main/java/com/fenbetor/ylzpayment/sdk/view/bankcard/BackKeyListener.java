/*
 * A dialog key listener that turns the Back key into a call to cancelRegister on the
 * RegisterDialog it was built with.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener{
                final RegisterDialog registerDialog;
		BackKeyListener(RegisterDialog dialog){
                    registerDialog=dialog;
                }
                public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
                    if(keyCode==KeyEvent.KEYCODE_BACK){
                        registerDialog.cancelRegister();
                        // Returning true consumes Back, so the dialog's default Back handling does
                        // not also run. Any other key returns false and is handled normally.
                        return true;
                    }
                    return false;
                }
            }
