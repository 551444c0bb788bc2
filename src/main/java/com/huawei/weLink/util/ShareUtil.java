/*
 * Builds an intent for each share target and starts it from the application context through one
 * helper, which returns false when no app can handle it. Mail and text messages open a composer
 * filled in with the invitation, and WeChat gets a plain text send aimed at its package.
 */
package com.huawei.weLink.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;

/**
 * Shares meeting invitations by mail, text message or WeChat through the apps installed.
 */
public final class ShareUtil {
    private ShareUtil() {
    }

    private static boolean start(Intent intent) {
        // Starting from the application context rather than an activity needs the new task flag,
        // or Android rejects the launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ApplicationManager.getApplication().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUI.e("share: no app for " + intent.getAction());
            return false;
        }
    }

    public static boolean shareToMail(String content, String title) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        return start(intent);
    }

    public static boolean shareToMessage(String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", message);
        return start(intent);
    }

    /** Sends the invitation text and link to WeChat's share screen. */
    public static boolean shareToWeChat(String conferenceInfo, String meetUrl, String title) {
        // Checked first so that a missing WeChat returns false without trying the launch.
        if (!WeChatManager.getInstance().getWxApi().isWXAppInstalled()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.tencent.mm");
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, conferenceInfo + "\n" + meetUrl);
        return start(intent);
    }
}
