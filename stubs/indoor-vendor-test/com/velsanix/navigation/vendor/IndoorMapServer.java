// Stand-in for the indoor-map vendor's map-data servers, on loopback: for each building it serves the
// data version ("<base>/ver/<bdid>") and the map data zip ("<base>/data/<bdid>"); point Navigation's
// server addresses at version() and data(). start() holds the hospital's building from the seed folder
// stubs/indoor-vendor-test/seed/<bdid>/ (its map data files, zipped as they are, and its VERSION).
package com.velsanix.navigation.vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class IndoorMapServer implements HttpHandler {
    private final HttpServer server;
    private final Map<String, String> versions = new HashMap<String, String>();
    private final Map<String, byte[]> zips = new HashMap<String, byte[]>();
    private String building = "";

    public IndoorMapServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** A server holding the seeded building, whose map data is published under its VERSION. */
    public static IndoorMapServer start() throws IOException {
        IndoorMapServer vendor = new IndoorMapServer();
        File dir = findSeed().toFile().listFiles(File::isDirectory)[0];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] files = dir.listFiles(f -> f.isFile() && !f.getName().equals("VERSION"));
            Arrays.sort(files);
            for (File f : files) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        String version = new String(Files.readAllBytes(new File(dir, "VERSION").toPath()), StandardCharsets.UTF_8).trim();
        vendor.publish(dir.getName(), version, bytes.toByteArray());
        vendor.building = dir.getName();
        return vendor;
    }

    private static Path findSeed() {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/indoor-vendor-test/seed");
            if (Files.isDirectory(p)) {
                return p;
            }
        }
        throw new IllegalStateException("stubs/indoor-vendor-test/seed not found from " + Paths.get("").toAbsolutePath());
    }

    /** The seeded building (the hospital's), "" for a server started empty. */
    public String building() {
        return building;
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
