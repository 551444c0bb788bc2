/*
 * Background job that finds the bitmap for one URL. It tries the memory cache, then the disk
 * cache, then the network, and fills each cache that missed along the way. It then posts a display
 * task, or a placeholder task, to the ImageView, but only if the view's tag still equals this URL.
 */
package payment.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import app.ui.limit.AmountLimits;

class ImageLoadTask implements Runnable {
	ImageLoader imageLoader;

	String url;

	ImageView imageView;

	ImageLoadTask(ImageLoader imageLoader, String url, ImageView imageView) {
		this.imageLoader = imageLoader;
		this.url = url;
		this.imageView = imageView;
	}

	public void run() {
		Bitmap bm = imageLoader.getFromMemory(url);
		if (bm == null) {
			bm = imageLoader.loadFromDisk(url);
			if (bm != null) {
				imageLoader.putToMemory(url, bm);
			}
		}

		if (bm == null) {
			byte[] bytes = new byte[0];
			try {
				// Fetched with an empty body through postForBytes; any failure, including checked
				// exceptions it rethrows undeclared, is logged and leaves bytes empty.
				bytes = HttpUtil.postForBytes("", url, AmountLimits.singleLimit,
						AmountLimits.dailyLimit, "123");
			} catch (Exception e3) {
				e3.printStackTrace();
			}
			if (bytes != null && bytes.length > 0) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, new BitmapFactory.Options());
			}

			if (bm != null) {
				imageLoader.putToMemory(url, bm);
				imageLoader.saveToDisk(url, bm);
			}
		}

		if (bm != null) {
			// The tag check skips results for a view that display has since bound to another URL;
			// the tag must be a String, which ImageLoader.display ensures.
			if (((String) imageView.getTag()).equals(url)) {
				// Posting hands the bitmap to the view's thread, because this task runs on a
				// worker thread.
				imageView.post(new BitmapDisplayTask(this, bm));
			}
		} else
		{
			if (((String) imageView.getTag()).equals(url)) {
				imageView.post(new PlaceholderDisplayTask(this));
			}
		}
	}

}
