/*
 * Floating call-duration badge that can be dragged and tapped. The constructor inflates the
 * layout, takes its size from the inner view's declared layout params and starts a one-second
 * timer on a background thread. Each tick increments seconds and posts to a Handler bound to the
 * creating thread, which redraws the text. Dragging moves the window through WindowManager using
 * the params given to setParams, which must be set before the first move; a release within 10
 * pixels of the press counts as a click and sends event 100012. stopTimer shuts the executor down
 * and resets the count.
 */
package com.huawei.weLink.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.AppContext;
import com.huawei.weLink.util.DeviceUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AudioFloatWindowView extends LinearLayout {

    private WindowManager windowManager;

    private TextView timeText;

    private int viewWidth;

    private int viewHeight;

    private float rawTouchX;

    private float downRawX;

    private float downRawY;

    private float rawTouchY;

    private float touchOffsetX;

    private float touchOffsetY;

    /**
     * Static, so it is shared by every instance and overwritten by each constructor.
     */
    private static int statusBarHeight;

    private WindowManager.LayoutParams layoutParams;

    private ScheduledExecutorService timer;

    /**
     * Starts at the duration passed in and grows by one per tick.
     */
    private long seconds = 0;

    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timeText.setText(formatTime(seconds));
        }
    };

    public AudioFloatWindowView(Context context, int duration) {
        super(context);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.audio_float_layout, this);
        View view = findViewById(R.id.audio_float_window_layout);
        timeText = (TextView) findViewById(R.id.audio_call_time);
        // These are the sizes declared in the layout, not measured ones.
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
        seconds = duration;
        statusBarHeight = ScreenUtils.getStatusBarHeight(ApplicationManager.getApplication());
        timeText.setText(formatTime(seconds));
        startTimer();
    }

    public int getmViewHeight() {
        return viewHeight;
    }

    public int getmViewWidth() {
        return viewWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The offset inside the view is kept so the window's corner follows the finger
                // without jumping.
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                // Subtracting statusBarHeight puts y in the same coordinate space as
                // layoutParams.y.
                downRawY = event.getRawY() - statusBarHeight;
                rawTouchX = event.getRawX();
                rawTouchY = event.getRawY() - statusBarHeight;
                break;
            case MotionEvent.ACTION_MOVE:
                rawTouchX = event.getRawX();
                rawTouchY = event.getRawY() - statusBarHeight;
                updatePosition();
                break;
            // Compares the press point with the last move point: press at (100,200) and last move
            // at (105,206) is a click, a move to (115,200) is not.
            case MotionEvent.ACTION_UP:
                // 移动距离很小时视为点击
                if (Math.abs(downRawX - rawTouchX) < 10 && Math.abs(downRawY - rawTouchY) < 10) {
                    LogUI.i("userClick AudioFloatWindowView ");
                    if (!DeviceUtil.hasActiveSession()) {
                        // Without an active session the update activity is launched first; the
                        // listener event is sent either way.
                        DeviceUtil.launchUpdateActivity();
                    }
                    AppContext.getInstance().getListenerService().notifyListeners(Integer.valueOf(100012), null);
                }
                break;
            default:
                break;
        }
        // Always consuming the event keeps MOVE and UP arriving after DOWN.
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    private void updatePosition() {
        // Finger at raw (300,500), status bar 60 and touch offset (20,30) give x=280 and y=410.
        layoutParams.x = Float.valueOf(rawTouchX - touchOffsetX).intValue();
        layoutParams.y = Float.valueOf(rawTouchY - touchOffsetY).intValue();
        windowManager.updateViewLayout(AudioFloatWindowView.this, layoutParams);
    }

    private void startTimer() {
        // An existing executor is reused, but each call schedules another periodic task.
        if (timer == null) {
            timer = Executors.newScheduledThreadPool(1);
        }
        // First tick after one second, then once a second.
        timer.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                seconds++;
                timeHandler.sendEmptyMessage(0);
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    private String formatTime(long seconds) {
        String text;
        // 3725 seconds gives hour 1, minute 2, second 5, formatted " 1: 2: 5" and then "01:02:05";
        // 65 seconds gives "01:05".
        int hour = toInt(seconds / 60 / 60);
        int minute = toInt((seconds % 3600) / 60);
        int second = toInt((seconds % 3600) % 60);
        if (hour > 0) {
            text = String.format("%2d:%2d:%2d", hour, minute, second);
        } else {
            text = String.format("%2d:%2d", minute, second);
        }
        // %2d pads with spaces, so replacing them with '0' yields two-digit fields.
        text = text.replace(' ', '0');
        return text;
    }

    private int toInt(long ms) {
        // Narrows to int by truncation.
        return Long.valueOf(ms).intValue();
    }

    public void stopTimer() {
        if (null != timer) {
            // After shutdown the periodic task is not run again.
            timer.shutdown();
            timer = null;
        }
        seconds = 0;
        timeHandler = null;
    }

}
