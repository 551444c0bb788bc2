/*
 * Starts the TIM SDK at most once per SDKHelper instance and tracks whether the client is
 * connected. init stores the context and runs InitTIMSDK, which turns off SDK log printing and
 * auto reporting and registers the connection listener before calling the SDK's own init. The
 * listener then flips isClientStart, which getClientStarted reports.
 */
package com.elsaria.mobilehosp.im.utils;

import android.content.Context;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMConnListener;
import com.tencent.TIMManager;

public class SDKHelper {
    private static final String TAG = "SDKHelper";

    boolean bSDKInited = false;

    //当前处于上线状态
    boolean isClientStart;

    Context context;

    public SDKHelper()
    {
        // Counts as online from construction until the listener reports a disconnect.
        isClientStart = true;
    }

    private void InitTIMSDK(){
        JLog.i("InitTIMSDK");
        TIMManager.getInstance().setLogPrintEanble(false);
        TIMManager.getInstance().disableAutoReport();
        // Registered before TIMManager.init so the listener is already in place when the SDK
        // starts.
        SetConnCallBack();

        TIMManager.getInstance().init(context);
    }

    private void SetConnCallBack(){
        TIMManager.getInstance().setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                JLog.e(TAG, "connected");
                isClientStart = true;
            }

            @Override
            public void onDisconnected(int code, String desc) {
                JLog.e(TAG, "disconnected---" + desc);
                isClientStart = false;
            }

            @Override
            public void onWifiNeedAuth(String s) {
            }
        });
    }

    public boolean getClientStarted(){
        return isClientStart;
    }

    /**
     * Synchronized together with the flag, so repeated or concurrent calls start the SDK only
     * once; later calls return true and ignore their context.
     */
    public synchronized boolean init(Context context)
    {
        if(bSDKInited){
            return true;
        }

        this.context = context;
        InitTIMSDK();
        bSDKInited = true;

        return  true;
    }
}
