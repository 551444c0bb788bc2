/*
 * Sets up file logging at startup. It checks the path and name, creates an fr_exception subfolder
 * and the log directory, installs an AndroidLogger only if none is set yet, then picks the log
 * file and level from the debug flag. Any empty argument, or a directory that cannot be created,
 * ends setup before a logger is installed.
 */
package com.huawei.ecs.mtk.log;

import android.text.TextUtils;

import java.io.File;

/**
 * 日志工具类
 *
 */
public final class LogUtil {
    /**
     * Begins with a slash because it is appended directly to the directory path.
     */
    private static final String ECS_LOG_FILENAME = "/CloudLink.txt";

    /**
     * @param isDebug   是否输出DEBUG日志
     * @param path      文件路径
     * @param fileName  文件名字
     * @param fileSize  文件大小
     */
    public static void initECSLog(boolean isDebug,final String path,final String fileName,final int fileSize) {
        // With no logger installed, isLoggable returns true, so this record is queued and written
        // once the log thread runs with a logger.
        LogUI.i("start initECSLog. path: " + path);
        initLogcatEcs(isDebug,path,fileName,fileSize);
    }

    /**
     * @param isDebug       是否输出DEBUG日志
     * @param dirPath       文件路径
     * @param fileName      文件名称
     * @param fileMaxSize   文件最大大小
     */
    private static void initLogcatEcs(boolean isDebug,final String dirPath,final String fileName,int fileMaxSize){
        // Returns silently, leaving Logger without an implementation.
        if( TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName) )
            return;

        final File dir = new File(dirPath);
        // Built by plain concatenation, so "/a/logs/" gives "/a/logs/fr_exception/".
        final File frDir = new File(dirPath+"fr_exception/");

        // mkdirs also returns false when the folder already exists; either way setup continues.
        if(!frDir.mkdirs())
            LogUI.e("make fr_exception failed.");

        // A SecurityException or a failed mkdirs returns before any logger is installed.
        if (!dir.isDirectory()) {
            boolean isSuccess = false;
            try {
                isSuccess = dir.mkdirs();
            } catch (SecurityException e) {
                LogUI.e("logcat ecs error.");
                return;
            }

            if(!isSuccess)
                return;
        }

        // Only the first successful call installs the logger and its size limit; later calls keep
        // both even if fileMaxSize differs. setLogger also starts the log thread.
        if ( Logger.getLogger() == null )
        {
            Logger.setLogger(new AndroidLogger());
            Logger.setMaxLogFileSize(fileMaxSize);
        }

        // Debug mode writes to dirPath/fileName at DEBUG, e.g. "/x/log/a.txt"; otherwise fileName
        // is ignored and "/x/log/CloudLink.txt" is used at INFO.
        if ( isDebug ) {
            Logger.setLogFile(dirPath + "/"+fileName );
            Logger.setLogLevel(LogLevel.DEBUG);
            LogUI.i("set Logcat ECS DEBUG");
        }
        else
        {
            Logger.setLogFile(dirPath + ECS_LOG_FILENAME );
            Logger.setLogLevel(LogLevel.INFO);
            LogUI.i("set Logcat ECS ERROR");
        }
    }

}
