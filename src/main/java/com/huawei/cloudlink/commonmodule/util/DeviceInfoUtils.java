package com.huawei.cloudlink.commonmodule.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device figures written to the log at start.
 */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    /** Highest frequency of cpu0 in kHz, or "unknown" when the kernel does not expose it. */
    public static String getCpuMaxFreqKHz() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String line = reader.readLine();
            return line == null ? "unknown" : line.trim();
        } catch (IOException e) {
            return "unknown";
        } finally {
            ZipFileUtils.closeQuietly(reader);
        }
    }

    public static String getNumberOfCpuCores() {
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }

    /** Total memory in bytes as the system reports it. */
    public static String getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "unknown";
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return String.valueOf(info.totalMem);
    }
}
