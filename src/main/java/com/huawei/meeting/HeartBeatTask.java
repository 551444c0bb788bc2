/*
 * Each run posts an empty message to Conference's static heartbeat handler, if one is set.
 */
package com.huawei.meeting;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class HeartBeatTask extends TimerTask {
	@Override
	public void run() 
	{
		Message msg = new Message();
		msg.what = 0;
		Handler handler = Conference.mConferenceheartBeatHandler;
		if (handler != null)
		{
			handler.sendMessage(msg);
		}
	}

}
