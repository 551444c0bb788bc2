/*
 * Handles the confirm text of a NoticeDialog. It runs the dialog's confirmListener if one is set,
 * then schedules dismissal on the main thread through dismissLater.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class NoticeCloseClickListener implements View.OnClickListener{
                final NoticeDialog noticeDialog;
		NoticeCloseClickListener(NoticeDialog dialog){
                    noticeDialog=dialog;
                }
                public void onClick(View v) {
                    if(noticeDialog.confirmListener!=null){
                        noticeDialog.confirmListener.onConfirm();
                    }
                    noticeDialog.dismissLater();
                }
            }
