/*
 * Tracks whether a wired or Bluetooth headset is connected and reports each change to the app's
 * listener service. A lazily created singleton seeds both flags in its constructor, the wired one
 * from AudioManager and the Bluetooth one from the default adapter. After registerReceiver, the
 * broadcast receiver updates those flags as plug and Bluetooth broadcasts arrive. getRouteState
 * turns the two flags into a route code, and unregisterReceiver detaches the receiver again; it
 * has to follow a matching registerReceiver.
 */
package com.huawei.weLink.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.AppContext;

/**
 * 音频输出路线监听 : 有线耳机以及蓝牙耳机
 */
public class AudioRouteMonitor {

    /**
     * Created on the first getInstance call and never cleared afterwards.
     */
    private static AudioRouteMonitor instance = null;

    /**
     * Writes go to getInstance() rather than to the enclosing object, so the flags that change are
     * the singleton's even if this receiver belongs to a separately constructed instance.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                LogUI.e("intent is null return ");
                return;
            }
            
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                LogUI.e("action is null or 0-length return ");
                return;
            }
            
            // needReconfig stays false for registered actions not handled below (SCO audio state,
            // becoming noisy) and for in-between states such as connecting, so those broadcasts
            // send no notification.
            boolean needReconfig = false;
            boolean isHeadsetOn = false;
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Only STATE_OFF is acted on; turning Bluetooth on leaves the flag alone until the
                // headset profile reports connected.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_OFF) {
                    // The chained assignment sets the singleton's flag and the local value in one
                    // step.
                    isHeadsetOn = AudioRouteMonitor.getInstance().bluetoothHeadsetOn = false;
                    LogUI.i("debug info 蓝牙关闭");
                    needReconfig = true;
                }
            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                    isHeadsetOn = AudioRouteMonitor.getInstance().bluetoothHeadsetOn = false;
                    LogUI.i("debug info 蓝牙耳机断开");
                    needReconfig = true;
                } else if (state == BluetoothHeadset.STATE_CONNECTED) {
                    isHeadsetOn = AudioRouteMonitor.getInstance().bluetoothHeadsetOn = true;
                    LogUI.i("debug info 蓝牙耳机连接");
                    needReconfig = true;
                }
            } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // The plug broadcast is read as 0 for unplugged and 1 for plugged; any other
                // value, including the -1 default when the extra is absent, changes nothing.
                int state = intent.getIntExtra("state", -1);
                if (state == 0) {
                    isHeadsetOn = AudioRouteMonitor.getInstance().wiredHeadsetOn = false;
                    LogUI.i("debug info 拔出耳机");
                    needReconfig = true;
                } else if (state == 1) {
                    isHeadsetOn = AudioRouteMonitor.getInstance().wiredHeadsetOn = true;
                    LogUI.i("debug info 插入耳机");
                    needReconfig = true;
                }
            }
            // The value sent reflects only the device that just changed, so unplugging a wired
            // headset sends 0 even while a Bluetooth headset stays connected.
            if (needReconfig) {
                // 通知耳机状态：1为连接，0为断开
                AppContext.getInstance().getListenerService().notifyListeners(Integer.valueOf(100034), Integer.valueOf(isHeadsetOn ? 1 : 0));
            }
        }
    };
    private boolean bluetoothHeadsetOn;
    private boolean wiredHeadsetOn;

    // 音频管理
    private AudioManager audioManager;

    public AudioRouteMonitor() {
        audioManager = (AudioManager) ApplicationManager.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        wiredHeadsetOn = audioManager.isWiredHeadsetOn();
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Any profile state other than disconnected, such as connecting or disconnecting, counts
        // as on; with no Bluetooth adapter the flag is false.
        bluetoothHeadsetOn = mBluetoothAdapter != null && mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) != BluetoothHeadset.STATE_DISCONNECTED;

    }

    /**
     * 注册音频路由改变广播
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // 监听有线耳机插拔,当和BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED,配合使用可判断是蓝牙耳机还是有线耳机
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 监听蓝牙耳机
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // Only broadcasts from senders holding the Bluetooth permission are delivered to this
        // receiver.
        ApplicationManager.getApplicationContext().registerReceiver(stateReceiver, intentFilter, "android.permission.BLUETOOTH", null);
    }

    /**
     * 获取播放路由状态：0是手机，1是有线耳机，2是蓝牙耳机
     */
    public int getRouteState() {
        // Wired takes priority, so with both headsets on the result is 1, not 2.
        if (wiredHeadsetOn) {
            return 1;
        } else if (bluetoothHeadsetOn) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * 获取实例
     */
    public static AudioRouteMonitor getInstance() {
        // Locking on the class object means concurrent first calls create only one instance.
        synchronized (AudioRouteMonitor.class) {
            if (null == instance) {
                instance = new AudioRouteMonitor();
            }
            return instance;
        }
    }

    /**
     * 注销音频路由改变广播
     */
    public void unregisterReceiver() {
        // Call this only after registerReceiver. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        ApplicationManager.getApplicationContext().unregisterReceiver(stateReceiver);
    }
}
