/*
 * Loads bundled images from the classpath under AppConfig.SDK_PATH/res.
 */
package payment.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ResourceLoader {

	public Bitmap loadBitmap(String resId) {
		InputStream is = this.openResource(AppConfig.SDK_PATH + "/res/" + resId);
        // A missing resource gives null rather than an exception, and decodeStream also returns
        // null for data it cannot decode.
        if (is == null) {
        	return null;
        }
		return BitmapFactory.decodeStream(is);
	}

	public InputStream openResource(String resourceName) {
        return ResourceLoader.class.getResourceAsStream(resourceName);
	}
}
