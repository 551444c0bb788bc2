package payment.sdk.util;

import android.content.Context;

public class DensityUtils {

	/** dp to pixels on the given context's screen, rounded. */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
