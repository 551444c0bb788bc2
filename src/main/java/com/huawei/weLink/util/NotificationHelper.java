/*
 * Posts and cancels tray notifications for the app. All of them go through the static
 * notificationManager, which only createNotificationChannel assigns, so that method must run
 * before any post or cancel. On Android 8.0 and above it also creates the "my_channel_01" channel
 * that every post uses. postNotification wakes the screen briefly when it is off, wraps a URI
 * string into an Intent for UpdateTmpActivity, and builds the notification with the platform
 * builder from 8.0 or the compat builder below that. IM messages are turned into welink h5page
 * URIs before posting, and the settings helpers open the channel page or the app details page.
 */
package com.huawei.weLink.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.UpdateTmpActivity;

/**
 * 消息通知工具
 */
public class NotificationHelper {

    /**
     * Null until createNotificationChannel runs; cancelNotification, cancelAllNotifications and
     * postNotification dereference it directly.
     */
    private static NotificationManager notificationManager;
    /**
     * Created lazily on the first post made while the screen is off and reused afterwards. Each
     * acquire uses a 500 ms timeout, so the lock releases itself without an explicit release call.
     */
    public static PowerManager.WakeLock wakeLock = null;

    /**
     * 通知即时消息
     *
     * @param chatType 消息类型
     * @param data     消息数据
     * @param content  通知内容
     * @param title    title
     */
    public static void notifyImMessage(int chatType, String data, String title, String content) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(title) || TextUtils.isEmpty(title)) {
            return;
        }
        StringBuffer intentData = new StringBuffer();
        intentData.append("welink://welinksoftclient/h5page?");
        intentData.append("page=").append("imDetail"); //PAGE
        intentData.append("&chat_type=").append(chatType);         //chat type 群聊类型 单聊/群聊
        intentData.append("&data=").append(data);     //data
        // The notification id is data.hashCode(), so a new message with the same data replaces the
        // earlier notification, while different data normally gets its own entry.
        postNotification(ApplicationManager.getApplication(), data.hashCode(), intentData.toString(), title, content);

    }

    /**
     * 打开程序的设置页
     */
    private static void openAppSettings(Activity context) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // This builds a "package:<this app's package>" URI, which points the details screen at
            // this app.
            Uri uri = Uri.fromParts("package", context.getApplicationContext().getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUI.e(e.getMessage());
        }
    }

    /**
     * 打开通道设置页面
     *
     * @param context 上下文
     */
    private static void openChannelSettings(Activity context) {
        try {
            // The check is strictly above O, so on Android 8.0 itself the app details page opens
            // instead. Channel creation and posting also cover Android 8.0.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                Intent intent = new Intent();
                intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getApplicationContext().getPackageName());
                // This id must match the channel created in createNotificationChannel, or the
                // settings page has no channel to show.
                intent.putExtra("android.provider.extra.CHANNEL_ID", "my_channel_01");
                context.startActivity(intent);
            } else {
                openAppSettings(context);
            }
        } catch (Exception e) {
            // If starting the channel page throws, for example because no activity handles the
            // action, the app details page is opened instead.
            openAppSettings(context);
            LogUI.e(e.getMessage());
        }
    }

    /**
     * show message notification.
     *
     * @param id    a unique id
     * @param intentData  a intent data for notification.
     * @param title title.
     */
    public static void showMessageNotification(int id, String intentData, String title) {
        // Posts with empty content text, so only the title is shown.
        postNotification(ApplicationManager.getApplication(), id, intentData, title, "");
    }

    /**
     * 取消通知。
     *
     * @param id 通知的id。
     */
    public static void cancelNotification(int id) {
        notificationManager.cancel(id);
    }

    /**
     * 取消所有通知。
     */
    public static void cancelAllNotifications() {
        notificationManager.cancelAll();
    }

    /**
     * 创建通道
     *
     * @param context 上下文
     */
    public static void createNotificationChannel(Context context) {
        notificationManager = (NotificationManager) ApplicationManager.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel name is read from the caller's context, while the manager comes from the
            // application.
            String channelName = context.getResources().getString(R.string.new_message_reminder);
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.GREEN);
            // VISIBILITY_PRIVATE hides the message text on a secure lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * An Android-compatible wrapper to post notification to tray.
     *
     * @param context    a context for accessing application resource.
     * @param id      a unique id for notification.
     * @param intentData an intent for tapping notification to jump to particular activity.
     * @param title a title about the notification.
     * @param content a context about the notification.
     */
    @TargetApi(7)
    public static void postNotification(Context context, int id, String intentData, String title, String content) {

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive is false while the screen is off. FULL_WAKE_LOCK with
        // ACQUIRE_CAUSES_WAKEUP then turns the screen on for the 500 ms timeout.
        if (!powerManager.isInteractive()) {
            if (wakeLock == null) {
                wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "StartupReceiver");
            }
            wakeLock.acquire(500);
        }
        Intent intent = new Intent(context, UpdateTmpActivity.class);
        intent.setData(Uri.parse(intentData));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The Intent data is part of PendingIntent identity, so each distinct URI gets its own
        // PendingIntent even though request code 0 is shared. FLAG_UPDATE_CURRENT refreshes an
        // existing one for the same URI.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification nf;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(context, "my_channel_01")
                    .setChannelId("my_channel_01")
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_launcher);
            nf = builder.build();
            // On this path the tap intent is set on the built Notification's field; auto-cancel,
            // defaults and priority are set only on the path below.
            nf.contentIntent = contentIntent;
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setAutoCancel(true);
            builder.setOngoing(false);
            // -1 is Notification.DEFAULT_ALL, meaning default sound, vibration and lights;
            // priority 0 is PRIORITY_DEFAULT.
            builder.setDefaults(-1);
            builder.setPriority(0);
            builder.setContentIntent(contentIntent);
            nf = builder.build();
        }
        // Posting again with an id that is already showing replaces that notification rather than
        // adding another.
        notificationManager.notify(id, nf);
    }

    public static void openNotificationSettings(Activity context) {
        openChannelSettings(context);
    }
}
