/*
 * Runs as a started, unbound service that moves itself to the foreground as soon as it is created.
 * It posts a low-importance, silent notification whose tap opens UpdateTmpActivity. onCreate
 * creates the channel on API 26+ and calls startForeground with id 1. onDestroy clears the text
 * fields and removes the notification.
 */
package com.huawei.weLink;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.huawei.cloudlink.R;
import com.huawei.ecs.mtk.log.LogUI;

public class ForegroundService extends Service {

    private static final String TAG = ForegroundService.class.getSimpleName();

    private NotificationManager notificationManager;

    private String channelId = "cloudlink_channelId";

    private String channelName = "cloudlink_channelName";

    private String appName = "";

    private String contentText = "";


    private Notification buildNotification(String title, String content) {
        Intent intent = new Intent(getApplicationContext(), UpdateTmpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT means repeated builds reuse one PendingIntent
        // and refresh its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher);

        Notification notification;
        // API 26+ requires a channel. This id must match the channel created in
        // setupForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        notification = builder.build();
        return notification;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        LogUI.i(TAG + " enter onCreate ");
        super.onCreate();
        setupForegroundService();
    }

    @Override
    public void onDestroy() {
        LogUI.i(TAG + " enter onDestroy ");
        super.onDestroy();
        contentText = "";
        appName = "";
        try {
            // true also removes the notification. Failures are logged rather than thrown.
            stopForeground(true);
        } catch (Exception e) {
            LogUI.e(TAG + " stopForeground e: " + e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void setupForegroundService() {
        LogUI.i(TAG + " enter setForeGroundService ");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            // Null sound and audio attributes keep the channel silent.
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        contentText = getString(R.string.calling);
        appName = getString(R.string.weLink);

        try {
            // If this fails, the error is logged and the service keeps running without foreground
            // status.
            startForeground(1, buildNotification(appName, contentText));
        } catch (Exception e) {
            LogUI.e(TAG + " startForeground error e: " + e.toString());
        }

    }
}
