/*
 * Background job that turns a URL into a bitmap by trying the memory cache, then the disk cache,
 * then the network. It fills each cache it missed on the way. It then posts BitmapSetter or
 * PlaceholderSetter to the view's thread, but only while the view's tag still equals this URL.
 */
package com.fenbetor.ylzpay.pay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class ImageLoadTask implements Runnable {
    final ImageLoader loader;
    final String url;
    final ImageView view;

    ImageLoadTask(ImageLoader loader, String url, ImageView view) {
        this.loader = loader;
        this.url = url;
        this.view = view;
    }

    @Override
    public void run() {
        Bitmap bitmap = loader.getMemory(url);
        if(bitmap == null) {
            bitmap = loader.readFromDisk(url);
            if(bitmap != null) {
                // A disk hit is promoted to memory but not written to disk again.
                loader.putMemory(url, bitmap);
            }
        }

        if(bitmap == null) {
            byte[] imageData = HttpUtil.fetchBytes(url);

            if(imageData != null && imageData.length>0) {
                BitmapFactory.Options options = new BitmapFactory.Options();

                bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, new BitmapFactory.Options());
            }
            if(bitmap != null) {
                loader.putMemory(url, bitmap);
                loader.writeToDisk(url, bitmap);
            }
        }

        if(bitmap != null) {
            // The tag check drops stale results when the view has since been given another URL by
            // a later ImageLoader.display call.
            if(((String)view.getTag()).equals(url))
                view.post(new BitmapSetter(this, bitmap));
        }
        else {
            if(((String)view.getTag()).equals(url))
                view.post(new PlaceholderSetter(this));
        }
    }

}
