/*
 * Handles messages on this handler's thread. A message whose what is 2 is dropped; any other must
 * carry a ListenerMessage, whose listener gets its event and data.
 */
package com.huawei.weLink;

import android.os.Handler;
import android.os.Message;

import com.huawei.ecs.mtk.log.LogUI;

public class FloatWindowHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            return;
        }

        ListenerMessage message = (ListenerMessage) msg.obj;
        try {
            message.listener.onViewDataChanged(message.event, message.data);
        } catch (Exception e) {
            LogUI.e("catch a excption in default, " + e.toString() + " Event: " + message.event);
        } finally {
            // Runs even if the listener throws, so the handled message never keeps a reference to
            // the payload.
            msg.obj = null;
        }
    }
}
