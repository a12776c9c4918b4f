/*
 * Stand-in for the app's servers (app-cdn.example and app-push.example), for runs without them.
 * A small HTTP server on the JDK's com.sun.net.httpserver that serves what it holds:
 *   GET  /app/ihour_android/honored       -> honored.json of its data directory
 *   GET  /app/ihour_android/version       -> version.json of its data directory
 *   POST /app/ihour_android/device_token  -> records the posted form (uuid, version, vendor), answers OK
 * The files are read on every request. NetController uses it when the system property ihour.server
 * is set, e.g. -Dihour.server=http://127.0.0.1:8080/
 * Run: java server.AppServer <port> [data directory, default stubs/server]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
    private static final String PATH = "/app/ihour_android/";

    private final HttpServer server;
    private final File dir;
    private final List<Map<String, String>> deviceTokens = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public AppServer(int port, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH + "honored", new FileHandler("honored.json"));
        server.createContext(PATH + "version", new FileHandler("version.json"));
        server.createContext(PATH + "device_token", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    answer(exchange, 405, "method not allowed");
                    return;
                }
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> form = parseForm(body);
                deviceTokens.add(form);
                System.out.println("AppServer: device_token " + form);
                answer(exchange, 200, "OK");
            }
        });
    }

    public AppServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to give NetController through ihour.server. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Every form posted to device_token so far, oldest first. */
    public List<Map<String, String>> getDeviceTokens() {
        synchronized (deviceTokens) {
            return new ArrayList<>(deviceTokens);
        }
    }

    private class FileHandler implements HttpHandler {
        private final String name;

        FileHandler(String name) {
            this.name = name;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            if (!"GET".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, "method not allowed");
                return;
            }
            File file = new File(dir, name);
            if (!file.isFile()) {
                answer(exchange, 404, "not found");
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            answer(exchange, 200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: AppServer <port> [data directory]");
            System.exit(2);
        }
        File dir = new File(args.length > 1 ? args[1] : "stubs/server");
        AppServer appServer = new AppServer(Integer.parseInt(args[0]), dir).start();
        System.out.println("AppServer: serving " + dir.getAbsolutePath() + " at " + appServer.getUrl());
    }
}
