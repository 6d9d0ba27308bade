/*
 * Stand-in for the app's REST backend: the interaction endpoints (app/interact/..., and
 * app/meeting/updateSignatureType) that release, run, join, stop and list the interactions of a
 * meeting, with the JSON shapes of data/http (StartVoteRequest, StartInteractionInfo,
 * StartLibraryInteractionRequest, ReleaseFileRequest, InteractionDetail, JoinInteractionResponse,
 * SelectPersonResponse, VoteDetailResponse, VoteJoinListResponse, the questionnaire statistics,
 * PageDataResponse<GetInteractionResponse>). State is in InteractionStore; what the real server
 * pushes goes out through InteractionStore's meeting pusher.
 */
package sharehub.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InteractionApi {
    private InteractionApi() {
    }

    static void register(ApiServer server) {
        server.route("POST", "app/interact/releaseVote", InteractionApi::releaseVote);
        server.route("POST", "app/interact/releaseQuickfire", InteractionApi::releaseQuickfire);
        server.route("POST", "app/interact/releaseExtract", InteractionApi::releaseExtract);
        server.route("POST", "app/interact/releaseFromResource", InteractionApi::releaseFromResource);
        server.route("POST", "app/interact/releaseFile", InteractionApi::releaseFile);
        server.route("POST", "app/interact/findById/{interactId}", InteractionApi::findById);
        server.route("GET", "app/interact/getInteractDetail/{interactId}", InteractionApi::getInteractDetail);
        server.route("GET", "app/interact/startExtract/{serialNumber}/{interactId}", InteractionApi::startExtract);
        server.route("POST", "app/interact/clearExtract", InteractionApi::clearExtract);
        server.route("POST", "app/interact/cancelExtract", request -> extract(request, false));
        server.route("POST", "app/interact/manualExtract", request -> extract(request, true));
        server.route("GET", "app/interact/getAttendUserList/{meetingId}", InteractionApi::getAttendUserList);
        server.route("GET", "app/interact/restartQuickfire/{serialNumber}/{interactId}", InteractionApi::restartQuickfire);
        server.route("GET", "app/interact/attendQuickfire/{serialNumber}/{interactId}", InteractionApi::attendQuickfire);
        server.route("GET", "app/interact/overInteract/{serialNumber}/{interactId}", InteractionApi::overInteract);
        server.route("GET", "app/interact/getVoteDetail/{interactId}", InteractionApi::getVoteDetail);
        server.route("POST", "app/interact/attendVote", InteractionApi::attendVote);
        server.route("POST", "app/interact/setRightAnswer", InteractionApi::setRightAnswer);
        server.route("GET", "app/interact/getAttendUsers/{interactId}", InteractionApi::getAttendUsers);
        server.route("GET", "app/interact/getSurveySelectStats/{questionId}", InteractionApi::getSurveySelectStats);
        server.route("GET", "app/interact/getSurveyFillStats/{questionId}", InteractionApi::getSurveyFillStats);
        server.route("GET", "app/interact/getSurveyGradeStats/{optionId}", InteractionApi::getSurveyGradeStats);
        server.route("POST", "app/interact/getAllInteractPage", InteractionApi::getAllInteractPage);
        server.route("POST", "app/meeting/updateSignatureType", InteractionApi::updateSignatureType);
    }

    private static InteractionStore store(ApiRequest request) {
        return request.state().interactions();
    }

    private static InteractionStore.Interaction interaction(ApiRequest request, long id) {
        InteractionStore.Interaction interaction = store(request).get(id);
        if (interaction == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "no such interaction");
        return interaction;
    }

    private static InteractionStore.Interaction running(ApiRequest request, long id) {
        InteractionStore.Interaction interaction = interaction(request, id);
        if (interaction.interactStatus != InteractionStore.STATUS_RUNNING) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "the interaction is over");
        }
        return interaction;
    }

    /** A phone taking part in a meeting's interaction is in that meeting. */
    private static void present(ApiRequest request, InteractionStore.Interaction interaction) {
        long userId = request.user().id;
        if (userId != interaction.createUserId) store(request).joinMeeting(interaction.meetingId, userId);
    }

    /** A new interaction of the caller in meeting parentId. */
    private static InteractionStore.Interaction newInteraction(ApiRequest request, JsonObject json, int interactType) {
        InteractionStore.Interaction interaction = new InteractionStore.Interaction();
        interaction.meetingId = ResourceApi.number(json, "parentId", 0);
        interaction.serialNumber = ResourceApi.text(json, "serialNumber", "");
        interaction.createUserId = request.user().id;
        interaction.createUsername = request.user().nickName;
        interaction.interactType = interactType;
        interaction.name = ResourceApi.text(json, "name", "");
        return interaction;
    }

    private static String releaseAction(int interactType) {
        switch (interactType) {
            case InteractionStore.TYPE_QUICKFIRE: return "releaseQuickfire";
            case InteractionStore.TYPE_EXTRACT: return "releaseExtract";
            case InteractionStore.TYPE_VOTE: return "releaseVote";
            case InteractionStore.TYPE_SURVEY: return "releaseSurvey";
            default: return "releaseFile";
        }
    }

    private static ApiReply release(ApiRequest request, InteractionStore.Interaction interaction) {
        store(request).add(interaction);
        store(request).release(interaction, interaction.activityType == InteractionStore.ACTIVITY_FILE
                ? "releaseFile" : releaseAction(interaction.interactType));
        return ApiReply.ok(store(request).summary(interaction));
    }

    // ---- releasing ----

    /** POST app/interact/releaseVote, body StartVoteRequest: a vote in meeting parentId. */
    private static ApiReply releaseVote(ApiRequest request) {
        JsonObject json = request.json();
        InteractionStore.Interaction vote = newInteraction(request, json, InteractionStore.TYPE_VOTE);
        vote.attach = ResourceApi.object(json, "attach");
        vote.content = ResourceApi.text(json, "content", "");
        vote.optionCount = (int) ResourceApi.number(json, "optionCount", 4);
        vote.optionType = (int) ResourceApi.number(json, "optionType", 1);
        vote.voteType = (int) ResourceApi.number(json, "voteType", 1);
        return release(request, vote);
    }

    /** POST app/interact/releaseQuickfire, body StartInteractionInfo{name, parentId, serialNumber, personCount}. */
    private static ApiReply releaseQuickfire(ApiRequest request) {
        JsonObject json = request.json();
        InteractionStore.Interaction quickfire = newInteraction(request, json, InteractionStore.TYPE_QUICKFIRE);
        quickfire.personCount = (int) ResourceApi.number(json, "personCount", 1);
        quickfire.personTotalCount = quickfire.personCount;
        return release(request, quickfire);
    }

    /** POST app/interact/releaseExtract, body StartInteractionInfo{name, parentId, serialNumber}. */
    private static ApiReply releaseExtract(ApiRequest request) {
        return release(request, newInteraction(request, request.json(), InteractionStore.TYPE_EXTRACT));
    }

    /** POST app/interact/releaseFromResource, body {parentId, resourceId, serialNumber}: a library item. */
    private static ApiReply releaseFromResource(ApiRequest request) {
        JsonObject json = request.json();
        ResourceStore.Resource resource = request.state().resources().get(ResourceApi.number(json, "resourceId", 0));
        if (resource == null || resource.activityType != ResourceStore.ACTIVITY_INTERACTION) {
            return ApiReply.fail(ApiReply.CODE_FAIL, "choose an interaction first");
        }
        InteractionStore.Interaction interaction = newInteraction(request, json, resource.interactType);
        interaction.name = resource.name;
        interaction.content = resource.content;
        interaction.attach = resource.attach;
        interaction.optionCount = resource.optionCount;
        interaction.optionType = resource.optionType;
        interaction.voteType = resource.voteType;
        interaction.personCount = resource.personCount;
        interaction.personTotalCount = resource.personCount;
        return release(request, interaction);
    }

    /** POST app/interact/releaseFile, body ReleaseFileRequest{attach, parentId, serialNumber}. */
    private static ApiReply releaseFile(ApiRequest request) {
        JsonObject json = request.json();
        InteractionStore.Interaction file = newInteraction(request, json, 0);
        file.activityType = InteractionStore.ACTIVITY_FILE;
        file.attach = ResourceApi.object(json, "attach");
        if (file.attach == null) return ApiReply.fail(ApiReply.CODE_FAIL, "attach is required");
        file.name = ResourceApi.text(file.attach, "name", "");
        return release(request, file);
    }

    // ---- reading ----

    /** POST app/interact/findById/{interactId}: the InteractionDetail. */
    private static ApiReply findById(ApiRequest request) {
        InteractionStore.Interaction interaction = interaction(request, request.pathLong("interactId"));
        present(request, interaction);
        return ApiReply.ok(store(request).detail(interaction));
    }

    /** GET app/interact/getInteractDetail/{interactId}: everyone's part, as JoinInteractionResponse. */
    private static ApiReply getInteractDetail(ApiRequest request) {
        InteractionStore.Interaction interaction = interaction(request, request.pathLong("interactId"));
        List<Map<String, Object>> joins = new ArrayList<>();
        synchronized (store(request)) {
            for (InteractionStore.Attend attend : interaction.attends) joins.add(store(request).join(interaction, attend));
        }
        return ApiReply.ok(joins);
    }

    /** GET app/interact/getAttendUserList/{meetingId}: the users in the meeting, as UserData. */
    private static ApiReply getAttendUserList(ApiRequest request) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (ApiState.User user : store(request).attendees(request.pathLong("meetingId"))) {
            users.add(store(request).userData(user.id));
        }
        return ApiReply.ok(users);
    }

    /**
     * POST app/interact/getAllInteractPage, body PageData<GetInteractionData{interactStatus,
     * meetingId}>: the meeting's interactions, newest first, as GetInteractionResponse.
     */
    private static ApiReply getAllInteractPage(ApiRequest request) {
        JsonObject json = request.json();
        JsonObject params = ResourceApi.object(json, "params");
        if (params == null) params = new JsonObject();
        Long status = ResourceApi.optionalNumber(params, "interactStatus");
        long userId = request.user().id;
        List<Map<String, Object>> items = new ArrayList<>();
        InteractionStore store = store(request);
        synchronized (store) {
            for (InteractionStore.Interaction interaction : store.ofMeeting(ResourceApi.number(params, "meetingId", 0),
                    status == null ? null : status.intValue())) {
                InteractionStore.Attend mine = interaction.attendOf(userId);
                Map<String, Object> item = store.summary(interaction);
                item.put("flag", mine != null);
                item.put("hit", mine != null && mine.hit);
                items.add(item);
            }
        }
        return ApiReply.ok(ResourceApi.page(json, items));
    }

    // ---- select-person ----

    /** GET app/interact/startExtract/{serialNumber}/{interactId}: picks someone at random. */
    private static ApiReply startExtract(ApiRequest request) {
        InteractionStore.Interaction extract = running(request, request.pathLong("interactId"));
        InteractionStore.Attend picked = store(request).pickAtRandom(extract);
        if (picked == null) return ApiReply.fail(ApiReply.CODE_FAIL, "nobody left to pick");
        store(request).push(extract.meetingId, request.user().id,
                InteractionStore.message("startExtract", store(request).joinPush(extract, picked)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appUserVo", store(request).userData(picked.userId));
        data.put("hit", true);
        data.put("interactVo", store(request).summary(extract));
        return ApiReply.ok(data);
    }

    /** POST manualExtract / cancelExtract, body ManualSelectPersonRequest{interactId, serialNumber, userId}. */
    private static ApiReply extract(ApiRequest request, boolean hit) {
        JsonObject json = request.json();
        InteractionStore.Interaction extract = running(request, ResourceApi.number(json, "interactId", 0));
        Long userId = ResourceApi.optionalNumber(json, "userId");
        if (userId == null || request.state().user(userId) == null) return ApiReply.fail(ApiReply.CODE_FAIL, "no such user");
        InteractionStore.Attend attend = store(request).pick(extract, userId, hit);
        store(request).push(extract.meetingId, 0, InteractionStore.message(hit ? "manualExtract" : "cancelExtract",
                store(request).joinPush(extract, attend)));
        return ApiReply.ok(null);
    }

    /** POST app/interact/clearExtract, body ClearSelectPersonRequest{interactId, serialNumber}. */
    private static ApiReply clearExtract(ApiRequest request) {
        JsonObject json = request.json();
        InteractionStore.Interaction extract = running(request, ResourceApi.number(json, "interactId", 0));
        synchronized (store(request)) {
            for (InteractionStore.Attend attend : extract.attends) attend.hit = false;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("interactId", extract.id);
        data.put("serialNumber", ResourceApi.text(json, "serialNumber", ""));
        store(request).push(extract.meetingId, request.user().id, InteractionStore.message("clearExtract", data));
        return ApiReply.ok(null);
    }

    // ---- rush-to-answer ----

    /** GET app/interact/attendQuickfire/{serialNumber}/{interactId}: the first personCount hit. */
    private static ApiReply attendQuickfire(ApiRequest request) {
        InteractionStore.Interaction quickfire = running(request, request.pathLong("interactId"));
        present(request, quickfire);
        InteractionStore.Attend attend = store(request).answerQuickfire(quickfire, request.user().id);
        if (attend.hit) {
            store(request).push(quickfire.meetingId, request.user().id,
                    InteractionStore.message("appAttendQuickfire", store(request).joinPush(quickfire, attend)));
        }
        return ApiReply.ok(store(request).join(quickfire, attend));
    }

    /** GET app/interact/restartQuickfire/{serialNumber}/{interactId}: another round. */
    private static ApiReply restartQuickfire(ApiRequest request) {
        InteractionStore.Interaction quickfire = running(request, request.pathLong("interactId"));
        store(request).restartQuickfire(quickfire);
        store(request).push(quickfire.meetingId, request.user().id,
                InteractionStore.message("restartQuickfire", store(request).summary(quickfire)));
        return ApiReply.ok(null);
    }

    /** GET app/interact/overInteract/{serialNumber}/{interactId}: ends any interaction. */
    private static ApiReply overInteract(ApiRequest request) {
        store(request).over(running(request, request.pathLong("interactId")));
        return ApiReply.ok(null);
    }

    // ---- votes ----

    /** The options a vote offers, as the vote screens label them. */
    private static List<String> voteOptions(InteractionStore.Interaction vote) {
        if (vote.voteType == 1 || vote.voteType == 2) {
            List<String> letters = new ArrayList<>();
            for (int i = 0; i < vote.optionCount; i++) letters.add(String.valueOf((char) ('A' + i)));
            return letters;
        }
        switch (vote.optionType) {
            case 1: return Arrays.asList("正确", "错误");
            case 2: return Arrays.asList("赞成", "反对");
            case 3: return Arrays.asList("是", "否");
            default: return new ArrayList<>();
        }
    }

    /** VoteStatisticsResponse{attendCount, rate, students, voteOption}. */
    private static Map<String, Object> voteStat(String option, List<String> students, int attendCount) {
        Map<String, Object> stat = new LinkedHashMap<>();
        stat.put("attendCount", students.size());
        stat.put("rate", attendCount == 0 ? 0f : (float) students.size() / attendCount);
        stat.put("students", String.join("、", students));
        stat.put("voteOption", option);
        return stat;
    }

    /** How many of the meeting's attendees may take part (all but the creator). */
    private static int totalCount(ApiRequest request, InteractionStore.Interaction interaction) {
        int total = 0;
        for (ApiState.User user : store(request).attendees(interaction.meetingId)) {
            if (user.id != interaction.createUserId) total++;
        }
        return total;
    }

    /**
     * GET app/interact/getVoteDetail/{interactId}: VoteDetailResponse, the counts by option and by
     * whole answer, and the caller's own answer. A questionnaire answers its counts the same way.
     */
    private static ApiReply getVoteDetail(ApiRequest request) {
        InteractionStore.Interaction vote = interaction(request, request.pathLong("interactId"));
        present(request, vote);
        List<String> options = voteOptions(vote);
        List<Map<String, Object>> byOption = new ArrayList<>();
        Map<String, List<String>> byAnswer = new LinkedHashMap<>();
        int attendCount = 0;
        String userAnswer = null;
        synchronized (store(request)) {
            for (InteractionStore.Attend attend : vote.attends) {
                if (vote.interactType == InteractionStore.TYPE_SURVEY ? attend.surveyAnswers.isEmpty() : attend.answer == null) continue;
                attendCount++;
                if (attend.userId == request.user().id) userAnswer = attend.answer;
                if (attend.answer != null) {
                    byAnswer.computeIfAbsent(attend.answer, a -> new ArrayList<>()).add(name(request, attend.userId));
                }
            }
            for (String option : options) {
                List<String> students = new ArrayList<>();
                for (InteractionStore.Attend attend : vote.attends) {
                    if (attend.answer == null) continue;
                    boolean chose = option.length() == 1 ? attend.answer.contains(option) : attend.answer.equals(option);
                    if (chose) students.add(name(request, attend.userId));
                }
                byOption.add(voteStat(option, students, attendCount));
            }
        }
        List<Map<String, Object>> byResult = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : byAnswer.entrySet()) {
            byResult.add(voteStat(entry.getKey(), entry.getValue(), attendCount));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("byOption", byOption);
        data.put("byResult", byResult);
        data.put("attendCount", attendCount);
        data.put("totalCount", totalCount(request, vote));
        data.put("interactVo", store(request).detail(vote));
        if (userAnswer != null) data.put("userAnswer", userAnswer);
        return ApiReply.ok(data);
    }

    private static String name(ApiRequest request, long userId) {
        ApiState.User user = request.state().user(userId);
        return user != null ? user.nickName : String.valueOf(userId);
    }

    /** POST app/interact/attendVote, body SubmitVoteAnswerRequest{interactId, serialNumber, userAnswer}. */
    private static ApiReply attendVote(ApiRequest request) {
        JsonObject json = request.json();
        InteractionStore.Interaction vote = running(request, ResourceApi.number(json, "interactId", 0));
        String answer = ResourceApi.text(json, "userAnswer", "");
        if (answer.isEmpty()) return ApiReply.fail(ApiReply.CODE_FAIL, "choose an option first");
        present(request, vote);
        InteractionStore.Attend attend = store(request).vote(vote, request.user().id, answer);
        store(request).push(vote.meetingId, request.user().id,
                InteractionStore.message("appAttendVote", store(request).joinPush(vote, attend)));
        return ApiReply.ok(null);
    }

    /** POST app/interact/setRightAnswer, body SetTrueAnswerRequest{interactId, rightAnswer, serialNumber}. */
    private static ApiReply setRightAnswer(ApiRequest request) {
        JsonObject json = request.json();
        InteractionStore.Interaction vote = interaction(request, ResourceApi.number(json, "interactId", 0));
        synchronized (store(request)) {
            vote.answer = ResourceApi.text(json, "rightAnswer", "");
        }
        return ApiReply.ok(null);
    }

    /** GET app/interact/getAttendUsers/{interactId}: VoteJoinListResponse, who voted what and who not. */
    private static ApiReply getAttendUsers(ApiRequest request) {
        InteractionStore.Interaction vote = interaction(request, request.pathLong("interactId"));
        List<Map<String, Object>> attendUsers = new ArrayList<>();
        List<Map<String, Object>> notAttendUsers = new ArrayList<>();
        synchronized (store(request)) {
            for (ApiState.User user : store(request).attendees(vote.meetingId)) {
                if (user.id == vote.createUserId) continue;
                InteractionStore.Attend attend = vote.attendOf(user.id);
                boolean took = attend != null && (attend.answer != null || !attend.surveyAnswers.isEmpty());
                if (took) {
                    Map<String, Object> joined = new LinkedHashMap<>();
                    joined.put("appUserVo", store(request).userData(user.id));
                    joined.put("userAnswer", attend.answer);
                    attendUsers.add(joined);
                } else {
                    notAttendUsers.add(store(request).userData(user.id));
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("attendCount", attendUsers.size());
        data.put("attendUsers", attendUsers);
        data.put("notAttendCount", notAttendUsers.size());
        data.put("notAttendUsers", notAttendUsers);
        return ApiReply.ok(data);
    }

    // ---- questionnaires ----

    /** QuestionnaireStatistics{answer, attendCount, rate, students}. */
    private static Map<String, Object> surveyStat(String answer, List<String> students, int attendCount) {
        Map<String, Object> stat = new LinkedHashMap<>();
        stat.put("answer", answer);
        stat.put("attendCount", students.size());
        stat.put("rate", attendCount == 0 ? 0f : (float) students.size() / attendCount);
        stat.put("students", String.join("、", students));
        return stat;
    }

    private static long optionId(Map<String, Object> answer) {
        return ((Number) answer.get("surveyOptionId")).longValue();
    }

    /**
     * GET app/interact/getSurveySelectStats/{questionId}: GetQuestionnaireChoiceResultResponse,
     * a choice question counted by option and by the whole choice.
     */
    private static ApiReply getSurveySelectStats(ApiRequest request) {
        Object[] found = store(request).question(request.pathLong("questionId"));
        if (found == null) return ApiReply.fail(ApiReply.CODE_FAIL, "no such question");
        InteractionStore.Interaction survey = (InteractionStore.Interaction) found[0];
        JsonObject question = (JsonObject) found[1];
        long questionId = question.get("id").getAsLong();
        JsonArray options = question.has("surveyOptions") ? question.getAsJsonArray("surveyOptions") : new JsonArray();
        Map<Long, List<String>> byOption = new LinkedHashMap<>();
        Map<String, List<String>> byResult = new LinkedHashMap<>();
        int attendCount = 0;
        synchronized (store(request)) {
            for (InteractionStore.Attend attend : survey.attends) {
                List<Map<String, Object>> answers = attend.surveyAnswers.get(questionId);
                if (answers == null || answers.isEmpty()) continue;
                attendCount++;
                List<String> chosen = new ArrayList<>();
                for (JsonElement option : options) {
                    long id = option.getAsJsonObject().get("id").getAsLong();
                    for (Map<String, Object> answer : answers) {
                        if (optionId(answer) == id) {
                            byOption.computeIfAbsent(id, k -> new ArrayList<>()).add(name(request, attend.userId));
                            chosen.add(option.getAsJsonObject().get("content").getAsString());
                        }
                    }
                }
                byResult.computeIfAbsent(String.join(",", chosen), k -> new ArrayList<>()).add(name(request, attend.userId));
            }
        }
        List<Map<String, Object>> optionStats = new ArrayList<>();
        for (JsonElement option : options) {
            JsonObject o = option.getAsJsonObject();
            optionStats.add(surveyStat(o.get("content").getAsString(),
                    byOption.getOrDefault(o.get("id").getAsLong(), new ArrayList<>()), attendCount));
        }
        List<Map<String, Object>> resultStats = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : byResult.entrySet()) {
            resultStats.add(surveyStat(entry.getKey(), entry.getValue(), attendCount));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("attendCount", attendCount);
        data.put("questionStatsByOption", optionStats);
        data.put("questionStatsByResult", resultStats);
        return ApiReply.ok(data);
    }

    /**
     * GET app/interact/getSurveyFillStats/{questionId}: each respondent's written answers, as
     * GetQuestionnaireBlankAnswerResultResponse{answers, appUserId, appUserName}.
     */
    private static ApiReply getSurveyFillStats(ApiRequest request) {
        long questionId = request.pathLong("questionId");
        Object[] found = store(request).question(questionId);
        if (found == null) return ApiReply.fail(ApiReply.CODE_FAIL, "no such question");
        InteractionStore.Interaction survey = (InteractionStore.Interaction) found[0];
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (store(request)) {
            for (InteractionStore.Attend attend : survey.attends) {
                List<Map<String, Object>> answers = attend.surveyAnswers.get(questionId);
                if (answers == null || answers.isEmpty()) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("answers", answers);
                item.put("appUserId", attend.userId);
                item.put("appUserName", name(request, attend.userId));
                result.add(item);
            }
        }
        return ApiReply.ok(result);
    }

    /** GET app/interact/getSurveyGradeStats/{optionId}: one scored item, counted by the score given. */
    private static ApiReply getSurveyGradeStats(ApiRequest request) {
        long optionId = request.pathLong("optionId");
        Object[] found = store(request).questionOfOption(optionId);
        if (found == null) return ApiReply.fail(ApiReply.CODE_FAIL, "no such option");
        InteractionStore.Interaction survey = (InteractionStore.Interaction) found[0];
        long questionId = ((JsonObject) found[1]).get("id").getAsLong();
        Map<String, List<String>> byScore = new LinkedHashMap<>();
        int attendCount = 0;
        synchronized (store(request)) {
            for (InteractionStore.Attend attend : survey.attends) {
                List<Map<String, Object>> answers = attend.surveyAnswers.get(questionId);
                if (answers == null) continue;
                for (Map<String, Object> answer : answers) {
                    if (optionId(answer) != optionId || answer.get("answer") == null) continue;
                    attendCount++;
                    byScore.computeIfAbsent(String.valueOf(answer.get("answer")), k -> new ArrayList<>())
                            .add(name(request, attend.userId));
                }
            }
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : byScore.entrySet()) {
            result.add(surveyStat(entry.getKey(), entry.getValue(), attendCount));
        }
        return ApiReply.ok(result);
    }

    // ---- sign-in ----

    /**
     * POST app/meeting/updateSignatureType, body UpdateSignatureTypeRequest{meetingId,
     * signatureType, userId}: one user's sign-in type, or (no userId) every remaining user's.
     */
    private static ApiReply updateSignatureType(ApiRequest request) {
        JsonObject json = request.json();
        store(request).updateSignatureType(ResourceApi.number(json, "meetingId", 0),
                (int) ResourceApi.number(json, "signatureType", 0),
                ResourceApi.optionalNumber(json, "userId"));
        return ApiReply.ok(null);
    }
}
