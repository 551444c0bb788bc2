/*
 * Copy and paste through the application's system clipboard: copyText replaces the primary clip
 * with one plain text item, and getText reads back the first item as text.
 */
package com.huawei.weLink.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.huawei.cloudlink.openapi.ApplicationManager;

/**
 * Plain text copy and paste for the page.
 */
public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    private static ClipboardManager manager() {
        return (ClipboardManager) ApplicationManager.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copyText(String text) {
        ClipboardManager cm = manager();
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** The clipboard's first item as text, or "" when it is empty. */
    public static String getText() {
        ClipboardManager cm = manager();
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a URI or intent item into text, so a clip that is not plain text
        // still yields a string.
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(ApplicationManager.getApplication());
        return text == null ? "" : text.toString();
    }
}
