/*
 * Stand-in for the cloud meeting socket (websocket/WebSocketManager.connectMeeting, base URL
 * wss://meeting.example/socket/ read through the setting sharehub.meeting.url): phones connect at
 * /socket/meeting/master or /socket/meeting/origin with ?token=..&serialNumber=.., are answered
 * appConnectServer, and get the ServerResponse actions (classBegin, sendToMaster, releaseVote, ...)
 * that the REST stand-in pushes to a meeting. Their sendToBoard messages (setUserRole,
 * cancelUserRole, screenProjection) are kept. Plain ws on 127.0.0.1.
 */
package sharehub.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *   ApiServer.start(0);
 *   MeetingSocketServer.start(0);
 *   System.setProperty("sharehub.meeting.url", MeetingSocketServer.running().baseUrl());
 * </pre>
 * Needs the REST stand-in running: the token names the user, and the board's running meeting
 * (app/meeting/joinMeeting) names the meeting.
 */
public final class MeetingSocketServer {
    private static final Gson GSON = new Gson();

    private static MeetingSocketServer running;

    private Ws ws;

    // ---- state, guarded by this ----
    private final Map<WebSocket, Phone> phones = new LinkedHashMap<>();
    /** The sendToBoard data each meeting's phones sent, in order. */
    private final Map<Long, List<JsonObject>> toBoard = new HashMap<>();
    /** The user whose role a meeting's board shows (setUserRole), or none. */
    private final Map<Long, Long> userRoles = new HashMap<>();

    /** One connected phone: its user, the meeting of the board it named, and master or origin. */
    private static final class Phone {
        long userId;
        long meetingId;
        String serialNumber;
        boolean master;
    }

    public static synchronized MeetingSocketServer start(int port) throws IOException, InterruptedException {
        stop();
        MeetingSocketServer server = new MeetingSocketServer();
        server.ws = server.new Ws(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        server.ws.setReuseAddr(true);
        server.ws.start();
        if (!server.ws.started.await(10, TimeUnit.SECONDS)) throw new IOException("meeting socket did not start");
        InteractionStore.setMeetingPusher(server::push);
        running = server;
        return server;
    }

    public static synchronized void stop() {
        if (running != null) {
            InteractionStore.setMeetingPusher(null);
            try {
                running.ws.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            running = null;
        }
    }

    public static synchronized MeetingSocketServer running() {
        return running;
    }

    /** The value for the setting sharehub.meeting.url, e.g. "ws://127.0.0.1:PORT/socket/". */
    public String baseUrl() {
        return "ws://127.0.0.1:" + ws.getPort() + "/socket/";
    }

    /** The sendToBoard data the meeting's phones sent (sendType and its fields), in order. */
    public synchronized List<JsonObject> toBoard(long meetingId) {
        return new ArrayList<>(toBoard.getOrDefault(meetingId, new ArrayList<>()));
    }

    /** The user the meeting's board shows in the chair role after setUserRole, or null. */
    public synchronized Long userRole(long meetingId) {
        return userRoles.get(meetingId);
    }

    /** Sends one ServerResponse message to the meeting's phones, except skipUserId (0 skips none). */
    public synchronized void push(long meetingId, long skipUserId, Map<String, Object> message) {
        String text = GSON.toJson(message);
        for (Map.Entry<WebSocket, Phone> entry : phones.entrySet()) {
            Phone phone = entry.getValue();
            if (phone.meetingId == meetingId && phone.userId != skipUserId && entry.getKey().isOpen()) {
                entry.getKey().send(text);
            }
        }
    }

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
            synchronized (MeetingSocketServer.this) {
                phones.remove(conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            try {
                received(conn, JsonParser.parseString(message).getAsJsonObject());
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

    /**
     * /socket/meeting/master|origin?token=..&serialNumber=..: a known token and a board with a
     * running meeting are answered appConnectServer code 0, anything else code 1 and a close. A
     * phone that is not master makes the masters send their role again (sendToMaster).
     */
    private void opened(WebSocket socket, String resource) {
        String[] pathAndQuery = resource.split("\\?", 2);
        Map<String, String> query = new HashMap<>();
        if (pathAndQuery.length > 1) {
            for (String pair : pathAndQuery[1].split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        ApiState state = ApiServer.isRunning() ? ApiServer.state() : null;
        ApiState.User user = state == null ? null : state.userForToken(query.get("token"));
        String serialNumber = query.getOrDefault("serialNumber", "");
        MeetingApi.Meeting meeting = state == null ? null : MeetingApi.running(state, serialNumber);
        if (user == null || meeting == null) {
            Map<String, Object> refused = InteractionStore.message("appConnectServer", null);
            refused.put("code", 1);
            refused.put("msg", user == null ? "unknown token" : "no meeting on this board");
            socket.send(GSON.toJson(refused));
            socket.close();
            return;
        }
        Phone phone = new Phone();
        phone.userId = user.id;
        phone.meetingId = meeting.id;
        phone.serialNumber = serialNumber;
        phone.master = pathAndQuery[0].endsWith("/master");
        state.interactions().joinMeeting(meeting.id, user.id);
        synchronized (this) {
            phones.put(socket, phone);
            socket.send(GSON.toJson(InteractionStore.message("appConnectServer", null)));
            if (!phone.master) {
                String ask = GSON.toJson(InteractionStore.message("sendToMaster", null));
                for (Map.Entry<WebSocket, Phone> entry : phones.entrySet()) {
                    Phone other = entry.getValue();
                    if (other.master && other.meetingId == meeting.id && entry.getKey().isOpen()) {
                        entry.getKey().send(ask);
                    }
                }
            }
        }
    }

    /** {"action":"sendToBoard","data":{"sendType":..}}: kept per meeting; setUserRole is noted. */
    private synchronized void received(WebSocket socket, JsonObject message) {
        Phone phone = phones.get(socket);
        if (phone == null) return;
        JsonElement action = message.get("action");
        JsonElement data = message.get("data");
        if (action == null || !"sendToBoard".equals(action.getAsString()) || data == null || !data.isJsonObject()) {
            return;
        }
        JsonObject board = data.getAsJsonObject();
        toBoard.computeIfAbsent(phone.meetingId, id -> new ArrayList<>()).add(board);
        JsonElement sendType = board.get("sendType");
        if (sendType == null) return;
        switch (sendType.getAsString()) {
            case "setUserRole":
                userRoles.put(phone.meetingId, phone.userId);
                break;
            case "cancelUserRole":
                userRoles.remove(phone.meetingId);
                break;
            default:
                break;
        }
    }
}
