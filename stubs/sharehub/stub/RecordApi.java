/*
 * Stand-in for the app's REST backend: the meeting-record endpoints (app/interact/
 * getRecordInGroupPage, getRecordNotInGroupPage, getRecordByDevicePage, delete;
 * app/meetingRecordShare/add), with the JSON shapes of data/http (PageData<RecordRequest>,
 * PageData<NoClassRecordRequest>, PageData<DeviceRecordRequest>, RecordResponse,
 * MeetingRecordShareRequest, MeetingRecordShareResponse). A record's id is its meeting id, which
 * app/interact/getAllInteractPage takes to list the record's interactions.
 */
package sharehub.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RecordApi {

    private RecordApi() {
    }

    static void register(ApiServer server) {
        server.route("POST", "app/interact/getRecordInGroupPage", RecordApi::inGroupPage);
        server.route("POST", "app/interact/getRecordNotInGroupPage", RecordApi::notInGroupPage);
        server.route("POST", "app/interact/getRecordByDevicePage", RecordApi::byDevicePage);
        server.route("GET", "app/interact/delete/{interactId}", RecordApi::delete);
        server.route("POST", "app/meetingRecordShare/add", RecordApi::share);
    }

    private static RecordStore store(ApiRequest request) {
        return request.state().records();
    }

    private static JsonObject params(JsonObject json) {
        JsonObject params = ResourceApi.object(json, "params");
        return params == null ? new JsonObject() : params;
    }

    /** The record as RecordResponse. */
    private static Map<String, Object> record(ApiRequest request, RecordStore.Meeting meeting) {
        DeviceStore.Device device = request.state().devices().bySerialNumber(meeting.serialNumber);
        GroupStore.Group group = meeting.groupId == 0 ? null : request.state().groups().get(meeting.groupId);
        ApiState.User creator = request.state().user(meeting.creatorId);
        String deviceName = device == null ? "" : device.name;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("deviceName", deviceName);
        item.put("groupName", group == null ? "" : group.name);
        item.put("groupType", group == null ? GroupStore.TYPE_MEETING : group.groupType);
        item.put("id", meeting.id);
        boolean going = group != null && group.meetingId == meeting.id
                && group.activityStatus == GroupStore.ACTIVITY_GOING;
        item.put("interactStatus", going ? InteractionStore.STATUS_RUNNING : InteractionStore.STATUS_OVER);
        item.put("name", group != null ? group.name : deviceName);
        item.put("startTime", meeting.startTime);
        item.put("createUsername", creator == null ? "" : creator.nickName);
        return item;
    }

    /** Keeps the meetings that started within the days "yyyy-MM-dd" from and to (empty: no bound). */
    private static boolean inDays(RecordStore.Meeting meeting, JsonObject params) {
        String from = ResourceApi.text(params, "startTime", "");
        String to = ResourceApi.text(params, "endTime", "");
        if (!from.isEmpty() && meeting.startTime < day(from)) return false;
        if (!to.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(day(to));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return meeting.startTime < calendar.getTimeInMillis();
        }
        return true;
    }

    private static long day(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            format.setLenient(false);
            return format.parse(date.trim()).getTime();
        } catch (ParseException e) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "Bad date: " + date);
        }
    }

    /** POST app/interact/getRecordInGroupPage, body PageData<RecordRequest{groupId, ...}>. */
    private static ApiReply inGroupPage(ApiRequest request) {
        JsonObject json = request.json();
        JsonObject params = params(json);
        long groupId = ResourceApi.number(params, "groupId", 0);
        GroupStore.Group group = request.state().groups().get(groupId);
        if (group == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "Classroom or meeting not found");
        if (request.state().groups().role(group, request.user().id) == null) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "You are not in this classroom or meeting");
        }
        String keyWord = ResourceApi.text(params, "keyWord", "");
        List<Map<String, Object>> items = new ArrayList<>();
        for (RecordStore.Meeting meeting : store(request).meetings()) {
            if (meeting.groupId != groupId || !inDays(meeting, params)) continue;
            Map<String, Object> item = record(request, meeting);
            if (!keyWord.isEmpty() && !String.valueOf(item.get("name")).contains(keyWord)) continue;
            items.add(item);
        }
        return ApiReply.ok(ResourceApi.page(json, items));
    }

    /**
     * POST app/interact/getRecordNotInGroupPage, body PageData<NoClassRecordRequest{startTime,
     * endTime}>: the meetings outside any group that the caller held or joined.
     */
    private static ApiReply notInGroupPage(ApiRequest request) {
        JsonObject json = request.json();
        JsonObject params = params(json);
        long userId = request.user().id;
        List<Map<String, Object>> items = new ArrayList<>();
        for (RecordStore.Meeting meeting : store(request).meetings()) {
            if (meeting.groupId != 0 && request.state().groups().get(meeting.groupId) != null) continue;
            if (!inDays(meeting, params)) continue;
            boolean attended = meeting.creatorId == userId;
            for (ApiState.User user : request.state().interactions().attendees(meeting.id)) {
                if (user.id == userId) attended = true;
            }
            if (attended) items.add(record(request, meeting));
        }
        return ApiReply.ok(ResourceApi.page(json, items));
    }

    /**
     * POST app/interact/getRecordByDevicePage, body PageData<DeviceRecordRequest{deviceId,
     * startTime, endTime}>: the meetings held on a device the caller manages.
     */
    private static ApiReply byDevicePage(ApiRequest request) {
        JsonObject json = request.json();
        JsonObject params = params(json);
        DeviceStore.Device device = request.state().devices().get(ResourceApi.number(params, "deviceId", 0));
        if (device == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "Device not found");
        if (device.managerId == null || device.managerId != request.user().id) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "You do not manage this device");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (RecordStore.Meeting meeting : store(request).meetingsOnDevice(device.serialNumber)) {
            if (inDays(meeting, params)) items.add(record(request, meeting));
        }
        return ApiReply.ok(ResourceApi.page(json, items));
    }

    /**
     * GET app/interact/delete/{interactId}: deletes the record with this id, for the user who held
     * it or the teacher or an assistant of its group.
     */
    private static ApiReply delete(ApiRequest request) {
        RecordStore.Meeting meeting = store(request).meeting(request.pathLong("interactId"));
        if (meeting == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "Record not found");
        long userId = request.user().id;
        GroupStore.Group group = meeting.groupId == 0 ? null : request.state().groups().get(meeting.groupId);
        String role = group == null ? null : request.state().groups().role(group, userId);
        boolean allowed = meeting.creatorId == userId
                || GroupStore.ROLE_TEACHER.equals(role) || GroupStore.ROLE_ASSISTANT.equals(role);
        if (!allowed) throw ApiReply.failure(ApiReply.CODE_FAIL, "Only the holder can delete this record");
        store(request).delete(meeting.id);
        return ApiReply.ok(null);
    }

    /**
     * POST app/meetingRecordShare/add, body MeetingRecordShareRequest{expiryDays (0: for ever, never
     * negative), ifPrivate, interactId, password (digits, needed when private)}: a share link, as
     * MeetingRecordShareResponse{keyId, password}.
     */
    private static ApiReply share(ApiRequest request) {
        JsonObject json = request.json();
        long interactId = ResourceApi.number(json, "interactId", 0);
        if (store(request).meeting(interactId) == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "Record not found");
        JsonElement privateElement = json.get("ifPrivate");
        boolean ifPrivate = privateElement != null && !privateElement.isJsonNull() && privateElement.getAsBoolean();
        String password = ResourceApi.text(json, "password", "").trim();
        if (ifPrivate && !password.matches("\\d{4,8}")) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "The view password must be 4 to 8 digits");
        }
        long expiryDays = ResourceApi.number(json, "expiryDays", 0);
        if (expiryDays < 0) throw ApiReply.failure(ApiReply.CODE_FAIL, "expiryDays must not be negative");
        long expiresAt = expiryDays > 0 ? System.currentTimeMillis() + expiryDays * 24L * 3600_000L : 0;
        RecordStore.Share share = store(request).share(request.user().id, interactId, ifPrivate, password, expiresAt);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("keyId", share.keyId);
        data.put("password", share.password);
        return ApiReply.ok(data);
    }
}
