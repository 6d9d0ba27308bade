/*
 * Stand-in for the app's REST backend: one request as the stand-in server's handlers see it
 * (path parameters, the "token" header and its user, a JSON body or multipart parts).
 */
package sharehub.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ApiRequest {
    private final HttpExchange exchange;
    private final ApiState state;
    private final Map<String, String> params;
    private final byte[] body;
    private List<Part> parts;

    ApiRequest(HttpExchange exchange, ApiState state, Map<String, String> params, byte[] body) {
        this.exchange = exchange;
        this.state = state;
        this.params = params;
        this.body = body;
    }

    public ApiState state() {
        return state;
    }

    /** A {name} segment of the route pattern. */
    public String path(String name) {
        return params.get(name);
    }

    public long pathLong(String name) {
        try {
            return Long.parseLong(params.get(name));
        } catch (NumberFormatException e) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "bad " + name);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The value of the "token" header ApiClient adds, or null. */
    public String token() {
        return header("token");
    }

    /** The user the token belongs to, or null. */
    public ApiState.User user() {
        return state.userForToken(token());
    }

    /** Base URL the client used, for links back to this server (e.g. file savePath). */
    public String baseUrl() {
        String host = header("Host");
        if (host == null) host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        return "http://" + host + ApiServer.ROOT;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body as an object (empty when there is no body). */
    public JsonObject json() {
        if (body.length == 0) return new JsonObject();
        JsonElement element = JsonParser.parseString(text());
        if (!element.isJsonObject()) throw ApiReply.failure(ApiReply.CODE_FAIL, "bad body");
        return element.getAsJsonObject();
    }

    /** The JSON body read into a class whose fields carry the request's names. */
    public <T> T body(Class<T> type) {
        T value = body.length == 0 ? null : ApiServer.GSON.fromJson(text(), type);
        if (value == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "missing body");
        return value;
    }

    /** A string field of the JSON body, or null. */
    public String string(String field) {
        JsonElement element = json().get(field);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** The parts of a multipart/form-data body. */
    public List<Part> parts() {
        if (parts == null) parts = parseMultipart();
        return parts;
    }

    /** The multipart part with this form name, or null. */
    public Part part(String name) {
        for (Part part : parts()) {
            if (name.equals(part.name)) return part;
        }
        return null;
    }

    private List<Part> parseMultipart() {
        String type = header("Content-Type");
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            return Collections.emptyList();
        }
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) boundary = unquote(piece.substring("boundary=".length()));
        }
        if (boundary == null) return Collections.emptyList();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> result = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-') break;
            headerStart += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0) break;
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) break;
            int dataEnd = next - 2; // CRLF before the next delimiter
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            result.add(Part.parse(headers, data));
            start = next;
        }
        return result;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String unquote(String value) {
        return value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")
                ? value.substring(1, value.length() - 1) : value;
    }

    /** One part of a multipart body: form name, file name (null for a plain field), type, bytes. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        static Part parse(String headers, byte[] data) {
            String name = null;
            String filename = null;
            String contentType = null;
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (key.equals("content-type")) {
                    contentType = value;
                } else if (key.equals("content-disposition")) {
                    for (String piece : value.split(";")) {
                        piece = piece.trim();
                        if (piece.startsWith("name=")) name = unquote(piece.substring(5));
                        else if (piece.startsWith("filename=")) filename = unquote(piece.substring(9));
                    }
                }
            }
            return new Part(name, filename, contentType, data);
        }
    }
}
