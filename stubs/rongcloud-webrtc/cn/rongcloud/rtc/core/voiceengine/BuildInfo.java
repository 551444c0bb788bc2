// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core.voiceengine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Process;

import cn.rongcloud.rtc.engine.context.RongRTCContext;

public final class BuildInfo {
    private BuildInfo() {
    }

    /** Whether the app holds the microphone permission. */
    public static boolean checkSelfPermission() {
        return RongRTCContext.appContext != null
                && RongRTCContext.appContext.checkPermission(Manifest.permission.RECORD_AUDIO, Process.myPid(),
                Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
