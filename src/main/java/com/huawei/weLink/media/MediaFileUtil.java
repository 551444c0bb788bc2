/*
 * Picture helpers: one builds a fresh path under the app's files "temp" folder, and two detect GIF
 * and PNG files. A file counts as GIF or PNG when its first four bytes match that format's header
 * or when its name has the matching extension, so an unreadable file with the right suffix still
 * counts.
 */
package com.huawei.weLink.media;

import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.cloudlink.openapi.ApplicationManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Picture file helpers of the picker.
 */
public final class MediaFileUtil {
    private MediaFileUtil() {
    }

    /** A new file path in the app's temp folder with the given extension. */
    public static String createTempPath(String extension) {
        File dir = new File(FileUtil.getAppFilesPath(ApplicationManager.getApplication()), "temp");
        FileUtil.createDirectory(dir.getAbsolutePath(), false);
        // The name comes from the current millisecond, so two calls in the same millisecond with
        // the same extension give the same path.
        return new File(dir, "img_" + System.currentTimeMillis() + "." + extension).getAbsolutePath();
    }

    public static boolean isGif(String path) {
        return hasSignature(path, new byte[] {'G', 'I', 'F', '8'})
                || (path != null && path.toLowerCase(Locale.ENGLISH).endsWith(".gif"));
    }

    public static boolean isPngFile(String path) {
        return hasSignature(path, new byte[] {(byte) 0x89, 'P', 'N', 'G'})
                || (path != null && path.toLowerCase(Locale.ENGLISH).endsWith(".png"));
    }

    private static boolean hasSignature(String path, byte[] signature) {
        if (path == null) {
            return false;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] head = new byte[signature.length];
            // A read that returns fewer bytes than the signature, as for a shorter file, counts as
            // no match.
            if (in.read(head) != head.length) {
                return false;
            }
            for (int i = 0; i < head.length; i++) {
                if (head[i] != signature[i]) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            com.huawei.cloudlink.commonmodule.util.ZipFileUtils.closeQuietly(in);
        }
    }
}
