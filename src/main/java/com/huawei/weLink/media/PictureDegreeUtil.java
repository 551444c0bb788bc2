/*
 * Maps a picture's EXIF orientation tag to the degrees it should be turned by; flipped and
 * transposed orientations fall through to 0, as does a missing tag.
 */
package com.huawei.weLink.media;

import android.media.ExifInterface;

import com.huawei.ecs.mtk.log.LogUI;

import java.io.IOException;

/**
 * Rotation a picture's EXIF orientation asks for.
 */
public final class PictureDegreeUtil {
    private PictureDegreeUtil() {
    }

    /** 0, 90, 180 or 270; 0 when the file has no readable orientation. */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL and so gives 0; a file ExifInterface
            // cannot open throws IOException, which is logged and also gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            LogUI.e("readPictureDegree: " + e.getMessage());
            return 0;
        }
    }
}
