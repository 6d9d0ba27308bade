/*
 * Stand-in for the board, the large screen the app drives (its "exe" side, a device): the WebSocket
 * the app opens at ws://<host>:14539/<md5(ip)>/<device>/android (the app reads the port through the
 * setting sharehub.board.port), its HTTP under /sharehub/ (upload, screenshot, thumbnail; the port
 * goes to the app in SystemInfo.HttpPort) and the receiver of the AirPlay mirroring stream (the port
 * the board advertises over mDNS). All on 127.0.0.1, with the state the messages change: who is
 * logged in, the chair, the windows (signals) on each screen, pending display and join requests.
 * Messages are those of data/websocket: every one is JSON with an "action".
 */
package sharehub.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * <pre>
 *   BoardServer board = BoardServer.start(0, "Room 1", "SN0001", null, false);
 *   System.setProperty("sharehub.board.port", String.valueOf(board.wsPort()));
 *   // the mDNS service the harness resolves: host 127.0.0.1, port board.castPort(),
 *   // TXT "serialnumber" = "SN0001"
 *   BoardServer.stop();
 * </pre>
 */
public final class BoardServer {
    /** Screen size sent in SystemInfo and drawn in screenshots (scaled down by 4). */
    private static final int WIDTH = 1920;
    private static final int HEIGHT = 1080;
    private static final String[] COLORS = {"#3382FF", "#FF8A33", "#33B86B", "#C433FF", "#FF3366", "#00A6A6"};
    private static final Gson GSON = new Gson();

    private static BoardServer running;

    private final String name;
    private final String serialNumber;
    private final boolean dual;
    private String password;

    private Ws ws;
    private HttpServer http;
    private ExecutorService httpExecutor;
    private ServerSocket castServer;

    // ---- state, guarded by this ----
    private final Map<WebSocket, Client> clients = new LinkedHashMap<>();
    private final List<Signal> signals = new ArrayList<>();
    private Client chair;
    /** displayRequest uuid to the phone that asked, while the chair decides. */
    private final Map<String, Client> pendingDisplays = new HashMap<>();
    /** Socket id of a phone waiting to log in, while the chair decides. */
    private final Map<String, Client> pendingLogins = new HashMap<>();
    /** Uploaded files by "id/instance". */
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> received = new ArrayList<>();
    private int nextClient = 1;
    private int nextInstance = 1;

    private final AtomicInteger castFrames = new AtomicInteger();
    private final AtomicLong castBytes = new AtomicLong();
    private final AtomicInteger castConnections = new AtomicInteger();

    /** One phone connected over the WebSocket; id is its socket id and its serverKey. */
    private static final class Client {
        final WebSocket socket;
        final String id;
        final String color;
        String name;
        boolean loggedIn;

        Client(WebSocket socket, String id, String name, String color) {
            this.socket = socket;
            this.id = id;
            this.name = name;
            this.color = color;
        }
    }

    /** One window on a screen: a file a user showed. hidden is the "Thumbnail" flag of update. */
    private static final class Signal {
        String userId;
        String instance;
        int type;
        int screen;
        int index;
        boolean hidden;
        String fileName = "";
    }

    private BoardServer(String name, String serialNumber, String password, boolean dual) {
        this.name = name;
        this.serialNumber = serialNumber;
        this.password = password;
        this.dual = dual;
    }

    /**
     * Starts the board on 127.0.0.1: the WebSocket on port (0 picks a free one), HTTP and the cast
     * receiver on free ports. password null or empty means none; dual gives it two screens.
     */
    public static synchronized BoardServer start(int port, String name, String serialNumber, String password,
                                                 boolean dual) throws IOException, InterruptedException {
        stop();
        BoardServer board = new BoardServer(name, serialNumber, password, dual);
        board.open(port);
        running = board;
        return board;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** The running board, or null. */
    public static synchronized BoardServer running() {
        return running;
    }

    private void open(int port) throws IOException, InterruptedException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        httpExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "board-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(httpExecutor);
        http.createContext("/sharehub/", this::handleHttp);
        http.start();

        castServer = new ServerSocket(0, 5, loopback);
        Thread castThread = new Thread(this::acceptCasts, "board-cast");
        castThread.setDaemon(true);
        castThread.start();

        ws = new Ws(new InetSocketAddress(loopback, port));
        ws.setReuseAddr(true);
        ws.start();
        if (!ws.started.await(10, TimeUnit.SECONDS)) throw new IOException("board WebSocket did not start");
    }

    private void close() {
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
        httpExecutor.shutdownNow();
        try {
            castServer.close();
        } catch (IOException ignored) {
        }
    }

    // ---- settings and what tests read ----

    public String name() {
        return name;
    }

    public String serialNumber() {
        return serialNumber;
    }

    public int wsPort() {
        return ws.getPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** The mirroring receiver's port: the port of the board's mDNS service. */
    public int castPort() {
        return castServer.getLocalPort();
    }

    /** The board password asked at login; null or empty for none. */
    public synchronized void setPassword(String password) {
        this.password = password;
    }

    /** Names of the phones logged in, in the order they came. */
    public synchronized List<String> loggedIn() {
        List<String> names = new ArrayList<>();
        for (Client client : clients.values()) {
            if (client.loggedIn) names.add(client.name);
        }
        return names;
    }

    /** The chair's device name, or null. */
    public synchronized String chairName() {
        return chair == null ? null : chair.name;
    }

    /**
     * The windows: one map per window with userId, user, instance, type, screen, index, hidden and
     * fileName, ordered by screen and index.
     */
    public synchronized List<Map<String, Object>> windows() {
        List<Signal> ordered = new ArrayList<>(signals);
        ordered.sort(Comparator.<Signal>comparingInt(s -> s.screen).thenComparingInt(s -> s.index));
        List<Map<String, Object>> result = new ArrayList<>();
        for (Signal signal : ordered) {
            Map<String, Object> window = new LinkedHashMap<>();
            window.put("userId", signal.userId);
            Client owner = clientById(signal.userId);
            window.put("user", owner == null ? "" : owner.name);
            window.put("instance", signal.instance);
            window.put("type", signal.type);
            window.put("screen", signal.screen);
            window.put("index", signal.index);
            window.put("hidden", signal.hidden);
            window.put("fileName", signal.fileName);
            result.add(window);
        }
        return result;
    }

    /** The bytes of an uploaded file, or null. */
    public synchronized byte[] file(String userId, String instance) {
        return files.get(userId + "/" + instance);
    }

    /** Every message the phones sent, in order. */
    public synchronized List<JsonObject> received() {
        return new ArrayList<>(received);
    }

    /** The messages with this action the phones sent. */
    public synchronized List<JsonObject> received(String action) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject message : received) {
            if (action.equals(text(message, "action"))) result.add(message);
        }
        return result;
    }

    /** Video frames the mirroring receiver got, over all connections. */
    public int castFrames() {
        return castFrames.get();
    }

    public long castBytes() {
        return castBytes.get();
    }

    /** Mirroring connections open now. */
    public int castConnections() {
        return castConnections.get();
    }

    /** The board ends the meeting itself: every phone gets closeMeeting. */
    public synchronized void closeMeeting() {
        endMeeting();
    }

    // ---- WebSocket ----

    private final class Ws extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Ws(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            opened(conn, handshake.getResourceDescriptor());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            closed(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            try {
                handle(conn, JsonParser.parseString(message).getAsJsonObject());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    /** A phone connects: the device name is the second path segment; it gets SystemInfo. */
    private synchronized void opened(WebSocket socket, String path) {
        String deviceName = "";
        String[] segments = path.split("\\?")[0].split("/");
        if (segments.length > 2) deviceName = URLDecoder.decode(segments[2], StandardCharsets.UTF_8);
        int n = nextClient++;
        Client client = new Client(socket, "s" + n, deviceName, COLORS[(n - 1) % COLORS.length]);
        clients.put(socket, client);
        Map<String, Object> info = message("SystemInfo");
        info.put("IsScret", hasPassword() ? 1 : 0);
        info.put("IsLock", 0);
        info.put("Width", WIDTH);
        info.put("Height", HEIGHT);
        info.put("HttpPort", String.valueOf(httpPort()));
        // 1: the board offers the chair.
        info.put("IsChair", 1);
        info.put("IsDual", dual ? 1 : 0);
        send(client, info);
    }

    /** A phone leaves: it stops being chair; its windows stay until closed. */
    private synchronized void closed(WebSocket socket) {
        Client client = clients.remove(socket);
        if (client == null) return;
        if (chair == client) chair = null;
        pendingLogins.values().remove(client);
        pendingDisplays.values().removeIf(c -> c == client);
        if (client.loggedIn) sendUpdates();
    }

    private synchronized void handle(WebSocket socket, JsonObject msg) {
        received.add(msg);
        Client client = clients.get(socket);
        if (client == null) return;
        String action = text(msg, "action");
        switch (action) {
            case "loginRequest":
                login(client, text(msg, "name"), text(msg, "password"));
                break;
            case "loginVerifyResponse": {
                Client waiting = pendingLogins.remove(text(msg, "socketid"));
                if (client == chair && waiting != null) {
                    if (number(msg, "res") == 1) accept(waiting);
                    else send(waiting, loginResponse(waiting, 0));
                }
                break;
            }
            case "chairRequest": {
                boolean ok = client.loggedIn && client.id.equals(text(msg, "id")) && (chair == null || chair == client);
                if (ok) chair = client;
                Map<String, Object> reply = message("chairResponse");
                reply.put("id", client.id);
                reply.put("res", ok ? 1 : 0);
                send(client, reply);
                break;
            }
            case "unchairRequest": {
                boolean ok = chair == client;
                if (ok) chair = null;
                Map<String, Object> reply = message("unchairResponse");
                reply.put("id", client.id);
                reply.put("res", ok ? 1 : 0);
                send(client, reply);
                break;
            }
            case "updateRequest":
                if (client.loggedIn) {
                    for (int screen = 0; screen < screens(); screen++) send(client, update(screen));
                }
                break;
            case "displayRequest":
                if (client.loggedIn) displayRequest(client, msg);
                break;
            case "displayVerifyResponse": {
                Client asker = pendingDisplays.remove(text(msg, "uuid"));
                if (client == chair && asker != null) {
                    send(asker, displayResponse(asker, text(msg, "uuid"), (int) number(msg, "res")));
                }
                break;
            }
            case "display":
                if (client.loggedIn) display(client, msg);
                break;
            case "uploadVideo":
                if (client.loggedIn) fetchVideo(msg);
                break;
            case "closeMeeting":
                if (client.loggedIn) endMeeting();
                break;
            default:
                if (client.loggedIn && changeWindows(action, msg)) {
                    broadcast(msg);
                    sendUpdates();
                }
        }
    }

    private boolean hasPassword() {
        return password != null && !password.isEmpty();
    }

    /**
     * With a password set, an empty one is answered 2 (ask for it) and a wrong one 0. While a
     * chair is in the meeting, a new phone waits for the chair's loginVerifyResponse.
     */
    private void login(Client client, String deviceName, String given) {
        if (deviceName != null && !deviceName.isEmpty()) client.name = deviceName;
        if (client.loggedIn) {
            send(client, loginResponse(client, 1));
        } else if (hasPassword() && (given == null || given.isEmpty())) {
            send(client, loginResponse(client, 2));
        } else if (hasPassword() && !password.equals(given)) {
            send(client, loginResponse(client, 0));
        } else if (chair != null && chair != client) {
            pendingLogins.put(client.id, client);
            Map<String, Object> ask = message("loginVerifyRequest");
            ask.put("socketid", client.id);
            ask.put("name", client.name);
            send(chair, ask);
        } else {
            accept(client);
        }
    }

    private void accept(Client client) {
        client.loggedIn = true;
        send(client, loginResponse(client, 1));
        // Its layout templates, one per window count 1..8 (the control screen places windows by
        // them): a near-square grid filled row by row.
        List<Map<String, Object>> autolayout = new ArrayList<>();
        for (int n = 1; n <= 8; n++) {
            int columns = (int) Math.ceil(Math.sqrt(n));
            List<Map<String, Object>> cells = new ArrayList<>();
            for (int i = 0; i < n; i++) cells.add(Map.of("id", i, "col", i % columns, "row", i / columns, "colspan", 1, "rowspan", 1));
            autolayout.add(Map.of("id", n, "columns", columns, "rows", (n + columns - 1) / columns, "cells", cells));
        }
        Map<String, Object> layout = message("getLayoutResponse");
        layout.put("layout", Map.of("autolayout", autolayout, "fixedlayout", List.of()));
        send(client, layout);
        sendUpdates();
    }

    private Map<String, Object> loginResponse(Client client, int res) {
        Map<String, Object> reply = message("loginResponse");
        reply.put("res", res);
        if (res == 1) {
            reply.put("id", client.id);
            reply.put("serialNumber", serialNumber);
        }
        return reply;
    }

    /** Without a chair, or from the chair, a display is allowed at once; else the chair is asked. */
    private void displayRequest(Client client, JsonObject msg) {
        String uuid = text(msg, "uuid");
        if (chair != null && chair != client) {
            pendingDisplays.put(uuid, client);
            Map<String, Object> ask = message("displayVerifyRequest");
            ask.put("uuid", uuid);
            ask.put("name", client.name);
            ask.put("displayname", text(msg, "displayname"));
            ask.put("thumbnail", text(msg, "thumbnail"));
            ask.put("socketid", client.id);
            send(chair, ask);
        } else {
            send(client, displayResponse(client, uuid, 1));
        }
    }

    private Map<String, Object> displayResponse(Client client, String uuid, int res) {
        Map<String, Object> reply = message("displayResponse");
        reply.put("id", client.id);
        reply.put("instance", "i" + nextInstance++);
        reply.put("uuid", uuid);
        reply.put("res", res);
        return reply;
    }

    /** display{id, instance, filename, filetype}: the uploaded file is shown on screen 0. */
    private void display(Client client, JsonObject msg) {
        String id = text(msg, "id");
        String instance = text(msg, "instance");
        Signal signal = find(id, instance);
        if (signal == null) signal = addSignal(id.isEmpty() ? client.id : id, instance);
        signal.type = (int) number(msg, "filetype");
        signal.fileName = text(msg, "filename");
        signal.hidden = false;
        sendUpdates();
    }

    /** uploadVideo{id, instance, name, fileName, port, ip}: the board pulls the video from the phone. */
    private void fetchVideo(JsonObject msg) {
        String id = text(msg, "id");
        String instance = text(msg, "instance");
        String fileName = text(msg, "fileName");
        String address = "http://" + text(msg, "ip") + ":" + number(msg, "port") + "/"
                + URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
        Thread fetch = new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                byte[] data;
                try (InputStream in = connection.getInputStream()) {
                    data = in.readAllBytes();
                }
                synchronized (BoardServer.this) {
                    files.put(id + "/" + instance, data);
                    Signal signal = find(id, instance);
                    if (signal == null) signal = addSignal(id, instance);
                    signal.type = 1;
                    signal.fileName = fileName;
                    sendUpdates();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, "board-video");
        fetch.setDaemon(true);
        fetch.start();
    }

    /** Applies one window action to the state; false for an action the board does not know. */
    private boolean changeWindows(String action, JsonObject msg) {
        switch (action) {
            case "show": {
                Signal signal = find(text(msg, "id"), text(msg, "instance"));
                if (signal != null) {
                    signal.hidden = false;
                    signal.screen = screen((int) number(msg, "screenId"));
                    signal.index = nextIndex(signal.screen);
                }
                return true;
            }
            case "hide": {
                Signal signal = find(text(msg, "id"), text(msg, "instance"));
                if (signal != null) signal.hidden = true;
                return true;
            }
            case "close": {
                Signal signal = find(text(msg, "id"), text(msg, "instance"));
                if (signal != null) signals.remove(signal);
                return true;
            }
            case "move": {
                Signal from = find(text(msg, "fromId"), text(msg, "fromInstance"));
                if (from == null) return true;
                if (text(msg, "toId").isEmpty()) {
                    // To the other screen, at its end.
                    from.screen = screen((int) number(msg, "toScreenId"));
                    from.index = nextIndex(from.screen);
                } else {
                    Signal to = find(text(msg, "toId"), text(msg, "toInstance"));
                    if (to != null) {
                        int index = from.index;
                        from.index = to.index;
                        to.index = index;
                    }
                }
                return true;
            }
            case "showAll":
            case "hideAll": {
                int screen = (int) number(msg, "screenId");
                for (Signal signal : signals) {
                    if (signal.screen == screen) signal.hidden = action.equals("hideAll");
                }
                return true;
            }
            case "showGroup":
            case "hideGroup":
            case "closeGroup": {
                String userId = text(msg, "id");
                int screen = (int) number(msg, "screenId");
                signals.removeIf(s -> action.equals("closeGroup") && s.userId.equals(userId) && s.screen == screen);
                for (Signal signal : signals) {
                    if (signal.userId.equals(userId) && signal.screen == screen) {
                        signal.hidden = action.equals("hideGroup");
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** closeMeeting: every phone is told, and the board starts empty; the meeting on the REST side ends. */
    private void endMeeting() {
        broadcastAll(message("closeMeeting"));
        signals.clear();
        files.clear();
        pendingDisplays.clear();
        pendingLogins.clear();
        chair = null;
        for (Client client : clients.values()) client.loggedIn = false;
        if (ApiServer.isRunning()) MeetingApi.close(ApiServer.state(), serialNumber);
    }

    private int screens() {
        return dual ? 2 : 1;
    }

    private int screen(int screen) {
        return screen >= 0 && screen < screens() ? screen : 0;
    }

    private int nextIndex(int screen) {
        int max = -1;
        for (Signal signal : signals) {
            if (signal.screen == screen) max = Math.max(max, signal.index);
        }
        return max + 1;
    }

    private Signal find(String userId, String instance) {
        for (Signal signal : signals) {
            if (signal.userId.equals(userId) && signal.instance.equals(instance)) return signal;
        }
        return null;
    }

    private Signal addSignal(String userId, String instance) {
        Signal signal = new Signal();
        signal.userId = userId;
        signal.instance = instance;
        signal.screen = 0;
        signal.index = nextIndex(0);
        signals.add(signal);
        return signal;
    }

    private Client clientById(String id) {
        for (Client client : clients.values()) {
            if (client.id.equals(id)) return client;
        }
        return null;
    }

    /**
     * update{LayoutId, ScreenID, Users[{Id, Name, ColorStr, Signals[{Index, Instance, Type,
     * Thumbnail}]}]} for one screen; Thumbnail true marks a hidden window.
     */
    private Map<String, Object> update(int screen) {
        Map<String, Object> update = message("update");
        update.put("LayoutId", 0);
        update.put("ScreenID", screen);
        List<Map<String, Object>> users = new ArrayList<>();
        for (Client client : clients.values()) {
            if (!client.loggedIn) continue;
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("Id", client.id);
            user.put("Name", client.name);
            user.put("ColorStr", client.color);
            List<Signal> own = new ArrayList<>();
            for (Signal signal : signals) {
                if (signal.userId.equals(client.id) && signal.screen == screen) own.add(signal);
            }
            own.sort(Comparator.comparingInt(s -> s.index));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Signal signal : own) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("Index", signal.index);
                item.put("Instance", signal.instance);
                item.put("Type", signal.type);
                item.put("Thumbnail", signal.hidden);
                list.add(item);
            }
            user.put("Signals", list);
            users.add(user);
        }
        update.put("Users", users);
        return update;
    }

    private void sendUpdates() {
        for (int screen = 0; screen < screens(); screen++) {
            Map<String, Object> update = update(screen);
            for (Client client : clients.values()) {
                if (client.loggedIn) send(client, update);
            }
        }
    }

    private void broadcast(Object message) {
        for (Client client : clients.values()) {
            if (client.loggedIn) send(client, message);
        }
    }

    private void broadcastAll(Object message) {
        for (Client client : clients.values()) send(client, message);
    }

    private static void send(Client client, Object message) {
        if (client.socket.isOpen()) client.socket.send(GSON.toJson(message));
    }

    private static Map<String, Object> message(String action) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("action", action);
        return message;
    }

    private static String text(JsonObject json, String field) {
        JsonElement element = json.get(field);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static long number(JsonObject json, String field) {
        JsonElement element = json.get(field);
        try {
            return element == null || element.isJsonNull() ? 0 : element.getAsLong();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- HTTP: /sharehub/upload/{id}/{instance}, screenshot, thumbnail/{userId}/{instance} ----

    private void handleHttp(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/sharehub/".length());
            String[] parts = path.split("/");
            if (parts.length == 3 && parts[0].equals("upload") && exchange.getRequestMethod().equals("POST")) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                ApiRequest.Part file = new ApiRequest(exchange, null, Collections.emptyMap(), body).part("file");
                if (file == null) {
                    reply(exchange, 400, "text/plain", "no file part".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                upload(parts[1], parts[2], file.filename == null ? "" : file.filename, file.data);
                reply(exchange, 200, "application/json", GSON.toJson("success").getBytes(StandardCharsets.UTF_8));
            } else if (parts.length == 1 && parts[0].equals("screenshot")) {
                String query = exchange.getRequestURI().getQuery();
                int screen = query != null && query.startsWith("screenId=") ? Integer.parseInt(query.substring(9)) : 0;
                reply(exchange, 200, "image/png", screenshot(screen));
            } else if (parts.length == 3 && parts[0].equals("thumbnail")) {
                reply(exchange, 200, "image/png", thumbnail(parts[1], parts[2]));
            } else {
                reply(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The file is kept and becomes a window of its user on screen 0 (display then names it). */
    private synchronized void upload(String userId, String instance, String fileName, byte[] data) {
        files.put(userId + "/" + instance, data);
        Signal signal = find(userId, instance);
        if (signal == null) signal = addSignal(userId, instance);
        signal.fileName = fileName;
        sendUpdates();
    }

    /** A plain picture of the screen: each visible window as a tile in its user's colour. */
    private synchronized byte[] screenshot(int screen) {
        int width = WIDTH / 4;
        int height = HEIGHT / 4;
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, 0x202020);
        List<Signal> shown = new ArrayList<>();
        for (Signal signal : signals) {
            if (signal.screen == screen && !signal.hidden) shown.add(signal);
        }
        shown.sort(Comparator.comparingInt(s -> s.index));
        int columns = Math.max(1, (int) Math.ceil(Math.sqrt(shown.size())));
        int rows = Math.max(1, (shown.size() + columns - 1) / columns);
        for (int i = 0; i < shown.size(); i++) {
            Client owner = clientById(shown.get(i).userId);
            int color = owner == null ? 0x808080 : Integer.parseInt(owner.color.substring(1), 16);
            int cellWidth = width / columns;
            int cellHeight = height / rows;
            int x = (i % columns) * cellWidth;
            int y = (i / columns) * cellHeight;
            fill(pixels, width, x + 4, y + 4, cellWidth - 8, cellHeight - 8, color);
        }
        return Png.encode(width, height, pixels);
    }

    /** A plain picture of one window: its user's colour with a lighter band. */
    private synchronized byte[] thumbnail(String userId, String instance) {
        int width = 160;
        int height = 90;
        int[] pixels = new int[width * height];
        Client owner = clientById(userId);
        int color = owner == null ? 0x808080 : Integer.parseInt(owner.color.substring(1), 16);
        java.util.Arrays.fill(pixels, color);
        Signal signal = find(userId, instance);
        if (signal != null && signal.hidden) fill(pixels, width, 0, 0, width, height, 0x606060);
        fill(pixels, width, 10, 35, 140, 20, 0xFFFFFF);
        return Png.encode(width, height, pixels);
    }

    private static void fill(int[] pixels, int width, int x, int y, int w, int h, int color) {
        int height = pixels.length / width;
        for (int row = Math.max(0, y); row < Math.min(height, y + h); row++) {
            for (int column = Math.max(0, x); column < Math.min(width, x + w); column++) {
                pixels[row * width + column] = color;
            }
        }
    }

    /** RGB pixels to a PNG file, without AWT. */
    private static final class Png {
        static byte[] encode(int width, int height, int[] pixels) {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    int p = pixels[y * width + x];
                    raw.write((p >> 16) & 0xFF);
                    raw.write((p >> 8) & 0xFF);
                    raw.write(p & 0xFF);
                }
            }
            java.util.zip.Deflater deflater = new java.util.zip.Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) {
                compressed.write(buffer, 0, deflater.deflate(buffer));
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(0x89);
            png.writeBytes("PNG\r\n\u001a\n".getBytes(StandardCharsets.ISO_8859_1));
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.writeBytes(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", compressed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
            writeInt(out, data.length);
            byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
            out.writeBytes(typeBytes);
            out.writeBytes(data);
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(typeBytes);
            crc.update(data);
            writeInt(out, (int) crc.getValue());
        }

        private static void writeInt(ByteArrayOutputStream out, int value) {
            out.write((value >>> 24) & 0xFF);
            out.write((value >>> 16) & 0xFF);
            out.write((value >>> 8) & 0xFF);
            out.write(value & 0xFF);
        }
    }

    // ---- mirroring receiver: frames as a 4-byte big-endian length and the H.264 bytes ----

    private void acceptCasts() {
        while (!castServer.isClosed()) {
            try {
                Socket socket = castServer.accept();
                Thread reader = new Thread(() -> readCast(socket), "board-cast-read");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readCast(Socket socket) {
        castConnections.incrementAndGet();
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            while (true) {
                int length = in.readInt();
                // Each frame's bytes are skipped and only counted, so nothing is decoded or shown,
                // whereas a real mirroring receiver displays the mirrored screen.
                in.skipNBytes(length);
                castFrames.incrementAndGet();
                castBytes.addAndGet(length);
            }
        } catch (EOFException e) {
            // the phone stopped casting
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            castConnections.decrementAndGet();
        }
    }
}
