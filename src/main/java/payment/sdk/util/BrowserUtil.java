/*
 * With no app that handles ACTION_VIEW for the URL, startActivity throws
 * ActivityNotFoundException.
 */
package payment.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class BrowserUtil {

	public static void openBrowser(String url, Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
