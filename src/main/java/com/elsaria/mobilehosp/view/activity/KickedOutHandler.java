/*
 * Implements the CLMNotifyHandler kicked-out callback: when this account is signed in on another
 * device, it shows MainActivity a dialog saying so, and its OK button gets an EmptyDialogListener.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;

import com.huawei.cloudlink.openapi.api.CLMNotifyHandler;
import com.huawei.cloudlink.openapi.api.CLMResult;

class KickedOutHandler implements CLMNotifyHandler {

	final MainActivity activity;

	KickedOutHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void clmUserWasKickedOut(CLMResult clmResult) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
		builder.setMessage("您的账号已经在其他设备登录");
		builder.setPositiveButton("确定", new EmptyDialogListener(this));
		builder.create().show();
	}
}
