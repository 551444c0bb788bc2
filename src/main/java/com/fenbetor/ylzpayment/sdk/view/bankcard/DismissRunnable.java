/*
 * Posted to the main looper by NoticeDialog.dismissLater. It dismisses the dialog and discards any
 * exception from dismiss, so a failed dismissal does not propagate on the main thread.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

/**
         * 关闭对话框
         */
        class DismissRunnable implements Runnable{
        	final NoticeDialog noticeDialog;
        	DismissRunnable(NoticeDialog dialog){
        		super();
        		noticeDialog=dialog;
        	}
        	public void run() {
        		try{
        			noticeDialog.dismiss();
        		}catch(Exception e){
        			///NOOP
        		}
        	}
        }
