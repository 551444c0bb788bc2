/*
 * Reads the EXIF orientation of an image file and maps it to degrees, or writes an orientation tag
 * into a file. PathUtils.isAllowedPath chooses how a file is read. Paths it rejects go through the
 * platform ExifInterface. Paths it accepts are read whole into memory and parsed by ExifParser.
 * resolveOrientation tries the path as given, then a normalized form for rejected paths.
 */
package com.huawei.cloudlink.commonmodule.image;

import android.media.ExifInterface;

import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.cloudlink.commonmodule.util.PathUtils;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.util.ExifParser;

import java.io.IOException;

public class ExifOrientation {
    public static int getRotationDegrees(String path) {
        final int orientation = resolveOrientation(path);
        // Missing (-1), unknown and flip orientations all reach default and give 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return 0;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
        }
    }

    /**
     * Returns the raw tag value, not degrees. The ExifInterface path gives -1 when the file can't
     * be read or has no tag.
     */
    public static int getExifRotation(String path) {
        if (!PathUtils.isAllowedPath(path)) {
            return readOrientation(path);
        }
        return parseOrientation(FileUtil.readBytes(path));
    }

    private static int readOrientation(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (final IOException e) {
            LogUI.e("cannot read exif " + e);
        }
        if (exif != null) {
            return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        } else {
            return -1;
        }
    }

    private static int resolveOrientation(String path) {
        // A file that doesn't exist, even after normalization, gives 0 rather than -1.
        if (FileUtil.getFile(path).exists()) {
            return getExifRotation(path);
        }

        if (!PathUtils.isAllowedPath(path)) {
            String normalPath = PathUtils.normalizePath(path);
            if (FileUtil.getFile(normalPath).exists()) {
                return getExifRotation(normalPath);
            }
        }

        return 0;
    }

    private static int parseOrientation(byte[] buffer) {
        ExifParser parser = new ExifParser();
        parser.parse(buffer);
        return parser.getOrientation();
    }

    /**
     * Rewrites the tag in the file in place; a failure is only logged.
     */
    public static void setOrientation(String destPath, int orientation) {
        ExifInterface imageExif;
        try {
            imageExif = new ExifInterface(destPath);
            imageExif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(orientation));
            imageExif.saveAttributes();
        } catch (final IOException e) {
            LogUI.e("cannot save exif " + e);
        }

    }
}
