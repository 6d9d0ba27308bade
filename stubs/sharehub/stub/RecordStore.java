/*
 * Stand-in for the app's REST backend: the meeting records in memory. A record is a meeting held
 * on a board: every meeting a phone joined or that has interactions (InteractionStore), with the
 * board and the classroom or meeting group noted here when known (app/meeting/classBegin notes
 * both; the board meeting stand-in may note the board with noteMeeting). Also the record share
 * links (app/meetingRecordShare/add).
 */
package sharehub.stub;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecordStore {

    /** What a record shows of its meeting besides the interactions. */
    public static final class Meeting {
        public long id;
        public String serialNumber = "";
        /** The user who held it (0 while unknown). */
        public long creatorId;
        /** The classroom or meeting group it belongs to (0 for none). */
        public long groupId;
        public long startTime;
    }

    /** A share link of a record. */
    public static final class Share {
        public String keyId = "";
        public String password = "";
        public long interactId;
        public boolean ifPrivate;
        /** When the link stops working (0 = never). */
        public long expiresAt;
        public long userId;
    }

    private final ApiState state;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Meeting> meetings = new LinkedHashMap<>();
    private final Set<Long> deleted = new HashSet<>();
    private final Map<String, Share> shares = new LinkedHashMap<>();

    RecordStore(ApiState state) {
        this.state = state;
    }

    /** Notes the board (when not empty) and the holder (when not yet known) of a meeting. */
    public synchronized Meeting noteMeeting(long meetingId, String serialNumber, long creatorId) {
        Meeting meeting = meetings.computeIfAbsent(meetingId, id -> {
            Meeting created = new Meeting();
            created.id = id;
            created.startTime = System.currentTimeMillis();
            return created;
        });
        if (serialNumber != null && !serialNumber.isEmpty()) meeting.serialNumber = serialNumber;
        if (meeting.creatorId == 0) meeting.creatorId = creatorId;
        return meeting;
    }

    public synchronized void noteGroup(long meetingId, long groupId) {
        noteMeeting(meetingId, null, 0).groupId = groupId;
    }

    /**
     * Every meeting that is not deleted, newest first. A meeting known only from its interactions
     * takes its board, holder and start from them.
     */
    public List<Meeting> meetings() {
        InteractionStore interactions = state.interactions();
        Map<Long, List<InteractionStore.Interaction>> byMeeting = new LinkedHashMap<>();
        Map<Long, List<ApiState.User>> attendees = new LinkedHashMap<>();
        for (long id : interactions.meetingIds()) {
            byMeeting.put(id, interactions.ofMeeting(id, null));
            attendees.put(id, interactions.attendees(id));
        }
        synchronized (this) {
            for (Map.Entry<Long, List<InteractionStore.Interaction>> entry : byMeeting.entrySet()) {
                if (meetings.containsKey(entry.getKey())) continue;
                Meeting meeting = noteMeeting(entry.getKey(), null, 0);
                long start = Long.MAX_VALUE;
                for (InteractionStore.Interaction interaction : entry.getValue()) {
                    start = Math.min(start, interaction.startTime);
                    if (meeting.serialNumber.isEmpty() && interaction.serialNumber != null) {
                        meeting.serialNumber = interaction.serialNumber;
                    }
                    if (meeting.creatorId == 0 && interaction.createUserId > 0) meeting.creatorId = interaction.createUserId;
                }
                if (start != Long.MAX_VALUE) meeting.startTime = start;
                List<ApiState.User> users = attendees.get(entry.getKey());
                if (meeting.creatorId == 0 && !users.isEmpty()) meeting.creatorId = users.get(0).id;
            }
            List<Meeting> result = new ArrayList<>();
            for (Meeting meeting : meetings.values()) {
                if (!deleted.contains(meeting.id)) result.add(0, meeting);
            }
            result.sort((a, b) -> Long.compare(b.startTime, a.startTime));
            return result;
        }
    }

    /** The meeting of a record that is not deleted, or null. */
    public Meeting meeting(long meetingId) {
        for (Meeting meeting : meetings()) {
            if (meeting.id == meetingId) return meeting;
        }
        return null;
    }

    /** The meetings held on the board with this serial number. */
    public List<Meeting> meetingsOnDevice(String serialNumber) {
        List<Meeting> result = new ArrayList<>();
        for (Meeting meeting : meetings()) {
            if (!serialNumber.isEmpty() && serialNumber.equals(meeting.serialNumber)) result.add(meeting);
        }
        return result;
    }

    public synchronized void delete(long meetingId) {
        deleted.add(meetingId);
    }

    /** A new link for the record, with a fresh key (and the password, when private). */
    public synchronized Share share(long userId, long interactId, boolean ifPrivate, String password, long expiresAt) {
        Share share = new Share();
        do {
            share.keyId = Long.toString(Math.abs(random.nextLong()) % 2_176_782_336L, 36);
        } while (share.keyId.isEmpty() || shares.containsKey(share.keyId));
        share.userId = userId;
        share.interactId = interactId;
        share.ifPrivate = ifPrivate;
        share.password = ifPrivate ? password : "";
        share.expiresAt = expiresAt;
        shares.put(share.keyId, share);
        return share;
    }

    public synchronized Share shareByKey(String keyId) {
        return shares.get(keyId);
    }
}
