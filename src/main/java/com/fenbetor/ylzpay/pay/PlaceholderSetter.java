/*
 * Posted to the view's thread when no bitmap was obtained; it loads the bundled onepay_sdk_ylz.png
 * through ResourceLoader and shows it in the view.
 */
package com.fenbetor.ylzpay.pay;

import android.graphics.Bitmap;

class PlaceholderSetter implements Runnable {
    final ImageLoadTask owner;

    PlaceholderSetter(ImageLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Bitmap placeholder = new ResourceLoader().loadBitmap(this.owner.loader.context, "onepay_sdk_ylz.png");
        owner.view.setImageBitmap(placeholder);
    }

}
