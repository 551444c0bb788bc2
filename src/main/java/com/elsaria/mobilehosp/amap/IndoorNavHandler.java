/*
 * Reacts to status messages from the indoor navigation library for the activity: locally available
 * data marks the indoor view ready and opens its main page, while missing data and a data update
 * each show a toast.
 */
package com.elsaria.mobilehosp.amap;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.velsanix.navigation.navi.Navigation;

/**
 * 室内导航
 *
 */
class IndoorNavHandler extends Handler {
    final AmapIndoorActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it.
     */
    IndoorNavHandler(AmapIndoorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == Navigation.DATA_LOAD_FROM_LOCAL) {//数据已在本地,直接加载
            activity.indoorReady = true;
            activity.navigation.ShowMainPage("");
        } else if (msg.what == Navigation.DATA_NOT_EXIST) {//数据不存在,数据加载失败
            Toast.makeText(this.activity.context, "数据加载失败", Toast.LENGTH_SHORT).show();
        } else if (msg.what == Navigation.DATA_UPDATING) {//数据更新中
            Toast.makeText(this.activity.context, "数据加载中...", Toast.LENGTH_LONG).show();
        } else if (msg.what == Navigation.NETWORK_CONNECTING_ERROR) {//网络错误
        }
    }
}
