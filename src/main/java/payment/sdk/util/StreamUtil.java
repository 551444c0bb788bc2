/*
 * Reads an input stream to its end into a byte array, 4 KiB at a time.
 */
package payment.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

	/**
	 * The stream is not closed here, so the caller remains its owner; an empty stream gives an
	 * empty array.
	 */
	public static byte[] readStreamToBytes(InputStream in) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024 * 4];

		int n = 0;

		while ((n = in.read(buffer, 0, buffer.length)) != -1) {

			output.write(buffer, 0, n);

		}

		return output.toByteArray();
	}
}
