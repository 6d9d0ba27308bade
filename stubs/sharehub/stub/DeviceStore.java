/*
 * Stand-in for the app's REST backend: the devices (boards in meeting rooms) in memory, who
 * manages each, and the room reservations made on them (app/device/... and
 * app/meetingSchedule/...). A board is known by its register code before anyone adds it.
 */
package sharehub.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceStore {
    /** deviceStatus: 0 normal, 1 under repair (DEVICE_STATUS_NORMAL / DEVICE_STATUS_REPAIR). */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_REPAIR = 1;
    /** meetingRoomStatus: 0 free, 1 a reservation is running now. */
    public static final int ROOM_FREE = 0;
    public static final int ROOM_IN_MEETING = 1;

    /** A board; the password (null when none is set) is asked when the device is added. */
    public static final class Device {
        public long id;
        public String name = "";
        public String serialNumber = "";
        public String registerCode = "";
        public String password;
        public int deviceStatus = STATUS_NORMAL;
        /** The user who added it, or null while nobody manages it. */
        public Long managerId;
    }

    /** A reservation of a device's room; times are epoch milliseconds. */
    public static final class Schedule {
        public long id;
        public long deviceId;
        public long userId;
        public String meetingName = "";
        public long meetingStartTime;
        public long meetingEndTime;
        public String welcomeWord = "";
        public Long welcomeStartTime;
        public Long welcomeEndTime;
        public boolean cancelled;
    }

    private final ApiState state;
    private final Map<Long, Device> devices = new LinkedHashMap<>();
    private final Map<Long, Schedule> schedules = new LinkedHashMap<>();

    DeviceStore(ApiState state) {
        this.state = state;
        addBoard("Meeting room 1", "SHB0001", "100001", null);
        addBoard("Meeting room 2", "SHB0002", "100002", "123456");
    }

    /** A board that can be added with registerCode (and password, when not null). */
    public synchronized Device addBoard(String name, String serialNumber, String registerCode, String password) {
        Device device = new Device();
        device.id = state.nextId();
        device.name = name;
        device.serialNumber = serialNumber;
        device.registerCode = registerCode;
        device.password = password;
        devices.put(device.id, device);
        return device;
    }

    public synchronized Device get(long id) {
        return devices.get(id);
    }

    public synchronized Device byRegisterCode(String registerCode) {
        for (Device device : devices.values()) {
            if (device.registerCode.equals(registerCode)) return device;
        }
        return null;
    }

    public synchronized Device bySerialNumber(String serialNumber) {
        for (Device device : devices.values()) {
            if (device.serialNumber.equals(serialNumber)) return device;
        }
        return null;
    }

    /** The devices the user manages, in the order they were added to the server. */
    public synchronized List<Device> managedBy(long userId) {
        List<Device> result = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.managerId != null && device.managerId == userId) result.add(device);
        }
        return result;
    }

    public synchronized Schedule schedule(long id) {
        return schedules.get(id);
    }

    /** The device's reservations that are not cancelled, earliest first. */
    public synchronized List<Schedule> schedulesOf(long deviceId) {
        List<Schedule> result = new ArrayList<>();
        for (Schedule schedule : schedules.values()) {
            if (schedule.deviceId == deviceId && !schedule.cancelled) result.add(schedule);
        }
        result.sort(Comparator.comparingLong((Schedule s) -> s.meetingStartTime));
        return result;
    }

    /** The user's reservations that are not cancelled, earliest first. */
    public synchronized List<Schedule> schedulesBy(long userId) {
        List<Schedule> result = new ArrayList<>();
        for (Schedule schedule : schedules.values()) {
            if (schedule.userId == userId && !schedule.cancelled) result.add(schedule);
        }
        result.sort(Comparator.comparingLong((Schedule s) -> s.meetingStartTime));
        return result;
    }

    /** The reservation of the device that overlaps [start, end), or null when the range is free. */
    public synchronized Schedule overlapping(long deviceId, long start, long end, long skipId) {
        for (Schedule schedule : schedulesOf(deviceId)) {
            if (schedule.id == skipId) continue;
            if (schedule.meetingStartTime < end && start < schedule.meetingEndTime) return schedule;
        }
        return null;
    }

    public synchronized Schedule addSchedule(Schedule schedule) {
        schedule.id = state.nextId();
        schedules.put(schedule.id, schedule);
        return schedule;
    }

    /** 1 while one of the device's reservations is running at the given time, else 0. */
    public synchronized int roomStatus(long deviceId, long now) {
        for (Schedule schedule : schedulesOf(deviceId)) {
            if (schedule.meetingStartTime <= now && now < schedule.meetingEndTime) return ROOM_IN_MEETING;
        }
        return ROOM_FREE;
    }
}
