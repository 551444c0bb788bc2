/*
 * Blanks the screen during an active session when the proximity sensor reports something near, and
 * can lift that block when the device is turned. startTracking registers this listener for
 * proximity and, if extra sensors were requested, for either the rotation-vector sensor or the
 * accelerometer and magnetometer pair; onSensorChanged routes each event by sensor type. Proximity
 * events set nearby and call refreshBlackState, which shows or hides BlackActivity through
 * updateBlackScreen and informs the listener if one is present. With extra sensors, showing the
 * blank disables blanking until a turn of at least 30 degrees in azimuth or 22.5 in pitch or roll,
 * sampled at most every 300 ms, re-enables it. stopTracking unregisters everything and clears the
 * blank.
 */
package com.huawei.weLink.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.DataConfFragment;
import com.huawei.weLink.WeLinkActivity;

/**
 * 传感器监听：距离传感器以及陀螺仪
 */
public class OrientationTracker implements SensorEventListener {

    /**
     * Told about each show or hide decision; when null nobody is told.
     */
    private BlackStateListener listener;

    /**
     * 最后一次陀螺仪方向改变时间，控制时间在300毫秒
     */
    private long lastEventTime = -1;

    /**
     * 黑屏是否展示
     */
    private boolean blackShown = false;

    /**
     * 同步锁
     */
    private final Object lock = new Object();

    /**
     * 传感器管理类
     */
    private SensorManager sensorManager;
    /**
     * 距离传感器
     */
    private Sensor proximitySensor;
    /**
     * 陀螺仪
     */
    private Sensor rotationVectorSensor;

    /**
     * 传感器是否有效（是否执行黑屏处理）
     */
    private boolean enabled = true;
    /**
     * 是否是贴近状态
     */
    private boolean nearby = false;

    /**
     * 方向，上一次方位角
     */
    private double lastAzimuth = 360;
    /**
     * 方向，上一次倾斜角
     */
    private double lastPitch = 360;
    /**
     * 方向，上一次翻转角
     */
    private double lastRoll = 360;

    /**
     * 陀螺仪和距离传感器是否已经注册
     */
    private boolean registered = false;
    /**
     * 黑屏界面是否正在展示
     */
    private boolean blackActive = false;

    /**
     * 是否采集陀螺仪信号
     */
    private boolean useExtraSensors;
    // 加速度传感器
    private Sensor accelerometer;
    // 地磁传感器
    private Sensor magnetometer;
    // 加速度传感器数值
    private float[] accelValues;
    // 地磁传感器数值
    private float[] magneticValues;

    /**
     * 构造方法
     *
     * @param useExtraSensors 是否采集陀螺仪信号
     */
    public OrientationTracker(boolean useExtraSensors) {
        this.useExtraSensors = useExtraSensors;
        // Each sensor lookup can return null on devices lacking it; a missing rotation-vector
        // sensor makes startTracking fall back to the accelerometer and magnetometer.
        sensorManager = (SensorManager) ApplicationManager.getApplication().getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        // 距离传感器
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // 陀螺仪
        rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // 加速度传感器
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // 地磁传感器
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Zero-filled until real readings arrive; onSensorChanged later replaces these arrays with
        // each event's value array.
        accelValues = new float[3]; // 接受sensor的数值(1,2)
        magneticValues = new float[3];
    }

    // 无旋转矢量传感器时，通过加速度传感器和地磁传感器计算方向
    private void handleAccelMagEvent(SensorEvent event) {
        // Accelerometer and magnetometer events share one lastEventTime, so the 300 ms gate covers
        // both streams together, and the rotation-vector path uses the same field.
        if (lastEventTime == 0) {
            lastEventTime = event.timestamp;
            return;
        }
        // Timestamps are nanoseconds, so 300000000 is 300 ms; an event 250 ms after the last
        // accepted one is dropped, one 310 ms after is processed.
        long diffTime = event.timestamp - lastEventTime;
        // 控制黑屏显示/隐藏300毫秒之间调用一次
        if (diffTime < 300000000) {
            return;
        }
        lastEventTime = event.timestamp;
        // Below SDK level 9 the orientation step is skipped and blanking is simply re-enabled.
        if (Build.VERSION.SDK_INT < 9) {
            setEnabled(true);
            return;
        }
        // getRotationMatrix fills R from the gravity and magnetic vectors, then getOrientation
        // writes azimuth, pitch and roll in radians into values.
        float[] values = new float[3];
        // 旋转矩阵
        float[] R = new float[9];
        // 根据重力场和地磁场计算旋转矩阵
        SensorManager.getRotationMatrix(R, null, accelValues, magneticValues);
        // 得到values 值
        SensorManager.getOrientation(R, values);
        // 方位角为0时不处理
        if (values[0] == 0.0) {
            return;
        }
        handleOrientation(values);
    }

    /**
     * 手机是否支持陀螺仪
     */
    private boolean hasRotationVectorSensor() {
        return (rotationVectorSensor != null);
    }

    /**
     * Synchronized on this object, which is a different monitor from lock, the one that guards
     * enabled.
     */
    private synchronized void refreshBlackState() {
        boolean black = false;
        // After setEnabled(false) this computes false, so the next proximity event hides the blank
        // even if the sensor still reads near.
        if (isEnabled() && nearby) {
            black = true;
        }
        updateBlackScreen(black);
        if (listener != null) {
            if (black) {
                listener.onBlackShow();
            } else {
                listener.onBlackHide();
            }
        }
        // Once disabled here, only a detected turn in handleOrientation or a call to stopTracking
        // re-enables blanking.
        if (black && useExtraSensors) {
            setEnabled(false);
        }
    }

    /**
     * 显示黑屏窗口
     */
    private void showBlackActivity() {
        blackActive = true;
        // Uses the static activity instance; updateBlackScreen checks it for null before reaching
        // this call.
        Activity activity = WeLinkActivity.instance;
        Intent intent = new Intent();
        intent.setClass(activity, BlackActivity.class);
        activity.startActivity(intent);
        // 去掉窗口启动动画
        activity.overridePendingTransition(0, 0);
    }


    /**
     * 注册距离传感器以及陀螺仪
     */
    public void startTracking() {
        // Keeps the listener from being registered twice; stopTracking clears the flag.
        if (registered) {
            LogUI.i("Sensor Tracker Registed");
            return;
        }
        registered = true;
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
        sensorManager.registerListener(this, proximitySensor, 3);
        if (useExtraSensors) {
            if (hasRotationVectorSensor()) {
                sensorManager.registerListener(this, rotationVectorSensor, 3);
            } else {
                sensorManager.registerListener(this, accelerometer, 3);
                sensorManager.registerListener(this, magnetometer, 3);
            }
        }
    }

    /**
     * 注销距离传感器以及陀螺仪
     */
    public void stopTracking() {
        if (!registered) {
            LogUI.i("Sensor Tracker unRegisted");
            return;
        }
        registered = false;
        // Re-enabling before clearing leaves the tracker ready for a later startTracking.
        setEnabled(true);
        // Removes this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this);
        // 清除黑屏
        updateBlackScreen(false);
    }

    /**
     * 获取传感器是否有效
     */
    public boolean isEnabled() {
        synchronized (lock) {
            return enabled;
        }
    }

    /**
     * 获取黑屏界面是否正在展示
     */
    public boolean isBlackActive() {
        // A plain read without either lock.
        return blackActive;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 距离传感器
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_PROXIMITY) {
            onProximityEvent(event);
        }
        // 陀螺仪
        if (type == Sensor.TYPE_ROTATION_VECTOR) {
            throttleRotationVector(event);
        }
        if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            // Keeps the latest magnetic reading for the rotation matrix; a reading from either
            // sensor then attempts an orientation update.
            magneticValues = event.values;
            handleAccelMagEvent(event);
        }
        if (type == Sensor.TYPE_ACCELEROMETER) {
            accelValues = event.values;
            handleAccelMagEvent(event);
        }
    }

    /**
     * Near means a reading in [0, maximum range); with a maximum of 5.0, a reading of 0.0 is near
     * and 5.0 is far.
     */
    private synchronized void onProximityEvent(SensorEvent event) {
        // 可以得到传感器实时测量出来的变化值
        float nowValue = event.values[0];
        // 小于最大量程视为贴近
        nearby = nowValue >= 0.0 && nowValue < event.sensor.getMaximumRange();

        refreshBlackState();

    }

    /**
     * 陀螺仪
     */
    @TargetApi(9)
    private void handleRotationVector(SensorEvent event) {
        if (Build.VERSION.SDK_INT < 9) {
            this.setEnabled(true);
            return;
        }
        // 由旋转矢量得到4x4旋转矩阵
        float[] rotationMatrix = new float[16];
        // A 16-element array gives a 4x4 matrix, a size that both getRotationMatrixFromVector and
        // getOrientation accept.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        // 由旋转矩阵得到方向角（弧度）
        float[] values = new float[3];
        SensorManager.getOrientation(rotationMatrix, values);
        handleOrientation(values);
    }

    /**
     * Uses the same 300 ms gate and shared lastEventTime as the accelerometer and magnetometer
     * path.
     */
    private void throttleRotationVector(SensorEvent ce) {
        if (lastEventTime == 0) {
            lastEventTime = ce.timestamp;
            return;
        }
        long dtime = ce.timestamp - lastEventTime;
        // 控制黑屏显示/隐藏300毫秒之间调用一次
        if (dtime < 300000000) {
            return;
        }
        lastEventTime = ce.timestamp;
        handleRotationVector(ce);

    }

    /**
     * 判断是否尚未获取到方向数据
     */
    public boolean hasNoReading() {
        // 360 marks the absence of a reading: getOrientation yields angles within plus or minus
        // 180 degrees after conversion, so a real sample never equals it, and the fields start at
        // 360.
        return 360 == lastAzimuth || 360 == lastPitch || 360 == lastRoll;
    }

    /**
     * 更新黑屏
     *
     * @param state 是否显示黑屏
     */
    public void updateBlackScreen(boolean state) {
        // Nothing happens without the activity instance; with no active session the blank is
        // dismissed whatever state was requested.
        WeLinkActivity weLinkActivity = WeLinkActivity.instance;
        if (weLinkActivity == null) {
            return;
        }
        if (!DeviceUtil.hasActiveSession()) {
            dismissBlackActivity(weLinkActivity);
            return;
        }
        // 显示黑屏
        if (state && !blackShown) {
            // During data sharing the request is dropped and blackShown stays false, so a later
            // near reading tries again.
            boolean isDataSharingActive = DataConfFragment.getInstance().isDataSharingActive();
            if (isDataSharingActive) {
                // 桌面共享时, 不显示黑屏界面
                return;
            }
            // blackShown stops repeated near readings from launching the activity again.
            blackShown = true;
            BlackActivity.setShouldFinish(true);
            showBlackActivity();
        } else if (!state && blackShown) {
            // 关闭黑屏
            blackShown = false;
            BlackActivity.setShouldFinish(false);
            dismissBlackActivity(weLinkActivity);
        }
    }

    /**
     * 设置传感器是否有效
     *
     * @param enabled 是否有效
     */
    public void setEnabled(boolean enabled) {
        synchronized (lock) {
            this.enabled = enabled;
        }
    }

    /**
     * 处理方向改变
     * 处理陀螺仪方向,values[0]:方位角,values[1]:倾斜角,values[2]:翻转角
     *
     * @param result 三个角度,x，y，z轴方向
     */
    private void handleOrientation(float[] result) {
        // 绕着 Z轴旋转的角度
        double azimuth = Math.toDegrees(result[0]);
        // 绕着 X轴旋转的角度
        double pitch = Math.toDegrees(result[1]);
        // 绕着 Y轴旋转的角度
        double roll = Math.toDegrees(result[2]);
        // 判断角度是否有改变
        if (isAngleChanged(azimuth, pitch, roll)) {
            // A turn re-enables blanking and refreshes at once, so if the sensor still reads near
            // the blank is shown again.
            setEnabled(true);
            // 刷新黑屏状态
            refreshBlackState();
        }
        // Angles are stored even when no change is detected, so each check compares against the
        // previous sample; three azimuth steps of 20 degrees spaced 300 ms apart never reach 30.
        this.lastAzimuth = azimuth;
        this.lastPitch = pitch;
        this.lastRoll = roll;
    }

    /**
     * 得到角度变换量
     */
    private double angleDelta(double ang1, double ang2) {
        // 170 and -170 degrees give 340, so crossing the plus or minus 180 azimuth boundary counts
        // as a change.
        return Math.abs(ang1 - ang2);
    }


    /**
     * 删除黑屏窗口
     */
    public void dismissBlackActivity(Activity activity) {
        // Closing is signalled through a local broadcast with this action rather than a direct
        // finish call; blackActive is cleared first.
        this.blackActive = false;
        Intent intent = new Intent();
        intent.setAction("com.huawei.blackActivityFinish");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 得到手机是否有转动
     */
    public boolean isAngleChanged(double newAzimuth, double newPitch, double newRoll) {
        // Returns false until one complete set of angles has been stored.
        if (hasNoReading()) {
            return false;
        }
        // 方位角 30度
        boolean changed = angleDelta(newAzimuth, this.lastAzimuth) >= 30;
        // 倾斜角 22.5
        changed |= angleDelta(newPitch, this.lastPitch) >= 22.5;
        // 翻转角 22.5
        changed |= angleDelta(newRoll, this.lastRoll) >= 22.5;
        // Any single axis crossing its threshold is enough: pitch moving 25 degrees with no other
        // change gives true.
        return changed;
    }

    public interface BlackStateListener {
        void onBlackShow();

        void onBlackHide();
    }
}
