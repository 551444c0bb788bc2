package payment.sdk.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpClientFactory {

	/** A client with the platform's certificate checks; timeouts are set by the caller. */
	public static HttpClient create() {
		return new DefaultHttpClient();
	}
}
