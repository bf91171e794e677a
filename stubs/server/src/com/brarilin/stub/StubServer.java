// Stand-in for the shop's server: a small working replacement on the JDK's HTTP server, listening
// on 127.0.0.1. The app posts form parameters to <domain><Method>; the values are DES-encrypted
// with the company's key (Des), CompCode travels plain. Each area's endpoints are registered by
// their own class below; the payment gateway stand-in (PayGateway) answers JSON posts to
// <domain>api/Pay/... on the same server; uploaded head photos are served at <domain>head/....
// Run: java -cp <test classpath> com.brarilin.stub.StubServer [port] from the repository root
// (the seed is stubs/server/seed.json).
package com.brarilin.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** The key the app encrypts with before it has asked for its company's key (NaKeApplication.appKey). */
    public static final String DEFAULT_KEY = "YOUR_APP_KEY";
    public static final Path SEED = Paths.get("stubs/server/seed.json");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    public final Store store;
    /** Whole numbers go out without ".0", so that a String field of a bean reads "10", not "10.0". */
    private final Gson gson = new GsonBuilder().serializeNulls().registerTypeAdapter(Double.class,
            (JsonSerializer<Double>) (d, type, context) -> d == Math.rint(d) && !d.isInfinite()
                    ? new JsonPrimitive(d.longValue()) : new JsonPrimitive(d)).create();

    public StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/api/", this::serve);
        Accounts.register(this);
        Bills.register(this);
        Members.register(this);
        Goods.register(this);
        Recharge.register(this);
        PayGateway.register(this);
        Cashier.register(this);
        Start.register(this);
    }

    /** Starts a server on the seed data; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, Store.load(SEED));
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** What the app's SmartClient.setDomain takes to reach this server. */
    public String domain() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    private void serve(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        if (name.startsWith("head/")) {
            sendHead(ex, name);
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object answer;
        try {
            Map<String, String> params = body.startsWith("{") ? new LinkedHashMap<>() : decrypt(parseForm(body));
            if (name.isEmpty()) name = params.getOrDefault("do", "");
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                send(ex, 404, "no such method: " + name);
                return;
            }
            Map<String, Object> company = store.first("companies", c -> Store.text(c, "CompCode").equals(params.get("CompCode")));
            synchronized (store) {
                answer = endpoint.handle(new Req(name, params, body, store, company));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e));
            return;
        }
        send(ex, 200, gson.toJson(answer));
    }

    static void send(HttpExchange ex, int code, String text) throws IOException {
        send(ex, code, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A head photo that uploadHeader took (Members), at the URL it answered. */
    private void sendHead(HttpExchange ex, String path) throws IOException {
        Map<String, Object> image;
        synchronized (store) {
            image = store.first("headImages", i -> Store.text(i, "Path").equals(path));
        }
        if (image == null) {
            send(ex, 404, "no such image: " + path);
            return;
        }
        send(ex, 200, "image/jpeg", Base64.getMimeDecoder().decode(Store.text(image, "ImgUrl")));
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }

    /** Values come encrypted with the company's key (or the default one before GeneralKey); others plain. */
    private Map<String, String> decrypt(Map<String, String> raw) {
        Map<String, Object> company = store.first("companies", c -> Store.text(c, "CompCode").equals(raw.get("CompCode")));
        String key = company == null ? null : Store.text(company, "AppKey");
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : raw.entrySet()) {
            String plain = key == null ? null : Des.decrypt(e.getValue(), key);
            if (plain == null) plain = Des.decrypt(e.getValue(), DEFAULT_KEY);
            params.put(e.getKey(), plain == null ? e.getValue() : plain);
        }
        return params;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = start(port);
        System.out.println("Stub server listening: " + server.domain());
    }
}
