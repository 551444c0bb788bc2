/*
 * Reads an InputStream to its end into a byte array in chunks of up to 4096 bytes. The stream is
 * left open, so the caller must close it or disconnect.
 */
package com.fenbetor.ylzpay.pay;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public static byte[] readStream(InputStream stream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while(true) {
            int read = stream.read(buffer, 0, buffer.length);
            if(read == -1)
                break;
            baos.write(buffer, 0, read);
        }
        // An empty stream gives a zero-length array, which ImageLoadTask treats as a failed
        // download.
        return baos.toByteArray();
    }

}
