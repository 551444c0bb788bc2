/*
 * Performs blocking HTTP GET requests and returns the body as a String or as raw bytes, or null on
 * any failure. Both fetch methods open an HttpURLConnection, accept only status 200, read the
 * whole body, and disconnect in finally whatever happened. readString and StreamUtils.readStream
 * do the reading.
 */
package com.fenbetor.ylzpay.pay;

import android.accounts.NetworkErrorException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {


    public static String fetchString(String url) {
        HttpURLConnection con = null;
        try {
            URL u = new URL(url);
            con = (HttpURLConnection)u.openConnection();
            con.setRequestMethod("GET");
            // The read and connect timeouts are 30 seconds each here; fetchBytes uses 10.
            con.setReadTimeout(30*1000);
            con.setConnectTimeout(30*1000);

            int status = con.getResponseCode();
            // Any other status, including other 2xx codes, is thrown and then caught below, so the
            // caller gets null just as for an I/O error.
            if(status == 200) {
                return readString(con.getInputStream());
            }
            else
                throw new NetworkErrorException("response status is "+status);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {
            if(con != null)
                con.disconnect();
        }
    }

    public static byte[] fetchBytes(String url) {
        HttpURLConnection con = null;
        try {
            URL u = new URL(url);
            con = (HttpURLConnection)u.openConnection();
            con.setRequestMethod("GET");
            con.setReadTimeout(10*1000);
            con.setConnectTimeout(10*1000);

            int status = con.getResponseCode();
            if(status == 200) {
                return StreamUtils.readStream(con.getInputStream());
            }
            else
                throw new NetworkErrorException("response status is "+status);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {
            if(con != null)
                con.disconnect();
        }
    }

    private static String readString(InputStream stream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for(;;) {
            int read = stream.read(buffer);
            // read returns -1 only at end of stream; a read of zero bytes just loops again.
            if(read == -1)
                break;
            baos.write(buffer, 0, read);
        }
        stream.close();
        // toString decodes with the platform default charset, so a charset declared by the server
        // plays no part.
        String out = baos.toString();
        baos.close();
        return out;
    }

}
