/*
 * Turns telephony broadcasts into numeric events on AppContext's listener service. An
 * outgoing-call intent sends 100039. Any other intent is classified by the current call state:
 * ringing sends 100040, off-hook 100041 and idle 100042.
 */
package com.huawei.weLink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.ecs.mtk.log.LogUI;

public class PhoneStatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUI.i("on phone state receive");
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_NEW_OUTGOING_CALL)) { // 去拨号
            LogUI.i("on call outgoing");
            AppContext.getInstance().getListenerService().notifyListeners(100039, null);
        } else {
            // The state is read live from TelephonyManager, not from the broadcast's extras, so it
            // reflects the state at the moment onReceive runs.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    LogUI.i( "CallState -> CALL_STATE_RINGING");
                    AppContext.getInstance().getListenerService().notifyListeners(100040, null);
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    LogUI.i("CallState -> CALL_STATE_OFFHOOK");
                    AppContext.getInstance().getListenerService().notifyListeners(100041, null);
                    break;

                case TelephonyManager.CALL_STATE_IDLE:
                    LogUI.i( "CallState -> CALL_STATE_IDLE");
                    // hasVideo is reset before listeners are notified, so they already see it as
                    // false.
                    AppContext.getInstance().setHasVideo(false);
                    AppContext.getInstance().getListenerService().notifyListeners(100042, null);
                    break;
                default:
                    break;
            }
        }
    }
}
