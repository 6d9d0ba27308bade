/*
 * Stand-in for the app's REST backend (api/ApiService.kt and api/AppApi.kt, base URL
 * https://api.service.example/api/ in util/ApiClient.java): a small HTTP server on 127.0.0.1 that
 * answers the BaseJsonEntity envelope ({"code":0,"msg":"...","data":...}) from in-memory state.
 */
package sharehub.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server and its routes. Each area registers its endpoints in {@link #registerEndpoints}
 * (one line per group, e.g. UserApi.register(this)); handlers share {@link #state()}.
 * <pre>
 *   ApiServer.start(0);                       // 0 picks a free port
 *   String base = ApiServer.getBaseUrl();     // "http://127.0.0.1:PORT/api/"
 *   String code = ApiServer.state().lastSmsCode("13800000000");
 *   ApiServer.stop();
 * </pre>
 */
public final class ApiServer {

    /** Path prefix the base URL ends with, as in the app's "https://api.service.example/api/". */
    public static final String ROOT = "/api/";

    static final Gson GSON = new GsonBuilder().create();

    private static ApiServer running;
    /**
     * Port of the last start: a port-0 start takes it again when free, as the app's singletons
     * (ResourceRepository, InteractionNotifier, ...) keep the base URL they were first built with.
     */
    private static int lastPort;

    private final ApiState state;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    private ApiServer(ApiState state) {
        this.state = state;
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free one) with empty state; restarts if running. */
    public static synchronized ApiServer start(int port) throws IOException {
        stop();
        ApiServer server = new ApiServer(new ApiState());
        server.registerEndpoints();
        try {
            server.open(port == 0 ? lastPort : port);
        } catch (IOException busy) {
            server.open(port);
        }
        lastPort = server.http.getAddress().getPort();
        running = server;
        return server;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    public static synchronized boolean isRunning() {
        return running != null;
    }

    /** Base URL for ApiClient, e.g. "http://127.0.0.1:34567/api/". */
    public static synchronized String getBaseUrl() {
        return "http://127.0.0.1:" + current().http.getAddress().getPort() + ROOT;
    }

    /** The in-memory state of the running server (users, tokens, SMS codes, files, ...). */
    public static synchronized ApiState state() {
        return current().state;
    }

    private static ApiServer current() {
        if (running == null) throw new IllegalStateException("ApiServer is not started");
        return running;
    }

    /** One line per endpoint group. */
    private void registerEndpoints() {
        UserApi.register(this);
        ResourceApi.register(this);
        InteractionApi.register(this);
        DeviceApi.register(this);
        GroupApi.register(this);
        RecordApi.register(this);
        LibraryApi.register(this);
        MeetingApi.register(this);
    }

    /**
     * Adds a route. The pattern is relative to the base URL, with {name} for a path segment:
     * "app/sms/login/{phone}". Routes marked open need no token; the others answer 401 when the
     * "token" header is missing or unknown.
     */
    public void route(String method, String pattern, boolean open, Endpoint endpoint) {
        routes.add(new Route(method, pattern, open, endpoint));
    }

    /** A route that needs a known token. */
    public void route(String method, String pattern, Endpoint endpoint) {
        route(method, pattern, false, endpoint);
    }

    private void open(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            ApiReply reply = dispatch(exchange);
            send(exchange, reply);
        } catch (Throwable t) {
            t.printStackTrace();
            send(exchange, ApiReply.status(500, "server error: " + t));
        } finally {
            exchange.close();
        }
    }

    private ApiReply dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getRawPath();
        if (!path.startsWith(ROOT)) return ApiReply.status(404, "not found: " + path);
        String relative = path.substring(ROOT.length());
        boolean pathMatched = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(relative);
            if (params == null) continue;
            pathMatched = true;
            if (!route.method.equalsIgnoreCase(exchange.getRequestMethod())) continue;
            ApiRequest request = new ApiRequest(exchange, state, params, readAll(exchange.getRequestBody()));
            if (!route.open && request.user() == null) {
                return ApiReply.status(401, "unknown token");
            }
            try {
                return route.endpoint.handle(request);
            } catch (ApiReply.Failure failure) {
                return ApiReply.fail(failure.code, failure.getMessage());
            }
        }
        return pathMatched ? ApiReply.status(405, "method not allowed")
                : ApiReply.status(404, "not found: " + relative);
    }

    private static void send(HttpExchange exchange, ApiReply reply) throws IOException {
        byte[] body = reply.body();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        exchange.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    /** Handles one request; returns the reply (usually ApiReply.ok(data)). */
    public interface Endpoint {
        ApiReply handle(ApiRequest request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Endpoint endpoint;

        Route(String method, String pattern, boolean open, Endpoint endpoint) {
            this.method = method;
            this.segments = pattern.split("/", -1);
            this.open = open;
            this.endpoint = endpoint;
        }

        /** Path parameters when the path matches, else null. */
        Map<String, String> match(String path) {
            String[] parts = path.split("/", -1);
            if (parts.length != segments.length) return null;
            Map<String, String> params = new java.util.HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1),
                            java.net.URLDecoder.decode(parts[i].replace("+", "%2B"), StandardCharsets.UTF_8));
                } else if (!segment.equals(parts[i])) {
                    return null;
                }
            }
            return params;
        }
    }
}
