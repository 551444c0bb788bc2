package com.huawei.cloudlink.commonmodule.util;

import android.app.ActivityManager;
import android.content.Context;

import com.huawei.cloudlink.openapi.ApplicationManager;

/**
 * Memory figures used to skip costly page captures on weak devices.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) ApplicationManager.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }

    /** Total memory in whole gigabytes, rounded up. */
    public static int getMemorySize() {
        long gb = 1024L * 1024L * 1024L;
        return (int) ((memoryInfo().totalMem + gb - 1) / gb);
    }

    /** Total memory divided by the memory still available; 1 means all of it is free. */
    public static double getMemoryRatio() {
        ActivityManager.MemoryInfo info = memoryInfo();
        return info.availMem <= 0 ? Double.MAX_VALUE : (double) info.totalMem / info.availMem;
    }
}
