package com.huawei.weLink.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.ecs.mtk.log.LogUI;

/**
 * Receives a push wake-up for an incoming meeting call and hands it to the web view host
 * (action_register_application_push_handle). Its manifest entry carries the "pushMessage"
 * meta-data the page reads.
 */
public class HuaweiPushRevicer extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUI.i("push received: " + (intent == null ? null : intent.getAction()));
        LocalBroadcastManager.getInstance(context.getApplicationContext())
                .sendBroadcast(new Intent("action_register_application_push_handle"));
    }
}
