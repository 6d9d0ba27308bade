/*
 * Stand-in for the app's REST backend: classrooms and meetings (groups) in memory, with their
 * invite codes and members (app/group/... and app/meeting/classBegin). The creator is the teacher
 * (TE); others join as students (ST) and may be made assistants (TA).
 */
package sharehub.stub;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GroupStore {
    /** groupType: 1 meeting, 2 classroom (GROUP_TYPE_MEETING / GROUP_TYPE_CLASSROOM). */
    public static final int TYPE_MEETING = 1;
    public static final int TYPE_CLASSROOM = 2;
    public static final String ROLE_TEACHER = "TE";
    public static final String ROLE_ASSISTANT = "TA";
    public static final String ROLE_STUDENT = "ST";
    /** status of a group: 0 going on, 1 ended. */
    public static final int STATUS_GOING = 0;
    public static final int STATUS_OVER = 1;
    /** activityStatus: 0 a class or meeting is running in it now, 1 none is. */
    public static final int ACTIVITY_GOING = 0;
    public static final int ACTIVITY_OVER = 1;

    public static final class Group {
        public long id;
        public String name = "";
        public int groupType;
        public boolean autoJoinGroup;
        public String inviteCode = "";
        public long creatorId;
        public int status = STATUS_GOING;
        public int activityStatus = ACTIVITY_OVER;
        public String serialNumber = "";
        public long meetingId;
        /** userId to role, in the order they joined. */
        public final Map<Long, String> members = new LinkedHashMap<>();
    }

    private final ApiState state;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Group> groups = new LinkedHashMap<>();

    GroupStore(ApiState state) {
        this.state = state;
    }

    /** A new group with the creator as its teacher and a fresh six-digit invite code. */
    public synchronized Group create(long creatorId, String name, int groupType, boolean autoJoinGroup) {
        Group group = new Group();
        group.id = state.nextId();
        group.name = name;
        group.groupType = groupType;
        group.autoJoinGroup = autoJoinGroup;
        group.creatorId = creatorId;
        do {
            group.inviteCode = String.format("%06d", random.nextInt(1_000_000));
        } while (byInviteCode(group.inviteCode) != null);
        group.members.put(creatorId, ROLE_TEACHER);
        groups.put(group.id, group);
        return group;
    }

    public synchronized Group get(long id) {
        return groups.get(id);
    }

    public synchronized Group byInviteCode(String inviteCode) {
        for (Group group : groups.values()) {
            if (group.inviteCode.equals(inviteCode)) return group;
        }
        return null;
    }

    public synchronized void delete(long id) {
        groups.remove(id);
    }

    /** The user's role in the group, or null when not a member. */
    public synchronized String role(Group group, long userId) {
        return group.members.get(userId);
    }

    /** The groups of this type the user belongs to, newest first. */
    public synchronized List<Group> groupsOf(long userId, int groupType) {
        List<Group> result = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.groupType == groupType && group.members.containsKey(userId)) result.add(0, group);
        }
        return result;
    }

    public synchronized void setRole(Group group, long userId, String role) {
        if (role == null) group.members.remove(userId);
        else group.members.put(userId, role);
    }
}
