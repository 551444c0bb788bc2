/*
 * Process-wide logger that prefixes every module tag with TUP_CONF_JAVA_ and sends each message to
 * the registered LogCallback, or to Android's Log when none is set.
 */
package com.huawei.meeting;

import android.util.Log;

public class ConfLogger {
	private LogCallback callback = null;
	
	private static ConfLogger instance = null;

	private ConfLogger() {}

	public static ConfLogger getInstance() {
		if (instance == null) {
			instance = new ConfLogger();
		}
		return instance;
	}
	
	public void logError(String module, String msg){
		// Example: module "conference" becomes tag "TUP_CONF_JAVA_conference".
		module = "TUP_CONF_JAVA_" + module;
		if (callback != null) {
			callback.logError(module, msg);
		} else {
			Log.e(module, msg);
		}
	}
	
	/**
	 * Passing null sends output back to Android's Log.
	 */
	public void setCallback(LogCallback callback) {
		this.callback = callback;
	}
	
	public void logInfo(String module, String msg) {
		module = "TUP_CONF_JAVA_" + module;
		if (callback != null) {
			callback.logInfo(module, msg);
		} else {
			Log.i(module, msg);
		}
	}
}
