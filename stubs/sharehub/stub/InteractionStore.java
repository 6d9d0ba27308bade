/*
 * Stand-in for the app's REST backend: the interactions of meetings in memory (sign-in,
 * rush-to-answer, select-person, vote, questionnaire and released files), who attends each
 * meeting, and who took part in each interaction with what answer. Every change that the real
 * server announces goes to the meeting's phones through the cloud-socket hook
 * (setMeetingPusher), as the ServerResponse JSON of data/serversocket.
 */
package sharehub.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InteractionStore {
    /** activityType of an interaction: 2 an interaction (see interactType), 3 a released file. */
    public static final int ACTIVITY_INTERACTION = 2;
    public static final int ACTIVITY_FILE = 3;
    /** interactType: 1 sign-in, 2 rush-to-answer, 3 select-person, 4 vote, 5 questionnaire. */
    public static final int TYPE_SIGN = 1;
    public static final int TYPE_QUICKFIRE = 2;
    public static final int TYPE_EXTRACT = 3;
    public static final int TYPE_VOTE = 4;
    public static final int TYPE_SURVEY = 5;
    /** interactStatus: 0 running, 1 over. */
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_OVER = 1;
    /** createUserId of the interactions the server itself starts (the sign-in of a meeting). */
    public static final long CREATED_BY_SERVER = -1;
    /** signatureType of a sign-in record: 0 remaining, 1 lecture mode, 2 signed in, 3 all; 4 cleared. */
    public static final int SIGN_REMAINING = 0;
    public static final int SIGN_NORMAL = 2;

    /**
     * The cloud socket's side: sends one ServerResponse message (msg, code, action and the
     * action's data) to every phone in the meeting except the user skipUserId (0 skips nobody).
     * The cloud-socket stand-in sets it; without one, changes are only kept here.
     */
    public interface MeetingPusher {
        void push(long meetingId, long skipUserId, Map<String, Object> message);
    }

    private static volatile MeetingPusher meetingPusher;

    public static void setMeetingPusher(MeetingPusher pusher) {
        meetingPusher = pusher;
    }

    /** One user's part in an interaction. */
    public static final class Attend {
        public final long userId;
        public boolean hit;
        public String answer;
        public int signatureType;
        public int round;
        public final long time = System.currentTimeMillis();
        /** Questionnaire answers by question id: option ids, or {surveyOptionId, answer} pairs. */
        public final Map<Long, List<Map<String, Object>>> surveyAnswers = new LinkedHashMap<>();

        Attend(long userId) {
            this.userId = userId;
        }
    }

    /** One interaction of a meeting; detail() gives its InteractionDetail JSON. */
    public static final class Interaction {
        public long id;
        public long meetingId;
        public String serialNumber = "";
        public long createUserId;
        public String createUsername = "";
        public int activityType = ACTIVITY_INTERACTION;
        public int interactType;
        public int interactStatus = STATUS_RUNNING;
        public String name = "";
        public String content = "";
        public JsonObject attach;
        public String answer = "";
        public long startTime;
        public long endTime;
        public int optionCount;
        public int optionType;
        public int voteType;
        public boolean anonymous;
        /** Rush-to-answer: how many may answer each round, how many over all rounds, the round. */
        public int personCount;
        public int personTotalCount;
        public int round;
        public JsonArray surveyQuestions;
        public final List<Attend> attends = new ArrayList<>();

        Attend attendOf(long userId) {
            for (Attend attend : attends) {
                if (attend.userId == userId) return attend;
            }
            return null;
        }
    }

    private final ApiState state;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Interaction> interactions = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> attendees = new LinkedHashMap<>();

    InteractionStore(ApiState state) {
        this.state = state;
    }

    // ---- meetings ----

    /**
     * A phone's user joins the meeting (the cloud-socket or meeting stand-in calls this when a phone
     * connects): they can be picked, count in totals, and are signed in.
     */
    public synchronized void joinMeeting(long meetingId, long userId) {
        attendees.computeIfAbsent(meetingId, id -> new LinkedHashSet<>()).add(userId);
        Interaction sign = signIn(meetingId);
        Attend attend = sign.attendOf(userId);
        if (attend == null) {
            attend = new Attend(userId);
            sign.attends.add(attend);
            attend.signatureType = SIGN_NORMAL;
        } else if (attend.signatureType == SIGN_REMAINING) {
            attend.signatureType = SIGN_NORMAL;
        }
    }

    /** A user the meeting expects who has not come (yet): listed as remaining in the sign-in. */
    public synchronized void expectInMeeting(long meetingId, long userId) {
        Interaction sign = signIn(meetingId);
        if (sign.attendOf(userId) == null) {
            Attend attend = new Attend(userId);
            attend.signatureType = SIGN_REMAINING;
            sign.attends.add(attend);
        }
    }

    /** The users in the meeting, in the order they came. */
    public synchronized List<ApiState.User> attendees(long meetingId) {
        List<ApiState.User> result = new ArrayList<>();
        for (long id : attendees.getOrDefault(meetingId, new LinkedHashSet<>())) {
            ApiState.User user = state.user(id);
            if (user != null) result.add(user);
        }
        return result;
    }

    /** Every meeting a phone has joined or that has interactions, in the order first seen. */
    public synchronized Set<Long> meetingIds() {
        Set<Long> ids = new LinkedHashSet<>(attendees.keySet());
        for (Interaction interaction : interactions.values()) ids.add(interaction.meetingId);
        return ids;
    }

    /**
     * The meeting's sign-in interaction, made by the server the first time it is needed. It bears
     * the meeting's id: the meeting room asks for its sign-in list (getInteractDetail) by that id.
     */
    private Interaction signIn(long meetingId) {
        for (Interaction interaction : interactions.values()) {
            if (interaction.meetingId == meetingId && interaction.interactType == TYPE_SIGN) return interaction;
        }
        Interaction sign = new Interaction();
        sign.id = meetingId;
        sign.meetingId = meetingId;
        sign.interactType = TYPE_SIGN;
        sign.name = "签到";
        sign.createUserId = CREATED_BY_SERVER;
        sign.startTime = System.currentTimeMillis();
        interactions.put(sign.id, sign);
        return sign;
    }

    /** Moves sign-in records to signatureType: one user's, or (userId null) every remaining one. */
    public synchronized void updateSignatureType(long meetingId, int signatureType, Long userId) {
        for (Attend attend : signIn(meetingId).attends) {
            if (userId == null ? attend.signatureType == SIGN_REMAINING : attend.userId == userId) {
                attend.signatureType = signatureType;
            }
        }
    }

    // ---- interactions ----

    /** Stores a new interaction with a fresh id, started now. */
    public synchronized Interaction add(Interaction interaction) {
        interaction.id = state.nextId();
        interaction.startTime = System.currentTimeMillis();
        interactions.put(interaction.id, interaction);
        return interaction;
    }

    public synchronized Interaction get(long id) {
        return interactions.get(id);
    }

    /** The meeting's interactions, newest first, optionally of one status only. */
    public synchronized List<Interaction> ofMeeting(long meetingId, Integer interactStatus) {
        List<Interaction> result = new ArrayList<>();
        for (Interaction interaction : interactions.values()) {
            if (interaction.meetingId != meetingId) continue;
            if (interactStatus != null && interaction.interactStatus != interactStatus) continue;
            result.add(0, interaction);
        }
        return result;
    }

    /** Ends the interaction and tells the meeting. */
    public void over(Interaction interaction) {
        synchronized (this) {
            interaction.interactStatus = STATUS_OVER;
            interaction.endTime = System.currentTimeMillis();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("interactId", interaction.id);
        push(interaction.meetingId, 0, message("overInteract", data));
    }

    /**
     * Picks one user at random among the meeting's attendees who are not its creator and not picked
     * yet; null when nobody is left.
     */
    public synchronized Attend pickAtRandom(Interaction interaction) {
        List<Long> candidates = new ArrayList<>();
        for (long id : attendees.getOrDefault(interaction.meetingId, new LinkedHashSet<>())) {
            Attend attend = interaction.attendOf(id);
            if (id != interaction.createUserId && (attend == null || !attend.hit)) candidates.add(id);
        }
        if (candidates.isEmpty()) return null;
        return pick(interaction, candidates.get(random.nextInt(candidates.size())), true);
    }

    /** Marks the user picked (or not), keeping one record per user. */
    public synchronized Attend pick(Interaction interaction, long userId, boolean hit) {
        Attend attend = interaction.attendOf(userId);
        if (attend == null) {
            attend = new Attend(userId);
            interaction.attends.add(attend);
        }
        attend.hit = hit;
        return attend;
    }

    /**
     * The user answers the current round of a rush-to-answer: the first personCount of the round
     * hit. Answering twice in a round gives the first result again.
     */
    public synchronized Attend answerQuickfire(Interaction interaction, long userId) {
        int hits = 0;
        for (Attend attend : interaction.attends) {
            if (attend.round != interaction.round) continue;
            if (attend.userId == userId) return attend;
            if (attend.hit) hits++;
        }
        Attend attend = new Attend(userId);
        attend.round = interaction.round;
        attend.hit = hits < interaction.personCount;
        interaction.attends.add(attend);
        return attend;
    }

    /** Starts another round of the rush-to-answer; everyone may answer again. */
    public synchronized void restartQuickfire(Interaction interaction) {
        interaction.round++;
        interaction.personTotalCount += interaction.personCount;
    }

    /** The user's vote (or a new one replacing it). */
    public synchronized Attend vote(Interaction interaction, long userId, String answer) {
        Attend attend = interaction.attendOf(userId);
        if (attend == null) {
            attend = new Attend(userId);
            interaction.attends.add(attend);
        }
        attend.answer = answer;
        return attend;
    }

    /**
     * Releases a questionnaire in the meeting (its questions made on the questionnaire web page:
     * surveyQuestions in the InteractionDetail JSON form) and tells the meeting.
     */
    public Interaction releaseSurvey(long meetingId, ApiState.User creator, String serialNumber, String name,
                                     JsonArray surveyQuestions) {
        Interaction survey = new Interaction();
        survey.meetingId = meetingId;
        survey.serialNumber = serialNumber;
        survey.createUserId = creator.id;
        survey.createUsername = creator.nickName;
        survey.interactType = TYPE_SURVEY;
        survey.name = name;
        survey.surveyQuestions = surveyQuestions;
        add(survey);
        release(survey, "releaseSurvey");
        return survey;
    }

    /**
     * One user's answers to a questionnaire, as the questionnaire web page submits them: per
     * question id, the chosen option ids ({"surveyOptionId": id}) or the written answers
     * ({"surveyOptionId": id, "answer": text}; a score is written as its number).
     */
    public synchronized void answerSurvey(Interaction survey, long userId, Map<Long, List<Map<String, Object>>> answers) {
        Attend attend = survey.attendOf(userId);
        if (attend == null) {
            attend = new Attend(userId);
            survey.attends.add(attend);
        }
        attend.surveyAnswers.putAll(answers);
    }

    /** The question (an element of surveyQuestions) with this id and its interaction, or null. */
    public synchronized Object[] question(long questionId) {
        for (Interaction interaction : interactions.values()) {
            if (interaction.surveyQuestions == null) continue;
            for (int i = 0; i < interaction.surveyQuestions.size(); i++) {
                JsonObject question = interaction.surveyQuestions.get(i).getAsJsonObject();
                if (question.get("id").getAsLong() == questionId) return new Object[]{interaction, question};
            }
        }
        return null;
    }

    /** The score question holding the option with this id and its interaction, or null. */
    public synchronized Object[] questionOfOption(long optionId) {
        for (Interaction interaction : interactions.values()) {
            if (interaction.surveyQuestions == null) continue;
            for (int i = 0; i < interaction.surveyQuestions.size(); i++) {
                JsonObject question = interaction.surveyQuestions.get(i).getAsJsonObject();
                JsonArray options = question.getAsJsonArray("surveyOptions");
                if (options == null) continue;
                for (int j = 0; j < options.size(); j++) {
                    if (options.get(j).getAsJsonObject().get("id").getAsLong() == optionId) {
                        return new Object[]{interaction, question};
                    }
                }
            }
        }
        return null;
    }

    // ---- JSON of data/http and data/serversocket ----

    /** UserData{avatarUrl, id, nickName}. */
    public Map<String, Object> userData(long userId) {
        ApiState.User user = state.user(userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatarUrl", user != null ? user.avatarUrl : "");
        data.put("id", userId);
        data.put("nickName", user != null ? user.nickName : "");
        return data;
    }

    /** InteractionDetail. */
    public synchronized Map<String, Object> detail(Interaction interaction) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("activityType", interaction.activityType);
        data.put("anonymous", interaction.anonymous);
        data.put("answer", interaction.answer);
        if (interaction.attach != null) data.put("attachVo", interaction.attach);
        data.put("content", interaction.content);
        data.put("endTime", interaction.endTime);
        data.put("id", interaction.id);
        data.put("interactStatus", interaction.interactStatus);
        data.put("interactType", interaction.interactType);
        data.put("name", interaction.name);
        data.put("startTime", interaction.startTime);
        if (interaction.surveyQuestions != null) data.put("surveyQuestions", interaction.surveyQuestions);
        data.put("optionCount", interaction.optionCount);
        data.put("optionType", interaction.optionType);
        data.put("voteType", interaction.voteType);
        return data;
    }

    /** StartInteractionResponse, also the data of a release push (InteractionData). */
    public synchronized Map<String, Object> summary(Interaction interaction) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("activityType", interaction.activityType);
        data.put("createUserId", interaction.createUserId);
        data.put("createUsername", interaction.createUsername);
        data.put("createUserName", interaction.createUsername);
        data.put("interactId", interaction.id);
        data.put("interactStatus", interaction.interactStatus);
        data.put("interactType", interaction.interactType);
        data.put("name", interaction.name);
        data.put("personCount", interaction.personCount);
        data.put("personTotalCount", interaction.personTotalCount);
        data.put("startTime", interaction.startTime);
        return data;
    }

    /** JoinInteractionResponse of one record (SelectPersonResponse has the same keys). */
    public synchronized Map<String, Object> join(Interaction interaction, Attend attend) {
        Map<String, Object> interactVo = new LinkedHashMap<>();
        interactVo.put("interactStatus", interaction.interactStatus);
        interactVo.put("meetingId", interaction.meetingId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appUserVo", userData(attend.userId));
        data.put("hit", attend.hit);
        data.put("interactVo", interactVo);
        data.put("signatureType", attend.signatureType);
        return data;
    }

    /** JoinInteractionData, the data of a join push. */
    public synchronized Map<String, Object> joinPush(Interaction interaction, Attend attend) {
        Map<String, Object> interactVo = new LinkedHashMap<>();
        interactVo.put("activityType", interaction.activityType);
        interactVo.put("id", interaction.id);
        interactVo.put("interactStatus", interaction.interactStatus);
        interactVo.put("interactType", interaction.interactType);
        interactVo.put("name", interaction.name);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appUserVo", userData(attend.userId));
        data.put("hit", attend.hit);
        data.put("interactVo", interactVo);
        return data;
    }

    /** A ServerResponse message: {msg, code, action, data}. */
    public static Map<String, Object> message(String action, Object data) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("msg", "success");
        message.put("code", 0);
        message.put("action", action);
        message.put("current", System.currentTimeMillis());
        if (data != null) message.put("data", data);
        return message;
    }

    /** Tells the meeting's other phones about a new interaction (releaseVote, releaseQuickfire, ...). */
    public void release(Interaction interaction, String action) {
        push(interaction.meetingId, interaction.createUserId, message(action, summary(interaction)));
    }

    public void push(long meetingId, long skipUserId, Map<String, Object> message) {
        MeetingPusher pusher = meetingPusher;
        if (pusher != null) pusher.push(meetingId, skipUserId, message);
    }
}
