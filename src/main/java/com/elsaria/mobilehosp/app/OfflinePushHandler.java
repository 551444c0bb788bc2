/*
 * Receives IM offline push notifications, logs their title and content, then shows each one as a
 * system notification with the launcher icon. ThisApp registers it only in the main process.
 */
package com.elsaria.mobilehosp.app;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.elsaria.mobilehosp.R;

class OfflinePushHandler implements TIMOfflinePushListener {
	final ThisApp app;

	OfflinePushHandler(ThisApp app) {
		this.app = app;
	}

	@Override
	public void handleNotification(TIMOfflinePushNotification notification) {
		JLog.d("offlinemsg:" + notification.getTitle()+":"+notification.getContent());
		notification.doNotify(app, R.mipmap.ic_launcher);
	}
}
