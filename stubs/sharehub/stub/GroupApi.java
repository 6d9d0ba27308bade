/*
 * Stand-in for the app's REST backend: the classroom and meeting endpoints (app/group/page,
 * createGroup, updateGroup, getById, deleteGroup, getGroupByInviteCode, joinGroup, getMembers,
 * setMemberFiling, cancelMemberFiling, removeStudent, addStudentByMobile, exitGroup;
 * app/meeting/classBegin), with the JSON shapes of data/http (PageData<GetMeetingOrClassData>,
 * GetMeetingOrClassResponseData, CreateMeetingOrClassData, EditMeetingOrClassRequest,
 * ClassroomMeetingInfoResponse, MeetingOrClassInfo, MembersInfo, SetMemberRequest,
 * AddMembersRequest, StartClassMeetingRequest, StartClassMeetingResponse).
 */
package sharehub.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GroupApi {

    private GroupApi() {
    }

    static void register(ApiServer server) {
        server.route("POST", "app/group/page", GroupApi::page);
        server.route("POST", "app/group/createGroup", GroupApi::createGroup);
        server.route("POST", "app/group/updateGroup", GroupApi::updateGroup);
        server.route("POST", "app/group/getById/{id}", GroupApi::getById);
        server.route("POST", "app/group/deleteGroup/{groupId}", GroupApi::deleteGroup);
        server.route("POST", "app/group/getGroupByInviteCode/{inviteCode}", GroupApi::byInviteCode);
        server.route("POST", "app/group/joinGroup/{groupId}", GroupApi::joinGroup);
        server.route("POST", "app/group/getMembers/{groupId}", GroupApi::getMembers);
        server.route("POST", "app/group/setMemberFiling", request -> changeRole(request,
                GroupStore.ROLE_STUDENT, GroupStore.ROLE_ASSISTANT));
        server.route("POST", "app/group/cancelMemberFiling", request -> changeRole(request,
                GroupStore.ROLE_ASSISTANT, GroupStore.ROLE_STUDENT));
        server.route("POST", "app/group/removeStudent", GroupApi::removeStudent);
        server.route("POST", "app/group/addStudentByMobile", GroupApi::addStudentByMobile);
        server.route("POST", "app/group/exitGroup/{groupId}", GroupApi::exitGroup);
        server.route("POST", "app/meeting/classBegin", GroupApi::classBegin);
    }

    private static GroupStore store(ApiRequest request) {
        return request.state().groups();
    }

    private static GroupStore.Group group(ApiRequest request, long groupId) {
        GroupStore.Group group = store(request).get(groupId);
        if (group == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "Classroom or meeting not found");
        return group;
    }

    /** The group and the caller's role in it; a failure when the caller is not a member. */
    private static String memberRole(ApiRequest request, GroupStore.Group group) {
        String role = store(request).role(group, request.user().id);
        if (role == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "You are not in this classroom or meeting");
        return role;
    }

    /** A failure unless the caller is the group's teacher or an assistant. */
    private static void requireManager(ApiRequest request, GroupStore.Group group) {
        String role = memberRole(request, group);
        if (!GroupStore.ROLE_TEACHER.equals(role) && !GroupStore.ROLE_ASSISTANT.equals(role)) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "Only the teacher or an assistant can do this");
        }
    }

    private static void requireTeacher(ApiRequest request, GroupStore.Group group) {
        if (!GroupStore.ROLE_TEACHER.equals(memberRole(request, group))) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "Only the creator can do this");
        }
    }

    private static String requiredName(JsonObject json, String field) {
        String name = ResourceApi.text(json, field, null);
        if (name == null || name.trim().isEmpty()) throw ApiReply.failure(ApiReply.CODE_FAIL, "Please enter a name");
        return name.trim();
    }

    private static boolean flag(JsonObject json, String field) {
        JsonElement element = json.get(field);
        return element != null && !element.isJsonNull() && element.getAsBoolean();
    }

    /**
     * POST app/group/page, body PageData<GetMeetingOrClassData{groupType, isAdmin, status}>: the
     * caller's groups of that type, newest first; isAdmin keeps only the ones the caller created,
     * status 0 or 1 only the going or ended ones (any other value all of them).
     */
    private static ApiReply page(ApiRequest request) {
        JsonObject json = request.json();
        JsonObject params = ResourceApi.object(json, "params");
        if (params == null) params = new JsonObject();
        int groupType = (int) ResourceApi.number(params, "groupType", GroupStore.TYPE_CLASSROOM);
        boolean isAdmin = flag(params, "isAdmin");
        int status = (int) ResourceApi.number(params, "status", 3);
        long userId = request.user().id;
        List<Map<String, Object>> items = new ArrayList<>();
        for (GroupStore.Group group : store(request).groupsOf(userId, groupType)) {
            String role = store(request).role(group, userId);
            if (isAdmin && !GroupStore.ROLE_TEACHER.equals(role)) continue;
            if ((status == GroupStore.STATUS_GOING || status == GroupStore.STATUS_OVER) && group.status != status) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", group.id);
            item.put("activityStatus", group.activityStatus);
            item.put("inviteCode", group.inviteCode);
            item.put("name", group.name);
            item.put("role", role);
            item.put("serialNumber", group.serialNumber);
            item.put("status", group.status);
            items.add(item);
        }
        return ApiReply.ok(ResourceApi.page(json, items));
    }

    /** POST app/group/createGroup, body CreateMeetingOrClassData{autoJoinGroup, groupType, name}. */
    private static ApiReply createGroup(ApiRequest request) {
        JsonObject json = request.json();
        int groupType = (int) ResourceApi.number(json, "groupType", GroupStore.TYPE_CLASSROOM);
        if (groupType != GroupStore.TYPE_MEETING && groupType != GroupStore.TYPE_CLASSROOM) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "Bad group type");
        }
        store(request).create(request.user().id, requiredName(json, "name"), groupType, flag(json, "autoJoinGroup"));
        return ApiReply.ok(null);
    }

    /** POST app/group/updateGroup, body EditMeetingOrClassRequest{autoJoinGroup, groupId, groupName}. */
    private static ApiReply updateGroup(ApiRequest request) {
        JsonObject json = request.json();
        GroupStore.Group group = group(request, ResourceApi.number(json, "groupId", 0));
        requireTeacher(request, group);
        String name = requiredName(json, "groupName");
        synchronized (store(request)) {
            group.name = name;
            group.autoJoinGroup = flag(json, "autoJoinGroup");
        }
        return ApiReply.ok(null);
    }

    /** POST app/group/getById/{id}: ClassroomMeetingInfoResponse of a group the caller is in. */
    private static ApiReply getById(ApiRequest request) {
        GroupStore.Group group = group(request, request.pathLong("id"));
        memberRole(request, group);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("autoJoinGroup", group.autoJoinGroup);
        info.put("groupType", group.groupType);
        info.put("inviteCode", group.inviteCode);
        info.put("name", group.name);
        info.put("id", group.id);
        return ApiReply.ok(info);
    }

    /** POST app/group/deleteGroup/{groupId}: the creator dissolves the group. */
    private static ApiReply deleteGroup(ApiRequest request) {
        GroupStore.Group group = group(request, request.pathLong("groupId"));
        requireTeacher(request, group);
        store(request).delete(group.id);
        return ApiReply.ok(null);
    }

    /** POST app/group/getGroupByInviteCode/{inviteCode}: the group as MeetingOrClassInfo. */
    private static ApiReply byInviteCode(ApiRequest request) {
        String inviteCode = request.path("inviteCode");
        GroupStore.Group group = inviteCode == null ? null : store(request).byInviteCode(inviteCode.trim());
        if (group == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "No classroom or meeting has this invite code");
        ApiState.User teacher = request.state().user(group.creatorId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", group.id);
        info.put("groupName", group.name);
        info.put("teacherName", teacher == null ? "" : teacher.nickName);
        synchronized (store(request)) {
            info.put("membersCount", group.members.size());
        }
        info.put("groupType", group.groupType);
        return ApiReply.ok(info);
    }

    /** POST app/group/joinGroup/{groupId}: the caller joins as a student. */
    private static ApiReply joinGroup(ApiRequest request) {
        GroupStore.Group group = group(request, request.pathLong("groupId"));
        long userId = request.user().id;
        synchronized (store(request)) {
            if (store(request).role(group, userId) != null) {
                throw ApiReply.failure(ApiReply.CODE_FAIL, "You are in this classroom or meeting already");
            }
            store(request).setRole(group, userId, GroupStore.ROLE_STUDENT);
        }
        return ApiReply.ok(null);
    }

    /** POST app/group/getMembers/{groupId}: every member as MembersInfo. */
    private static ApiReply getMembers(ApiRequest request) {
        GroupStore.Group group = group(request, request.pathLong("groupId"));
        memberRole(request, group);
        Map<Long, String> members;
        synchronized (store(request)) {
            members = new LinkedHashMap<>(group.members);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<Long, String> member : members.entrySet()) {
            ApiState.User user = request.state().user(member.getKey());
            if (user == null) continue;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("avatarUrl", user.avatarUrl);
            info.put("role", member.getValue());
            info.put("userId", user.id);
            info.put("nickName", user.nickName);
            items.add(info);
        }
        return ApiReply.ok(items);
    }

    /** The group and member of a SetMemberRequest{groupId, userId} the caller may manage. */
    private static GroupStore.Group managedGroup(ApiRequest request, JsonObject json) {
        GroupStore.Group group = group(request, ResourceApi.number(json, "groupId", 0));
        requireManager(request, group);
        return group;
    }

    /** setMemberFiling (student to assistant) and cancelMemberFiling (assistant to student). */
    private static ApiReply changeRole(ApiRequest request, String from, String to) {
        JsonObject json = request.json();
        GroupStore.Group group = managedGroup(request, json);
        long userId = ResourceApi.number(json, "userId", 0);
        synchronized (store(request)) {
            if (!from.equals(store(request).role(group, userId))) {
                throw ApiReply.failure(ApiReply.CODE_FAIL, GroupStore.ROLE_STUDENT.equals(from)
                        ? "Only a student can be made an assistant" : "This member is not an assistant");
            }
            store(request).setRole(group, userId, to);
        }
        return ApiReply.ok(null);
    }

    /** POST app/group/removeStudent, body SetMemberRequest: a member other than the creator leaves. */
    private static ApiReply removeStudent(ApiRequest request) {
        JsonObject json = request.json();
        GroupStore.Group group = managedGroup(request, json);
        long userId = ResourceApi.number(json, "userId", 0);
        synchronized (store(request)) {
            String role = store(request).role(group, userId);
            if (role == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "This user is not a member");
            if (GroupStore.ROLE_TEACHER.equals(role)) throw ApiReply.failure(ApiReply.CODE_FAIL, "The creator cannot be removed");
            store(request).setRole(group, userId, null);
        }
        return ApiReply.ok(null);
    }

    /**
     * POST app/group/addStudentByMobile, body AddMembersRequest{groupId, mobiles}: the numbers,
     * separated by commas, join as students (a number nobody uses yet signs up its user).
     */
    private static ApiReply addStudentByMobile(ApiRequest request) {
        JsonObject json = request.json();
        GroupStore.Group group = managedGroup(request, json);
        List<String> mobiles = new ArrayList<>();
        for (String mobile : ResourceApi.text(json, "mobiles", "").split(",")) {
            mobile = mobile.trim();
            if (mobile.isEmpty()) continue;
            if (!mobile.matches("1\\d{10}")) throw ApiReply.failure(ApiReply.CODE_FAIL, "Bad phone number: " + mobile);
            mobiles.add(mobile);
        }
        if (mobiles.isEmpty()) throw ApiReply.failure(ApiReply.CODE_FAIL, "Please enter phone numbers");
        for (String mobile : mobiles) {
            ApiState.User user = request.state().userForMobile(mobile);
            synchronized (store(request)) {
                if (store(request).role(group, user.id) == null) {
                    store(request).setRole(group, user.id, GroupStore.ROLE_STUDENT);
                }
            }
        }
        return ApiReply.ok(null);
    }

    /** POST app/group/exitGroup/{groupId}: the caller leaves (the creator cannot). */
    private static ApiReply exitGroup(ApiRequest request) {
        GroupStore.Group group = group(request, request.pathLong("groupId"));
        String role = memberRole(request, group);
        if (GroupStore.ROLE_TEACHER.equals(role)) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "The creator cannot leave; dissolve it instead");
        }
        store(request).setRole(group, request.user().id, null);
        return ApiReply.ok(null);
    }

    /**
     * POST app/meeting/classBegin, body StartClassMeetingRequest{groupId, meetingId, serialNumber}:
     * the group's class or meeting starts in the board meeting; its members are expected there,
     * the meeting's phones get "classBegin", and the reply is StartClassMeetingResponse.
     */
    private static ApiReply classBegin(ApiRequest request) {
        JsonObject json = request.json();
        GroupStore.Group group = group(request, ResourceApi.number(json, "groupId", 0));
        requireManager(request, group);
        long meetingId = ResourceApi.number(json, "meetingId", 0);
        if (meetingId == 0) meetingId = request.state().nextId();
        String serialNumber = ResourceApi.text(json, "serialNumber", "");
        List<Long> members;
        synchronized (store(request)) {
            group.activityStatus = GroupStore.ACTIVITY_GOING;
            group.meetingId = meetingId;
            group.serialNumber = serialNumber;
            members = new ArrayList<>(group.members.keySet());
        }
        long userId = request.user().id;
        request.state().records().noteMeeting(meetingId, serialNumber, userId);
        request.state().records().noteGroup(meetingId, group.id);
        InteractionStore interactions = request.state().interactions();
        for (long member : members) {
            if (member != userId) interactions.expectInMeeting(meetingId, member);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("meetingId", meetingId);
        data.put("groupId", group.id);
        data.put("groupType", group.groupType);
        data.put("serialNumber", serialNumber);
        data.put("inviteCode", group.inviteCode);
        data.put("name", group.name);
        interactions.push(meetingId, 0, InteractionStore.message("classBegin", data));
        return ApiReply.ok(data);
    }
}
