package com.velratro.tmc.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The replacement for the app's backend. A small HTTP server on a free 127.0.0.1 port that keeps
 * its data in memory (Store, seeded from the JSON files of its data folder) and computes every
 * answer from the request and that store.
 * <p>
 * Every call is a form post of "data" (the request JSON), "appkey" (any) and "sign" (see Sign);
 * the answer is the envelope {status, msg, data}, status 200 for success. A call whose sign does
 * not match the data is refused with status 403. Unknown paths answer HTTP 404.
 * GET files/NAME serves the images of the data folder's files/ (files/uploads/ID_NAME an uploaded
 * picture), GET content/ID a content page.
 */
public final class TmcServer {

    private final Gson gson = new Gson();
    private final Store store;
    private final Path filesDir;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, com.sun.net.httpserver.HttpHandler> rawHandlers = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    public TmcServer(Path dataDir) throws IOException {
        store = Store.load(dataDir);
        filesDir = dataDir.resolve("files");
        CompanyEndpoints.register(this);
        IndexEndpoints.register(this);
        CarEndpoints.register(this);
        // each area registers its endpoints class here, one line each
        CommonEndpoints.register(this);
        UsecarEndpoints.register(this);
        HotelEndpoints.register(this);
        PersonalEndpoints.register(this);
        PlaneEndpoints.register(this);
        TrainEndpoints.register(this);
        ApproveEndpoints.register(this);
        EsbEndpoints.register(this, dataDir);
        UserEndpoints.register(this);
    }

    /** Serves path with a handler of its own (any method, no sign, its own answer format): the shop's "esb". */
    void registerRaw(String path, com.sun.net.httpserver.HttpHandler handler) {
        rawHandlers.put(path, handler);
    }

    /** Serves path (relative, e.g. "index/info") with the endpoint. */
    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public Store store() {
        return store;
    }

    /** "http://127.0.0.1:PORT/" once started. */
    public String baseUrl() {
        return baseUrl;
    }

    /** Binds a free loopback port and starts serving; returns the base URL. */
    public synchronized String start() throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", this::handle);
            executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "tmc-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            // the dispatcher thread takes the daemon flag of the thread that starts it, so that
            // the server never keeps the JVM alive
            Thread starter = new Thread(http::start, "tmc-server-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
            baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }
        return baseUrl;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (rawHandlers.containsKey(path)) {
                rawHandlers.get(path).handle(ex);
                return;
            }
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(ex, 404, envelope(404, "没有这个接口: " + path, null));
                return;
            }
            Map<String, String> form = form(ex);
            String data = form.get("data");
            if (!Sign.of(data).equals(form.get("sign"))) {
                send(ex, 200, envelope(403, "签名校验失败", null));
                return;
            }
            JsonElement json;
            try {
                json = data == null || data.isEmpty() ? new JsonObject() : JsonParser.parseString(data);
            } catch (JsonSyntaxException e) {
                send(ex, 200, envelope(400, "data 不是 JSON", null));
                return;
            }
            Reply reply;
            try {
                reply = endpoint.handle(new Call(this, path, form.get("appkey"), json));
            } catch (Reply.Failure f) {
                reply = new Reply(f.status, f.getMessage(), null);
            }
            send(ex, 200, envelope(reply.status, reply.msg, reply.data));
        } catch (RuntimeException e) {
            send(ex, 500, envelope(500, "服务器错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        byte[] upload = path.startsWith("files/uploads/") ? PersonalEndpoints.upload(this, path.substring("files/uploads/".length())) : null;
        if (upload != null) {
            sendBytes(ex, 200, upload);
            return;
        }
        if (path.startsWith("files/")) {
            Path file = filesDir.resolve(path.substring("files/".length())).normalize();
            if (file.startsWith(filesDir) && Files.isRegularFile(file)) {
                String name = file.getFileName().toString();
                ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
                sendBytes(ex, 200, Files.readAllBytes(file));
                return;
            }
        } else if (path.startsWith("h5/")) {
            String page = ApproveEndpoints.h5Page(this, path.substring("h5/".length()), ex.getRequestHeaders().getFirst("Cookie"));
            if (page != null) {
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                sendBytes(ex, 200, page.getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (path.startsWith("content/")) {
            String page = IndexEndpoints.contentPage(this, path.substring("content/".length()));
            if (page != null) {
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                sendBytes(ex, 200, page.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        sendBytes(ex, 404, new byte[0]);
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.put(key, value);
        }
        return form;
    }

    private String envelope(int status, String msg, Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("status", status);
        env.addProperty("msg", msg);
        env.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
        return gson.newBuilder().serializeNulls().create().toJson(env);
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        sendBytes(ex, code, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
