/*
 * Stand-in for the app's REST backend: joining the meeting that runs on a board
 * (app/meeting/joinMeeting, body JoinMeetingInfo{serialNumber}, reply JoinMeetingResponse). A board
 * has one running meeting at a time: the first user to join opens it and is its creator; when a
 * classroom or meeting group has begun on the board (app/meeting/classBegin, GroupApi) that one is
 * joined. The board stand-in ends the meeting when the board gets closeMeeting.
 */
package sharehub.stub;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class MeetingApi {

    private MeetingApi() {
    }

    static void register(ApiServer server) {
        server.route("POST", "app/meeting/joinMeeting", MeetingApi::joinMeeting);
    }

    /** A meeting opened on a board by joinMeeting. */
    static final class Meeting {
        long id;
        String name;
        long createUserId;
        GroupStore.Group group;
    }

    /** Running meetings by board serial number, one map per ApiState. */
    private static final Map<ApiState, Map<String, Meeting>> MEETINGS = new java.util.WeakHashMap<>();

    private static Map<String, Meeting> meetings(ApiState state) {
        synchronized (MEETINGS) {
            return MEETINGS.computeIfAbsent(state, s -> new HashMap<>());
        }
    }

    /** The board's running meeting, or null. */
    static Meeting running(ApiState state, String serialNumber) {
        Map<String, Meeting> meetings = meetings(state);
        synchronized (meetings) {
            return meetings.get(serialNumber);
        }
    }

    /**
     * Ends the board's running meeting, so the next join opens a new one; a group that had begun
     * on the board and was joined here is over too.
     */
    static void close(ApiState state, String serialNumber) {
        Map<String, Meeting> meetings = meetings(state);
        Meeting meeting;
        synchronized (meetings) {
            meeting = meetings.remove(serialNumber);
        }
        if (meeting != null && meeting.group != null) {
            synchronized (state.groups()) {
                meeting.group.activityStatus = GroupStore.ACTIVITY_OVER;
            }
        }
    }

    /** POST app/meeting/joinMeeting, body JoinMeetingInfo{serialNumber}. */
    private static ApiReply joinMeeting(ApiRequest request) {
        String serialNumber = ResourceApi.text(request.json(), "serialNumber", "");
        if (serialNumber.isEmpty()) throw ApiReply.failure(ApiReply.CODE_FAIL, "serialNumber is required");
        ApiState state = request.state();
        long userId = request.user().id;
        Map<String, Object> data = new LinkedHashMap<>();
        GroupStore.Group group = runningGroup(state, serialNumber, userId);
        if (group != null) {
            Map<String, Meeting> meetings = meetings(state);
            synchronized (meetings) {
                Meeting meeting = new Meeting();
                meeting.id = group.meetingId;
                meeting.name = group.name;
                meeting.createUserId = group.creatorId;
                meeting.group = group;
                meetings.put(serialNumber, meeting);
            }
            data.put("meetingId", group.meetingId);
            data.put("meetingName", group.name);
            data.put("groupId", group.id);
            data.put("createUserId", group.creatorId);
            data.put("groupType", group.groupType);
        } else {
            Map<String, Meeting> meetings = meetings(state);
            Meeting meeting;
            synchronized (meetings) {
                meeting = meetings.get(serialNumber);
                if (meeting == null) {
                    meeting = new Meeting();
                    meeting.id = state.nextId();
                    DeviceStore.Device device = state.devices().bySerialNumber(serialNumber);
                    BoardServer board = BoardServer.running();
                    meeting.name = device != null ? device.name
                            : board != null && serialNumber.equals(board.serialNumber()) ? board.name() : serialNumber;
                    meeting.createUserId = userId;
                    meetings.put(serialNumber, meeting);
                }
            }
            data.put("meetingId", meeting.id);
            data.put("meetingName", meeting.name);
            data.put("groupId", 0);
            data.put("createUserId", meeting.createUserId);
            data.put("groupType", 0);
        }
        long meetingId = ((Number) data.get("meetingId")).longValue();
        state.records().noteMeeting(meetingId, serialNumber, ((Number) data.get("createUserId")).longValue());
        state.interactions().joinMeeting(meetingId, userId);
        return ApiReply.ok(data);
    }

    /** The user's classroom or meeting group that has begun on the board and not ended, or null. */
    private static GroupStore.Group runningGroup(ApiState state, String serialNumber, long userId) {
        GroupStore groups = state.groups();
        for (int type : new int[]{GroupStore.TYPE_MEETING, GroupStore.TYPE_CLASSROOM}) {
            for (GroupStore.Group group : groups.groupsOf(userId, type)) {
                synchronized (groups) {
                    if (serialNumber.equals(group.serialNumber) && group.activityStatus == GroupStore.ACTIVITY_GOING) {
                        return group;
                    }
                }
            }
        }
        return null;
    }
}
