package payment.sdk.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultHelper {

	/** Ends the SDK screen, handing its JSON result to the caller's onActivityResult. */
	public static void finishWithResult(Activity activity, String json) {
		Intent data = new Intent();
		data.putExtra("result", json);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
