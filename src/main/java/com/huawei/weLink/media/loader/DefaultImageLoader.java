/*
 * Implements ImageLoader by handing each path or file straight to Glide, tied to the given
 * context's lifecycle. The overloads that take a placeholder show that resource until the load
 * finishes.
 */
package com.huawei.weLink.media.loader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * ImageLoader on Glide: local files, scaled to the view, cached by Glide.
 */
public class DefaultImageLoader implements ImageLoader {
    @Override
    public void loadImage(Context context, String path, ImageView view) {
        Glide.with(context).load(path).into(view);
    }

    @Override
    public void loadImage(Context context, File file, ImageView view) {
        Glide.with(context).load(file).into(view);
    }

    @Override
    public void loadImage(Context context, String path, ImageView view, int placeholder) {
        Glide.with(context).load(path).placeholder(placeholder).into(view);
    }

    @Override
    public void loadImage(Context context, File file, ImageView view, int placeholder) {
        Glide.with(context).load(file).placeholder(placeholder).into(view);
    }

    /** Glide draws a frame of a local video file. */
    @Override
    public void loadVideoThumbnail(Context context, String videoPath, ImageView view, int placeholder) {
        // The path is wrapped as a file Uri so Glide treats it as local media and decodes a frame
        // of the video for the thumbnail.
        Glide.with(context).load(Uri.fromFile(new File(videoPath))).placeholder(placeholder).into(view);
    }
}
