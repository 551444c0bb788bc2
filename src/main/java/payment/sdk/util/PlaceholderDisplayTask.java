/*
 * Runnable posted to an ImageView's thread that shows the bundled placeholder image when loading
 * fails.
 */
package payment.sdk.util;

class PlaceholderDisplayTask implements Runnable {
	ImageLoadTask loader;


	PlaceholderDisplayTask(ImageLoadTask loader) {
		this.loader = loader;

	}

	public void run() {
		loader.imageView.setImageBitmap(new ResourceLoader().loadBitmap("jktpay_sdk_ylz.png"));
	}
}
