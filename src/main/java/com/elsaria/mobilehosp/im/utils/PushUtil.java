/*
 * Shows a system notification for an incoming IM message while the app is not in the foreground.
 * PushNotify takes a title from the conversation and a body from the first message element. It
 * posts every notification under one fixed id, so each new message replaces the one shown before
 * while a shared counter climbs. cancelAll removes shown notifications and resetPushNum zeroes the
 * counter; together with the cached manager, these are the static state the three methods share.
 */
package com.elsaria.mobilehosp.im.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.activity.RecentMessageActivity;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.im.model.GroupInfo;

public class PushUtil {
    /**
     * One notification id for all messages, so notify replaces the shown notification rather than
     * adding another.
     */
    private static final int pushId = 1;

    /**
     * Number shown on the notification; it is incremented before each post, so the first message
     * shows 1, and only resetPushNum sets it back to 0.
     */
    private  static  int pushNum = 0;

    /**
     * Fetched on the first notify and dropped by cancelAll, which makes the next notify fetch it
     * again.
     */
    private static NotificationManager mNotificationManager = null;

    public static void PushNotify(TIMMessage message, Context context) {
        if (message == null) {
            return;
        }
        // No notification while Foreground reports the app as visible.
        if (Foreground.get().isForeground()) {
            return;
        }
        TIMConversationType type = message.getConversation().getType();
        if (type != TIMConversationType.Group && type != TIMConversationType.C2C){
            return;
        }

        String sender ="";
        // The peer id's first two characters choose the title below; the peer id must be at least
        // two characters long, or substring throws.
        String tag =  message.getConversation().getPeer().substring(0,2);
        JLog.e(tag + message.getElement(0).getType());
        switch (type){
            case C2C:
                if(TextUtils.equals("yh", tag)){   //用户发给医护
                    sender = UserInfoManagerNew.getInstance().getDisplayName(message.getConversation().getPeer());
                }else if(TextUtils.equals("ys", tag)){   //用户发给医生
                    sender = UserInfoManagerNew.getInstance().getDisplayName(message.getConversation().getPeer());
                }else if(TextUtils.equals("kf", tag)){  //客服
                    sender = "";
                }else if(TextUtils.equals("xt", tag)){   //系统
                    sender = "系统消息";
                }else if(TextUtils.equals("ts", tag)){  //提示语消息
                    sender = "";
                }else if(TextUtils.equals("tx", tag)){  //用药提醒
                    sender = "用药提醒";
                }else{  //其它
                    sender = UserInfoManagerNew.getInstance().getDisplayName(message.getConversation().getPeer());
                }
                break;
            case Group:
                GroupInfo info = UserInfoManagerNew.getInstance().getGroupID2Info().get(message.getConversation().getPeer());

                // A group set to receive messages without notifying produces no notification.
                if (info.getMessageOpt() == TIMGroupReceiveMessageOpt.ReceiveNotNotify) {
                    return; //群组设置了屏蔽消息，不提示
                }
                sender = info.getName();
                break;
            default:
                sender = "";
                break;
        }

        String pushMsgText = "";
        // Only the first element sets the body: text is shown as is, images and sound get
        // bracketed placeholders, and anything else gets a generic line.
        switch (message.getElement(0).getType()){
            case Text:
                pushMsgText = ((TIMTextElem)message.getElement(0)).getText();
                break;
            case Image:
                pushMsgText = "[图片]";
                break;
            case Sound:
                pushMsgText = "[语音]";
                break;
            default:
                pushMsgText = "一条新消息";
        }

        if (null == mNotificationManager) {
            mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context);

        Intent intent =  new Intent(context, RecentMessageActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing RecentMessageActivity to the front instead
        // of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

        mBuilder.setContentTitle(sender)
                .setContentText(pushMsgText)
                .setContentIntent(contentIntent);

        mBuilder.setNumber(++pushNum);
        mBuilder.setTicker(sender + ":" + pushMsgText);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = mBuilder.build();
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(pushId, notification);
    }
    /**
     * Clears every notification posted through the cached manager and forgets that manager.
     */
    public static void cancelAll() {
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
            mNotificationManager = null;
        }
    }

    public static void resetPushNum() {
        pushNum = 0;
    }
}
