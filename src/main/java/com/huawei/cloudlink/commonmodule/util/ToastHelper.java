/*
 * Shows one toast at a time through a lazily created singleton, cancelling the previous toast
 * before each new one. Before each toast is shown, reflection on the platform Toast's mTN field
 * and that object's mHandler field swaps its handler for a SafeToastHandler. The new handler
 * forwards messages to the old one and logs, rather than throws, exceptions raised during
 * dispatch. The two fields are looked up once in the static initializer. If that lookup fails, the
 * hook throws, logs, and the toast is shown without it.
 */
package com.huawei.cloudlink.commonmodule.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.huawei.ecs.mtk.log.LogUI;

import java.lang.reflect.Field;

public class ToastHelper {
    private static ToastHelper instance = null;
    private Toast toast;
    private static Field toastTnField; // toast 的mTN
    private static Field toastHandlerField; // toast mTN 的 handler字段

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static ToastHelper getInstance() {
        if (null == instance) {
            synchronized (ToastHelper.class) {
                if (null == instance) {
                    instance = new ToastHelper();
                }
            }
        }
        return instance;
    }

    // 取消Toast
    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Wraps the handler it replaces. dispatchMessage catches any exception from handling, and
     * handleMessage passes each message to the original handler.
     */
    public static class SafeToastHandler extends Handler {
        private Handler target;

        public SafeToastHandler(Handler oldHandler) {
            target = oldHandler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                LogUI.i("toast dispatch msg exception = " + e.toString());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }

    static {
        try {
            toastTnField = Toast.class.getDeclaredField("mTN");
            toastTnField.setAccessible(true);
            toastHandlerField = toastTnField.getType().getDeclaredField("mHandler");
            toastHandlerField.setAccessible(true);
        } catch (Exception e) {
            LogUI.e(e.getMessage());
        }
    }

    private static void hookToastHandler(Toast toast) {
        try {
            // If the static lookup failed, toastTnField is null, and the resulting exception is
            // caught and logged below.
            Object tn = toastTnField.get(toast);
            Handler preHandler = (Handler) toastHandlerField.get(tn);
            Handler safeHandler = new SafeToastHandler(preHandler);
            toastHandlerField.set(tn, safeHandler);
        } catch (Exception e) {
            LogUI.i("toast hook handler exception = " + e.toString());
        }
    }
    // 显示Toast

    public void show(Context context, int duration, CharSequence text, int resId, String position) {
        LogUI.i("show toast start");
        // 每次调用把当前的toast取消掉，然后重置新的内容
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        toast = Toast.makeText(context, null, duration);
        toast.setText(text);
        if ("center".equals(position)) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else if ("top".equals(position)) {
            toast.setGravity(Gravity.TOP, 0, 0);
        }
        // The handler is replaced before show() is called, so a hook failure only means the toast
        // is shown unprotected.
        hookToastHandler(toast);
        toast.show();
        LogUI.i("show toast finished");
    }
}
