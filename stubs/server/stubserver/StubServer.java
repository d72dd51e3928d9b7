// Stand-in for the app's remote servers: a small JDK HttpServer on loopback whose endpoints (the areas' *Endpoints.java) work from stubs/data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final Gson GSON = new Gson();

    /** What an endpoint does; its result is written as JSON, unless it is a {@link Response}. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** One request: method, path (and the part after the route's prefix), query, form and JSON body. */
    public static final class Request {
        public final String method, path, rest;
        public final Map<String, String> query, form;
        private final String body;
        private JsonObject json;

        Request(String method, String path, String rest, Map<String, String> query, Map<String, String> form, String body) {
            this.method = method; this.path = path; this.rest = rest; this.query = query; this.form = form; this.body = body;
        }

        public String body() { return body; }

        /** The body as a JSON object (empty when it is not one). */
        public JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(body);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** A parameter from the query, else the form, else the JSON body; null when absent. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            JsonElement e = json().get(name);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    /** A reply that is not plain JSON: a status, a content type and bytes. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] bytes;

        public Response(int status, String contentType, byte[] bytes) {
            this.status = status; this.contentType = contentType; this.bytes = bytes;
        }

        public static Response json(int status, Object body) {
            return new Response(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        public static Response html(String html) {
            return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        /** A file of stubs/data, e.g. an image or a page. */
        public static Response file(String relative, String contentType) throws IOException {
            return new Response(200, contentType, Files.readAllBytes(dataPath(relative)));
        }
    }

    private final HttpServer server;
    private final TreeMap<String, Handler> routes = new TreeMap<>();

    private StubServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the stand-in on the setting's host and the given port (0: a free one), with every area's endpoints. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(setting("serbianbible.stub.host", "SERBIANBIBLE_STUB_HOST", "127.0.0.1"), port), 0);
        StubServer s = new StubServer(http);
        s.registerAll();
        http.createContext("/", s::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return s;
    }

    /** Each area adds its line here: XxxEndpoints.register(this); (its file: stubs/server/stubserver/XxxEndpoints.java). */
    private void registerAll() {
        MediaEndpoints.register(this);
        AccountEndpoints.register(this);
        PlansEndpoints.register(this);
        StoriesEndpoints.register(this);
        ProductEndpoints.register(this);
        SettingsEndpoints.register(this);
        CommentaryEndpoints.register(this);
    }

    /** Routes every path that starts with pathPrefix (the longest matching prefix wins). */
    public void route(String pathPrefix, Handler h) {
        routes.put(pathPrefix, h);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Reads stubs/data/relative as text (the folder: system property serbianbible.stub.data). */
    public static String dataFile(String relative) throws IOException {
        return new String(Files.readAllBytes(dataPath(relative)), StandardCharsets.UTF_8);
    }

    /** Reads a JSON file of stubs/data into the given type. */
    public static <T> T dataJson(String relative, Type type) throws IOException {
        return GSON.fromJson(dataFile(relative), type);
    }

    static Path dataPath(String relative) {
        Path dir = Paths.get(System.getProperty("serbianbible.stub.data", "stubs/data")).normalize();
        Path p = dir.resolve(relative).normalize();
        if (!p.startsWith(dir)) throw new IllegalArgumentException("outside the data folder: " + relative);
        return p;
    }

    static String setting(String property, String env, String fallback) {
        String v = System.getProperty(property);
        if (v == null || v.isEmpty()) v = System.getenv(env);
        return v == null || v.isEmpty() ? fallback : v;
    }

    private void serve(HttpExchange ex) throws IOException {
        Response out;
        try {
            String path = ex.getRequestURI().getPath();
            String prefix = null;
            for (String p : routes.descendingKeySet()) {
                if (path.startsWith(p)) { prefix = p; break; }
            }
            if (prefix == null) {
                out = Response.json(404, Map.of("error", "no endpoint " + path));
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                        ? parse(body) : new LinkedHashMap<>();
                Request r = new Request(ex.getRequestMethod(), path, path.substring(prefix.length()),
                        parse(ex.getRequestURI().getRawQuery()), form, body);
                Object result = routes.get(prefix).handle(r);
                out = result instanceof Response ? (Response) result : Response.json(200, result);
            }
        } catch (Exception e) {
            out = Response.json(e instanceof IllegalArgumentException ? 400 : 500, Map.of("error", String.valueOf(e.getMessage())));
        }
        ex.getResponseHeaders().set("Content-Type", out.contentType);
        ex.sendResponseHeaders(out.status, out.bytes.length == 0 ? -1 : out.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.bytes);
        }
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** The start command: serves on the setting's port (default 8765) until stopped. */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : setting("serbianbible.stub.port", "SERBIANBIBLE_STUB_PORT", "8765"));
        StubServer s = start(port);
        System.out.println("stand-in server on http://" + s.server.getAddress().getHostString() + ":" + s.port() + "/");
        Thread.currentThread().join();
    }
}
