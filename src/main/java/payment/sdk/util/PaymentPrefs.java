/*
 * Keeps the SDK's login memory in the app-private "payment_sdk" preferences: a comma-joined phone
 * list, newest first, and one SEP-joined token string. init must run first, since every other
 * method uses the static prefs it sets.
 */
package payment.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SDK's saved logins: phones used before, and the remembered login token. */
public class PaymentPrefs {

	private static final String SEP = "========";
	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("payment_sdk", Context.MODE_PRIVATE);
	}

	public static List<String> getLoginPhones() {
		String saved = prefs.getString("loginPhones", "");
		List<String> phones = new ArrayList<String>();
		if (!TextUtils.isEmpty(saved)) {
			// Without the empty check, splitting "" would give one empty entry instead of an empty
			// list.
			phones.addAll(Arrays.asList(saved.split(",")));
		}
		return phones;
	}

	/** Puts the phone first in the list, once. */
	public static void saveLoginPhone(String phone) {
		List<String> phones = getLoginPhones();
		// Removing before inserting at 0 keeps each phone once: saving b over [a, b] gives [b, a].
		phones.remove(phone);
		phones.add(0, phone);
		prefs.edit().putString("loginPhones", TextUtils.join(",", phones)).apply();
	}

	/** "phone========password========token", or "" when nothing is remembered. */
	public static String getValidateToken() {
		return prefs.getString("validateToken", "");
	}

	public static void saveValidateToken(String phone, String password, String token) {
		// A null or empty phone stores "", which clears the remembered token.
		String value = TextUtils.isEmpty(phone) ? "" : phone + SEP + password + SEP + token;
		prefs.edit().putString("validateToken", value).apply();
	}
}
