/*
 * Runs on the view's thread via post and puts the bitmap loaded by ImageLoadTask into that task's
 * view.
 */
package com.fenbetor.ylzpay.pay;

import android.graphics.Bitmap;

class BitmapSetter implements Runnable {

    final ImageLoadTask owner;
    final Bitmap bitmap;

    BitmapSetter(ImageLoadTask owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.view.setImageBitmap(this.bitmap);
    }
}
