/*
 * Runnable posted to an ImageView's thread that shows a bitmap fetched by an ImageLoadTask.
 */
package payment.sdk.util;

import android.graphics.Bitmap;

class BitmapDisplayTask implements Runnable {
	ImageLoadTask loader;

	Bitmap bm;

	BitmapDisplayTask(ImageLoadTask loader, Bitmap bm) {
		this.loader = loader;
		this.bm = bm;
	}

	public void run() {
		loader.imageView.setImageBitmap(bm);
	}
}
