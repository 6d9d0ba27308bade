/*
 * Stand-in for the app's REST backend: the device and room-reservation endpoints of the device
 * screens (app/device/getMyManagedDevices, getMyDeviceStatistics, removeDevice, changeDeviceStatus,
 * ifSetPassword, addDevice; app/meetingSchedule/myPage, page, findByDeviceAndDate, add, edit,
 * findById, cancelReserve), with the JSON shapes of data/http (DeviceInfo, DeviceStatus,
 * AddDeviceRequest, RepairRequest, DeviceAppointmentRequest, DeviceAppointmentData,
 * DeviceAppointmentDateData, ReserveMeetingRoomRequest, EditAppointmentRequest,
 * AppointmentDataResponse).
 */
package sharehub.stub;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DeviceApi {

    private DeviceApi() {
    }

    static void register(ApiServer server) {
        server.route("POST", "app/device/getMyManagedDevices", DeviceApi::managedDevices);
        server.route("POST", "app/meetingSchedule/myPage", DeviceApi::mySchedules);
        server.route("GET", "app/device/getMyDeviceStatistics", DeviceApi::statistics);
        server.route("GET", "app/device/removeDevice/{deviceId}", DeviceApi::removeDevice);
        server.route("GET", "app/meetingSchedule/cancelReserve/{scheduleId}", DeviceApi::cancelReserve);
        server.route("POST", "app/device/changeDeviceStatus", DeviceApi::changeDeviceStatus);
        server.route("GET", "app/device/ifSetPassword/{registerCode}", DeviceApi::ifSetPassword);
        server.route("POST", "app/device/addDevice", DeviceApi::addDevice);
        server.route("POST", "app/meetingSchedule/page", DeviceApi::devicePage);
        server.route("POST", "app/meetingSchedule/findByDeviceAndDate", DeviceApi::findByDeviceAndDate);
        server.route("POST", "app/meetingSchedule/add", DeviceApi::reserve);
        server.route("POST", "app/meetingSchedule/edit", DeviceApi::edit);
        server.route("GET", "app/meetingSchedule/findById/{scheduleId}", DeviceApi::findById);
    }

    private static DeviceStore store(ApiRequest request) {
        return request.state().devices();
    }

    // ---- times as the app sends and shows them ----

    /** "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd HH:mm" in the local zone; null or "" gives null. */
    static Long parseTime(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(text.trim()).getTime();
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        throw ApiReply.failure(ApiReply.CODE_FAIL, "Bad time: " + text);
    }

    static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time);
    }

    /** The start of the day "yyyy-MM-dd" in the local zone. */
    private static long dayStart(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            format.setLenient(false);
            return format.parse(date.trim()).getTime();
        } catch (ParseException | NullPointerException e) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "Bad date: " + date);
        }
    }

    private static long nextDay(long dayStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    // ---- devices ----

    private static DeviceStore.Device device(ApiRequest request, long deviceId) {
        DeviceStore.Device device = store(request).get(deviceId);
        if (device == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "Device not found");
        return device;
    }

    /** The device with this id that the caller manages, or a failure. */
    private static DeviceStore.Device managed(ApiRequest request, long deviceId) {
        DeviceStore.Device device = device(request, deviceId);
        if (device.managerId == null || device.managerId != request.user().id) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "You do not manage this device");
        }
        return device;
    }

    private static Map<String, Object> deviceInfo(ApiRequest request, DeviceStore.Device device) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("deviceStatus", device.deviceStatus);
        info.put("id", device.id);
        info.put("meetingRoomStatus", store(request).roomStatus(device.id, System.currentTimeMillis()));
        info.put("name", device.name);
        info.put("serialNumber", device.serialNumber);
        info.put("deviceName", device.name);
        return info;
    }

    /** POST app/device/getMyManagedDevices, body PageData: the caller's devices as DeviceInfo. */
    private static ApiReply managedDevices(ApiRequest request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (DeviceStore.Device device : store(request).managedBy(request.user().id)) {
            items.add(deviceInfo(request, device));
        }
        return ApiReply.ok(ResourceApi.page(request.json(), items));
    }

    /**
     * GET app/device/getMyDeviceStatistics: over the caller's devices, the reservations
     * (scheduleCount), the meetings held (meetingCount) and the hours reserved (useHours).
     */
    private static ApiReply statistics(ApiRequest request) {
        int scheduleCount = 0;
        long reservedMillis = 0;
        int meetingCount = 0;
        for (DeviceStore.Device device : store(request).managedBy(request.user().id)) {
            for (DeviceStore.Schedule schedule : store(request).schedulesOf(device.id)) {
                scheduleCount++;
                reservedMillis += schedule.meetingEndTime - schedule.meetingStartTime;
            }
            meetingCount += request.state().records().meetingsOnDevice(device.serialNumber).size();
        }
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("meetingCount", meetingCount);
        status.put("scheduleCount", scheduleCount);
        status.put("useHours", Math.round(reservedMillis / 360_000.0) / 10.0f);
        return ApiReply.ok(status);
    }

    /** GET app/device/removeDevice/{deviceId}: the caller stops managing the device. */
    private static ApiReply removeDevice(ApiRequest request) {
        DeviceStore.Device device = managed(request, request.pathLong("deviceId"));
        synchronized (store(request)) {
            device.managerId = null;
        }
        return ApiReply.ok(null);
    }

    /** POST app/device/changeDeviceStatus, body RepairRequest{deviceId, deviceStatus}. */
    private static ApiReply changeDeviceStatus(ApiRequest request) {
        JsonObject json = request.json();
        DeviceStore.Device device = managed(request, ResourceApi.number(json, "deviceId", 0));
        int status = (int) ResourceApi.number(json, "deviceStatus", -1);
        if (status != DeviceStore.STATUS_NORMAL && status != DeviceStore.STATUS_REPAIR) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "Bad device status");
        }
        synchronized (store(request)) {
            device.deviceStatus = status;
        }
        return ApiReply.ok(null);
    }

    private static DeviceStore.Device byRegisterCode(ApiRequest request, String registerCode) {
        DeviceStore.Device device = registerCode == null ? null : store(request).byRegisterCode(registerCode.trim());
        if (device == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "No device has this register code");
        return device;
    }

    /** GET app/device/ifSetPassword/{registerCode}: true when adding the device needs its password. */
    private static ApiReply ifSetPassword(ApiRequest request) {
        DeviceStore.Device device = byRegisterCode(request, request.path("registerCode"));
        return ApiReply.ok(device.password != null);
    }

    /** POST app/device/addDevice, body AddDeviceRequest{password, registerCode}. */
    private static ApiReply addDevice(ApiRequest request) {
        JsonObject json = request.json();
        DeviceStore.Device device = byRegisterCode(request, ResourceApi.text(json, "registerCode", null));
        String password = ResourceApi.text(json, "password", null);
        long userId = request.user().id;
        synchronized (store(request)) {
            if (device.password != null && !device.password.equals(password)) {
                throw ApiReply.failure(ApiReply.CODE_FAIL, "Wrong device password");
            }
            if (device.managerId != null) {
                throw ApiReply.failure(ApiReply.CODE_FAIL, device.managerId == userId
                        ? "You have added this device already" : "The device is managed by another user");
            }
            device.managerId = userId;
        }
        return ApiReply.ok(null);
    }

    // ---- reservations ----

    private static DeviceStore.Schedule schedule(ApiRequest request, long scheduleId) {
        DeviceStore.Schedule schedule = store(request).schedule(scheduleId);
        if (schedule == null || schedule.cancelled) throw ApiReply.failure(ApiReply.CODE_FAIL, "Reservation not found");
        return schedule;
    }

    /** The reservation the caller made (or whose device the caller manages), or a failure. */
    private static DeviceStore.Schedule ownSchedule(ApiRequest request, long scheduleId) {
        DeviceStore.Schedule schedule = schedule(request, scheduleId);
        DeviceStore.Device device = store(request).get(schedule.deviceId);
        long userId = request.user().id;
        boolean manager = device != null && device.managerId != null && device.managerId == userId;
        if (schedule.userId != userId && !manager) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "This is not your reservation");
        }
        return schedule;
    }

    /** POST app/meetingSchedule/myPage, body PageData: the caller's reservations as DeviceInfo. */
    private static ApiReply mySchedules(ApiRequest request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (DeviceStore.Schedule schedule : store(request).schedulesBy(request.user().id)) {
            DeviceStore.Device device = store(request).get(schedule.deviceId);
            Map<String, Object> info = deviceInfo(request, device);
            info.put("id", schedule.id);
            info.put("name", schedule.meetingName);
            info.put("meetingName", schedule.meetingName);
            info.put("meetingStartTime", schedule.meetingStartTime);
            info.put("meetingEndTime", schedule.meetingEndTime);
            items.add(info);
        }
        return ApiReply.ok(ResourceApi.page(request.json(), items));
    }

    /**
     * POST app/meetingSchedule/page, body PageData<DeviceAppointmentRequest{deviceId}>: the
     * device's reservations, earliest first, as DeviceAppointmentData (meetingDate in the
     * "yyyy年MM月dd日" form the app reads the weekday from).
     */
    private static ApiReply devicePage(ApiRequest request) {
        JsonObject json = request.json();
        JsonObject params = ResourceApi.object(json, "params");
        DeviceStore.Device device = device(request, params == null ? 0 : ResourceApi.number(params, "deviceId", 0));
        List<Map<String, Object>> items = new ArrayList<>();
        for (DeviceStore.Schedule schedule : store(request).schedulesOf(device.id)) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("deviceName", device.name);
            data.put("endTime", format(schedule.meetingEndTime, "HH:mm"));
            data.put("id", schedule.id);
            data.put("meetingDate", format(schedule.meetingStartTime, "yyyy年MM月dd日"));
            data.put("meetingEndTime", schedule.meetingEndTime);
            data.put("meetingName", schedule.meetingName);
            data.put("meetingStartTime", schedule.meetingStartTime);
            data.put("startTime", format(schedule.meetingStartTime, "HH:mm"));
            items.add(data);
        }
        return ApiReply.ok(ResourceApi.page(json, items));
    }

    /**
     * POST app/meetingSchedule/findByDeviceAndDate, body DeviceAppointmentRequest{deviceId, date
     * "yyyy-MM-dd"}: the reservations of the device on that day, as DeviceAppointmentDateData.
     */
    private static ApiReply findByDeviceAndDate(ApiRequest request) {
        JsonObject json = request.json();
        DeviceStore.Device device = device(request, ResourceApi.number(json, "deviceId", 0));
        long dayStart = dayStart(ResourceApi.text(json, "date", null));
        long dayEnd = nextDay(dayStart);
        List<Map<String, Object>> items = new ArrayList<>();
        for (DeviceStore.Schedule schedule : store(request).schedulesOf(device.id)) {
            if (schedule.meetingEndTime <= dayStart || schedule.meetingStartTime >= dayEnd) continue;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("startTime", schedule.meetingStartTime);
            data.put("endTime", schedule.meetingEndTime);
            data.put("id", schedule.id);
            items.add(data);
        }
        return ApiReply.ok(items);
    }

    /** Reads the welcome fields of a ReserveMeetingRoomRequest or EditAppointmentRequest. */
    private static void readWelcome(JsonObject json, DeviceStore.Schedule schedule) {
        schedule.welcomeWord = ResourceApi.text(json, "welcomeWord", "");
        schedule.welcomeStartTime = parseTime(ResourceApi.text(json, "welcomeStartTime", null));
        schedule.welcomeEndTime = parseTime(ResourceApi.text(json, "welcomeEndTime", null));
        if (schedule.welcomeStartTime != null && schedule.welcomeEndTime != null
                && schedule.welcomeEndTime <= schedule.welcomeStartTime) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "The welcome must end after it starts");
        }
    }

    private static String requiredMeetingName(JsonObject json) {
        String name = ResourceApi.text(json, "meetingName", null);
        if (name == null || name.trim().isEmpty()) throw ApiReply.failure(ApiReply.CODE_FAIL, "Please enter the meeting name");
        return name.trim();
    }

    /**
     * POST app/meetingSchedule/add, body ReserveMeetingRoomRequest: reserves the room for the
     * range, refused when the range has begun already or overlaps another reservation.
     */
    private static ApiReply reserve(ApiRequest request) {
        JsonObject json = request.json();
        DeviceStore.Device device = device(request, ResourceApi.number(json, "deviceId", 0));
        DeviceStore.Schedule schedule = new DeviceStore.Schedule();
        schedule.deviceId = device.id;
        schedule.userId = request.user().id;
        schedule.meetingName = requiredMeetingName(json);
        Long start = parseTime(ResourceApi.text(json, "meetingStartTime", null));
        Long end = parseTime(ResourceApi.text(json, "meetingEndTime", null));
        if (start == null || end == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "Please choose the meeting time");
        if (end <= start) throw ApiReply.failure(ApiReply.CODE_FAIL, "The meeting must end after it starts");
        if (start < System.currentTimeMillis()) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "This time has passed and cannot be reserved");
        }
        if (device.deviceStatus == DeviceStore.STATUS_REPAIR) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "The device is under repair");
        }
        schedule.meetingStartTime = start;
        schedule.meetingEndTime = end;
        readWelcome(json, schedule);
        synchronized (store(request)) {
            if (store(request).overlapping(device.id, start, end, 0) != null) {
                throw ApiReply.failure(ApiReply.CODE_FAIL, "This time is already reserved");
            }
            store(request).addSchedule(schedule);
        }
        return ApiReply.ok(null);
    }

    /** POST app/meetingSchedule/edit, body EditAppointmentRequest{id, meetingName, welcome...}. */
    private static ApiReply edit(ApiRequest request) {
        JsonObject json = request.json();
        DeviceStore.Schedule schedule = ownSchedule(request, ResourceApi.number(json, "id", 0));
        DeviceStore.Schedule edited = new DeviceStore.Schedule();
        edited.meetingName = requiredMeetingName(json);
        readWelcome(json, edited);
        synchronized (store(request)) {
            schedule.meetingName = edited.meetingName;
            schedule.welcomeWord = edited.welcomeWord;
            schedule.welcomeStartTime = edited.welcomeStartTime;
            schedule.welcomeEndTime = edited.welcomeEndTime;
        }
        return ApiReply.ok(null);
    }

    /** GET app/meetingSchedule/findById/{scheduleId}: the reservation as AppointmentDataResponse. */
    private static ApiReply findById(ApiRequest request) {
        DeviceStore.Schedule schedule = schedule(request, request.pathLong("scheduleId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", schedule.id);
        data.put("meetingEndTime", schedule.meetingEndTime);
        data.put("meetingName", schedule.meetingName);
        data.put("meetingStartTime", schedule.meetingStartTime);
        data.put("welcomeEndTime", schedule.welcomeEndTime);
        data.put("welcomeStartTime", schedule.welcomeStartTime);
        data.put("welcomeWord", schedule.welcomeWord);
        return ApiReply.ok(data);
    }

    /** GET app/meetingSchedule/cancelReserve/{scheduleId}: frees the reserved range. */
    private static ApiReply cancelReserve(ApiRequest request) {
        DeviceStore.Schedule schedule = ownSchedule(request, request.pathLong("scheduleId"));
        synchronized (store(request)) {
            schedule.cancelled = true;
        }
        return ApiReply.ok(null);
    }
}
