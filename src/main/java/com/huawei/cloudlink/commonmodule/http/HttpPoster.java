/*
 * Sends a string as the body of a POST request and returns the response body as text, with a
 * newline after every line. An https URL gets a strict hostname verifier on its connection before
 * any I/O. A bad URL, or an I/O error before reading starts, is logged and gives null. The reader
 * and the connection are released in the finally block however the call ends.
 */
package com.huawei.cloudlink.commonmodule.http;

import com.huawei.ecs.mtk.log.LogUI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpPoster {

    public static String post(final String url, final String parameterString) {
        URL postUrl = null;
        HttpURLConnection connection = null;
        StringBuilder builder = null;
        BufferedReader reader = null;
        try {
            postUrl = new URL(url);
            connection = (HttpURLConnection) postUrl.openConnection();
            // The protocol is lowercased so that "HTTPS" also gets the verifier; the cast relies
            // on an https URL opening an HttpsURLConnection.
            if (postUrl.getProtocol().toLowerCase().equals("https")) {
                ((HttpsURLConnection) connection)
                        .setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            } else {
                connection = (HttpURLConnection) postUrl.openConnection();
            }

            connection.setDoInput(true);
            connection.setRequestMethod("POST");

            PrintWriter writer = new PrintWriter(connection.getOutputStream());
            writer.print(parameterString);
            writer.flush();
            writer.close();

            // Getting the input stream waits for the response, and an HTTP error status makes it
            // throw IOException, which is logged below.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so "\n" is added back to each line; a body
                // whose last line has no terminator still ends with one.
                builder.append(line).append("\n");
            }
        } catch (MalformedURLException e) {
            LogUI.e(e.getMessage());
        } catch (IOException e) {
            LogUI.e(e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogUI.e(e.getMessage());
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // a read error after the response started still returns what was read so far
        return builder != null ? builder.toString() : null;
    }

}
