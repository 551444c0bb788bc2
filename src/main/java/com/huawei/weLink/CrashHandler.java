/*
 * Installs itself as the default uncaught exception handler and keeps the handler it replaced.
 * When a thread dies, it writes a log file named after the crash time under the storage path's
 * log/fr_exception directory. The file holds the time, app and device details and the stack trace.
 * It then passes the exception to the previous handler, or kills the process if there was none.
 * init must run with a Context before any crash, since writeAppInfo reads package info from that
 * Context.
 */
package com.huawei.weLink;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 捕获未处理异常并写入崩溃日志
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Computed when the class loads, from ApplicationManager.getApplication(), so the application
     * has to be available by then.
     */
    private static final String crashLogDir =
            FileUtil.getStoragePath(ApplicationManager.getApplication())
                    + "/log/fr_exception/";

    private static CrashHandler sInstance = new CrashHandler();

    private Context appContext;

    /**
     * The handler in place before init. It is chained so that the platform's usual crash handling
     * still runs after the dump.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    /**
     * getInstance
     *
     * @return object
     */
    public static CrashHandler getInstance() {
        return sInstance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            if (false) {
                throw (IOException) null;
            }
            // Failures while opening or writing the file are caught inside dumpCrashInfo, so the
            // chaining below still runs.
            dumpCrashInfo(ex);
            cleanup();
        } catch (IOException e) {
            LogUI.e("uncaughtException error");
        }
        LogUI.e(ex.getMessage());

        //如果系统提供了默认的异常处理器,交给系统处理进行默认处理
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler, the process is ended rather than left running after the
            // uncaught exception.
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * init
     */
    public void init(Context context) {
        // The current handler must be read before this one is installed; in the reverse order,
        // defaultHandler would be this object and uncaughtException would call itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Only the application context is kept, so the handler holds no Activity.
        appContext = context.getApplicationContext();
    }

    private void dumpCrashInfo(Throwable e) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            LogUI.e("sdcard unmounted,skip dump exception");
            return;
        }
        File dir = new File(crashLogDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long current = System.currentTimeMillis();
        // The name has 14 digits from year down to second. Two crashes in the same second share a
        // file name, and FileWriter overwrites the earlier file.
        String time =
                new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(current));
        File file = new File(crashLogDir + "CloudLinkCrash" + time + ".log");
        try {
            PrintWriter pw = new PrintWriter(new BufferedWriter(
                    new FileWriter(file)));
            pw.println(time);
            // A NameNotFoundException from writeAppInfo lands in the catch below, so the stack
            // trace is not written.
            writeAppInfo(pw);
            pw.println();
            e.printStackTrace(pw);
            pw.close();
        } catch (Exception e2) {
            LogUI.e("dump crash info failed");
        }
    }

    /**
     * Writes lines such as "App Version: name_code" and "OS Version: release_sdk", followed by the
     * vendor, the model and the CPU ABI.
     */
    private void writeAppInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageManager pm = appContext.getPackageManager();
        PackageInfo pi =
                pm.getPackageInfo(appContext.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
        pw.print("App Version: ");
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);

        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);

        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);

        pw.print("Model: ");
        pw.println(Build.MODEL);

        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
    }

    private void cleanup() {
    }
}
