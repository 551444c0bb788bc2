package com.huawei.weLink.media.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * Loads pictures and video thumbnails into image views; placeholder is shown while loading.
 */
public interface ImageLoader {
    void loadImage(Context context, String path, ImageView view);

    void loadImage(Context context, File file, ImageView view);

    void loadImage(Context context, String path, ImageView view, int placeholder);

    void loadImage(Context context, File file, ImageView view, int placeholder);

    void loadVideoThumbnail(Context context, String videoPath, ImageView view, int placeholder);
}
