/*
 * Loads images into ImageViews through a two-level cache: a synchronized map of soft references in
 * memory, and PNG files on external storage named by DigestUtil.digest of the URL. display tags
 * the view with the URL and starts a new thread for each call. That thread runs an ImageLoadTask,
 * which calls back into the cache methods here.
 */
package payment.sdk.util;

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

public class ImageLoader {

	Context context;
	/**
	 * Computed once at class load from the external storage directory.
	 */
	private static final String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ ""; //$NON-NLS-1$

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void display(ImageView kv, String url) {
		
		// A null or empty URL shows the bundled placeholder at once on the caller's thread and
		// starts no thread.
		if (TextUtils.isEmpty(url)) {
			kv.setImageBitmap(new ResourceLoader().loadBitmap("jktpay_sdk_ylz.png")); //$NON-NLS-1$
			return;
		}

        // The tag is set before the thread starts so that ImageLoadTask can tell whether the view
        // still wants this URL.
        kv.setTag(url);
		Thread t = new Thread(new ImageLoadTask(this, url, kv));
		t.start();
	}

	/**
	 * Returns null on any failure, including a missing cache file, so callers fall through to the
	 * network.
	 */
	public Bitmap loadFromDisk(String url) {
		Bitmap bm = null;
		try {
			String x = DigestUtil.digest(url);
			File pic = new File(cacheDir, x);
			FileInputStream input = new FileInputStream(pic);
			try {
				bm = BitmapFactory.decodeStream(input);
			} finally {
				input.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}

	public void saveToDisk(String url, Bitmap bm) {
		try {
			String x = DigestUtil.digest(url);

			File pic = new File(cacheDir, x);
			File dir = pic.getParentFile();

			if (!dir.exists()) {
				if (dir.mkdirs()) {
					pic = new File("");
				}
			}

			FileOutputStream outFile;

			outFile = new FileOutputStream(pic);
			try {
				// PNG is lossless, so the quality argument 100 has no effect.
				bm.compress(Bitmap.CompressFormat.PNG, 100, outFile);
			} finally {
				outFile.close();
			}
		} catch (Exception e) {
			// Write failures are only logged; the bitmap is still held in the memory cache.
			e.printStackTrace();
		}

	}

	/**
	 * Synchronized because several loader threads read and write it at once; soft references let
	 * the collector reclaim bitmaps under memory pressure.
	 */
	Map<String, SoftReference<Bitmap>> memoryCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public void putToMemory(String url, Bitmap bitmap) {
		SoftReference<Bitmap> ref = new SoftReference<Bitmap>(bitmap);
		memoryCache.put(url, ref);
	}

	public Bitmap getFromMemory(String url) {
		SoftReference<Bitmap> ref = memoryCache.get(url);
		if (ref == null) {
			return null;
		}
		// Null both for an unknown URL and for an entry whose bitmap has been reclaimed.
		return ref.get();
	}
}
