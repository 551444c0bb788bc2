package payment.icbc;

import android.content.Context;

import com.icbc.paysdk.ICBCAPI;

/** Holds the ICBC e-pay API for one payment request. */
public class IcbcPayHelper {

	private ICBCAPI api;

	public ICBCAPI createApi(Context context) {
		api = new ICBCAPI();
		return api;
	}

	/** The request has been handed to ICBC; the API is no longer needed. */
	public void finishPay(Context context) {
		api = null;
	}
}
