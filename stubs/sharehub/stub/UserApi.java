/*
 * Stand-in for the app's REST backend: the user endpoints (SMS login, user info, avatar, mobile,
 * close account, logout) and file upload, with the JSON shapes of data/http (LoginData,
 * LoginResponse, UserInfo, EditPersonalInfoRequest, UpdateMobile, Attach).
 */
package sharehub.stub;

import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class UserApi {
    /** Seconds a token is said to last (LoginResponse.expire). */
    private static final int TOKEN_EXPIRE = 7 * 24 * 3600;

    private UserApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "app/sms/login/{phone}", true, UserApi::sendSmsCode);
        server.route("POST", "app/smsLogin", true, UserApi::smsLogin);
        server.route("POST", "app/user/getUserInfo", request -> ApiReply.ok(request.user()));
        server.route("POST", "app/user/updateUserInfo", UserApi::updateUserInfo);
        server.route("POST", "app/user/updateAvatar", UserApi::updateAvatar);
        server.route("POST", "app/user/updateMobile", UserApi::updateMobile);
        server.route("POST", "app/user/closeAccount", UserApi::closeAccount);
        server.route("GET", "app/logout", UserApi::logout);
        server.route("POST", "app/file/upload", UserApi::upload);
        server.route("GET", "files/{id}/{name}", true, UserApi::download);
    }

    private static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** GET app/sms/login/{phone}: sends a new code to the phone. */
    private static ApiReply sendSmsCode(ApiRequest request) {
        String phone = request.path("phone");
        if (!isPhoneNumber(phone)) return ApiReply.fail(ApiReply.CODE_FAIL, "invalid phone number");
        request.state().issueSmsCode(phone);
        return ApiReply.ok(null);
    }

    /** POST app/smsLogin, body LoginData{username, verifyCode}: token for that phone's user. */
    private static ApiReply smsLogin(ApiRequest request) {
        String username = request.string("username");
        String verifyCode = request.string("verifyCode");
        if (!isPhoneNumber(username)) return ApiReply.fail(ApiReply.CODE_FAIL, "invalid phone number");
        if (!request.state().useSmsCode(username, verifyCode)) {
            return ApiReply.fail(ApiReply.CODE_FAIL, "wrong verification code");
        }
        ApiState.User user = request.state().userForMobile(username);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", request.state().newToken(user));
        data.put("expire", TOKEN_EXPIRE);
        data.put("user", user);
        return ApiReply.ok(data);
    }

    /** POST app/user/updateUserInfo, body {key, value}: one field of the user. */
    private static ApiReply updateUserInfo(ApiRequest request) {
        String key = request.string("key");
        String value = request.string("value");
        if (key == null || value == null) return ApiReply.fail(ApiReply.CODE_FAIL, "key and value are required");
        ApiState.User user = request.user();
        synchronized (request.state()) {
            switch (key) {
                case "nickName": user.nickName = value; break;
                case "departmentName": user.departmentName = value; break;
                case "job": user.job = value; break;
                case "orgName": user.orgName = value; break;
                case "avatarUrl": user.avatarUrl = value; break;
                case "sex":
                    try {
                        user.sex = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        return ApiReply.fail(ApiReply.CODE_FAIL, "sex must be a number");
                    }
                    break;
                default:
                    return ApiReply.fail(ApiReply.CODE_FAIL, "unknown field " + key);
            }
        }
        return ApiReply.ok(null);
    }

    /** POST app/user/updateAvatar, body Attach{name, savePath, space}: the avatar is savePath. */
    private static ApiReply updateAvatar(ApiRequest request) {
        String savePath = request.string("savePath");
        if (savePath == null || savePath.isEmpty()) return ApiReply.fail(ApiReply.CODE_FAIL, "savePath is required");
        synchronized (request.state()) {
            request.user().avatarUrl = savePath;
        }
        return ApiReply.ok(null);
    }

    /** POST app/user/updateMobile, body UpdateMobile{mobile, verifyCode}: code sent to the new mobile. */
    private static ApiReply updateMobile(ApiRequest request) {
        String mobile = request.string("mobile");
        String verifyCode = request.string("verifyCode");
        if (!isPhoneNumber(mobile)) return ApiReply.fail(ApiReply.CODE_FAIL, "invalid phone number");
        ApiState.User user = request.user();
        ApiState state = request.state();
        synchronized (state) {
            ApiState.User other = state.userByMobile(mobile);
            if (other != null && other != user) return ApiReply.fail(ApiReply.CODE_FAIL, "phone number already bound");
            if (!state.useSmsCode(mobile, verifyCode)) return ApiReply.fail(ApiReply.CODE_FAIL, "wrong verification code");
            user.mobile = mobile;
        }
        return ApiReply.ok(null);
    }

    /** POST app/user/closeAccount: removes the token's user and all their tokens. */
    private static ApiReply closeAccount(ApiRequest request) {
        request.state().removeUser(request.user());
        return ApiReply.ok(null);
    }

    /** GET app/logout: the token stops working. */
    private static ApiReply logout(ApiRequest request) {
        request.state().dropToken(request.token());
        return ApiReply.ok(null);
    }

    /** POST app/file/upload, multipart part "file": stores it and answers an Attach. */
    private static ApiReply upload(ApiRequest request) {
        ApiRequest.Part part = request.part("file");
        if (part == null) return ApiReply.fail(ApiReply.CODE_FAIL, "file part is required");
        String name = part.filename != null ? part.filename : "file";
        ApiState.StoredFile file = request.state().storeFile(name, part.contentType, part.data);
        Map<String, Object> attach = new LinkedHashMap<>();
        attach.put("name", name);
        attach.put("savePath", request.baseUrl() + "files/" + file.id + "/"
                + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"));
        attach.put("space", (long) file.data.length);
        return ApiReply.ok(attach);
    }

    /** GET files/{id}/{name}: the stored bytes (the savePath of an upload). */
    private static ApiReply download(ApiRequest request) {
        ApiState.StoredFile file = request.state().file(request.pathLong("id"));
        if (file == null) return ApiReply.status(404, "no such file");
        String type = URLConnection.guessContentTypeFromName(file.name);
        return ApiReply.bytes(type != null ? type : "application/octet-stream", file.data);
    }
}
