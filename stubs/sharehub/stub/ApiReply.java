/*
 * Stand-in for the app's REST backend: one reply of the stand-in server, usually the envelope the
 * app parses as data/http/BaseJsonEntity ({"code":0,"msg":"success","data":...}).
 */
package sharehub.stub;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApiReply {
    /** BaseJsonEntity.CODE_SUCCESS / CODE_FAIL. */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = 1;

    private final int status;
    private final String contentType;
    private final byte[] body;

    private ApiReply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Code 0 with the payload under "data" (null leaves "data" out). */
    public static ApiReply ok(Object data) {
        return envelope(CODE_SUCCESS, "success", data);
    }

    /** A failed call: HTTP 200 with a non-zero code and the message under "msg". */
    public static ApiReply fail(int code, String message) {
        return envelope(code, message, null);
    }

    public static ApiReply envelope(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", message);
        if (data != null) map.put("data", data);
        return new ApiReply(200, "application/json; charset=UTF-8",
                ApiServer.GSON.toJson(map).getBytes(StandardCharsets.UTF_8));
    }

    /** A bare HTTP status (401, 404, ...) with a text body. */
    public static ApiReply status(int status, String text) {
        return new ApiReply(status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Raw bytes, e.g. a stored file. */
    public static ApiReply bytes(String contentType, byte[] body) {
        return new ApiReply(200, contentType, body);
    }

    /** Thrown from a handler to answer fail(code, message). */
    public static Failure failure(int code, String message) {
        return new Failure(code, message);
    }

    int status() {
        return status;
    }

    String contentType() {
        return contentType;
    }

    byte[] body() {
        return body;
    }

    public static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
