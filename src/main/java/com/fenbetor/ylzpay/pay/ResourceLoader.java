/*
 * Loads images bundled as classpath resources under a fixed package folder and decodes them to
 * Bitmaps. loadBitmap prefixes the file name with that folder and asks openResourceStream for a
 * stream. openResourceStream returns null on any failure, such as a missing resource, and
 * loadBitmap then returns null.
 */
package com.fenbetor.ylzpay.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ResourceLoader {
    public Bitmap loadBitmap(Context context, String fileName) {
        Bitmap bitmap = null;

        InputStream is = openResourceStream(context, "/com/fenbetor/ylzpay/sdk/res/" + fileName);

        if (is == null) {
            return bitmap;
        }

        bitmap = BitmapFactory.decodeStream(is);
        return bitmap;
    }

    public InputStream openResourceStream(Context context, String fileName) {
        InputStream is = null;

        try {
            is = ResourceLoader.class.getResource(fileName).openStream();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return is;
    }

}
