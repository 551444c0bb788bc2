/*
 * Loads images into ImageViews through two caches: a synchronized map of soft references in
 * memory, and PNG files in a folder on external storage. display starts one new thread per request
 * to run ImageLoadTask. That task falls back from getMemory to readFromDisk to the network and
 * stores results with putMemory and writeToDisk. An empty URL shows the bundled onepay_sdk_ylz.png
 * at once, without a thread.
 */
package com.fenbetor.ylzpay.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import payment.sdk.util.DigestUtil;

public class ImageLoader {

    /**
     * Cache files sit here, each named by DigestUtil.digest of its URL.
     */
    private static final String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ylzpayImg";

    /**
     * Synchronized because every display call runs on its own thread. Soft references let the
     * garbage collector reclaim bitmaps under memory pressure, after which getMemory returns null
     * and the disk or network is used again.
     */
    Map<String, SoftReference<Bitmap>> memoryCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void display(ImageView imageView, String url) {
        if(TextUtils.isEmpty(url)) {
            Bitmap defaultImage = new ResourceLoader().loadBitmap(this.context, "onepay_sdk_ylz.png");
            imageView.setImageBitmap(defaultImage);
            return;
        }

        // The tag records the URL the view expects now; ImageLoadTask compares it before setting
        // its result.
        imageView.setTag(url);
        Thread t = new Thread(new ImageLoadTask(this, url, imageView));
        t.start();
    }

    /**
     * Returns null when the file is missing or unreadable, because the exception is caught here;
     * decodeStream can also return null for data it cannot decode.
     */
    public Bitmap readFromDisk(String url) {
        try {
            String hashName = DigestUtil.digest(url);
            File file = new File(cacheDir, hashName);

            FileInputStream in = new FileInputStream (file);
            try {
                return BitmapFactory.decodeStream(in);
            }
            finally {
                in.close();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void writeToDisk(String url, Bitmap bitmap) {
        try {
            String hashName = DigestUtil.digest(url);
            File file = new File(cacheDir, hashName);
            File parent = file.getParentFile();

            // Creates the cache folder on the first write.
            if(!parent.exists()) {
                parent.mkdirs();
            }

            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            finally {
                out.close();
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putMemory(String url, Bitmap bitmap) {
        SoftReference<Bitmap> ref = new SoftReference<Bitmap>(bitmap);
        memoryCache.put(url, ref);
    }

    public Bitmap getMemory(String url) {
        SoftReference<Bitmap> ref = memoryCache.get(url);
        if(ref == null)
            return null;
        return ref.get();
    }

}
