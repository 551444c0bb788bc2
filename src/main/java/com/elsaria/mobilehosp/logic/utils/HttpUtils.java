/*
 * Fetches a URL with a GET request and returns the body as text, or an empty string on any
 * failure.
 */
package com.elsaria.mobilehosp.logic.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    public static String fetchUrlContent(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Both the connect and the read time out after 8000 ms. A timeout surfaces as an
            // exception, and the result is an empty string.
            conn.setConnectTimeout(8000);
            conn.setRequestMethod("GET");
            conn.setReadTimeout(8000);
            // getInputStream throws for error status codes, so 4xx and 5xx responses also yield an
            // empty string.
            InputStream in = conn.getInputStream();
            // Decodes the body with the platform default charset.
            InputStreamReader sin = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(sin);
            StringBuffer buffer = new StringBuffer();
            while (true) {
                String temp = reader.readLine();
                if (temp == null) {
                    break;
                }
                // readLine strips line endings, so each line is rejoined with "\n". A non-empty
                // body therefore always ends with one, even if the server's did not.
                buffer.append(temp + "\n");
            }
            sin.close();
            conn.disconnect();
            String dataResult = buffer.toString();
            return dataResult;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
