// Stand-in for the indoor-map vendor's map-data servers, on loopback: for each building it serves the
// data version ("<base>/ver/<bdid>") and the map data zip ("<base>/data/<bdid>"); point Navigation's
// server addresses at version() and data().
package com.velsanix.navigation.vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class IndoorMapServer implements HttpHandler {
    private final HttpServer server;
    private final Map<String, String> versions = new HashMap<String, String>();
    private final Map<String, byte[]> zips = new HashMap<String, byte[]>();

    public IndoorMapServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Publishes a building's map data (a zip) under a version. */
    public synchronized void publish(String bdid, String version, byte[] zip) {
        versions.put(bdid, version);
        zips.put(bdid, zip);
    }

    public String version() {
        return base() + "/ver/";
    }

    public String data() {
        return base() + "/data/";
    }

    String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        synchronized (this) {
            if (path.startsWith("/ver/") && versions.containsKey(path.substring(5))) {
                body = versions.get(path.substring(5)).getBytes("UTF-8");
            } else if (path.startsWith("/data/")) {
                body = zips.get(path.substring(6));
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
