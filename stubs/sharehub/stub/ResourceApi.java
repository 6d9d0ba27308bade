/*
 * Stand-in for the app's REST backend: the resource-library endpoints of the interaction screens
 * (app/resource/addVote, updateVote, addQuickfire, updateQuickfire, addExtract, updateName, info,
 * select), with the JSON shapes of data/http (CreateVote, EditVote, CreateRushToAnswerInfo,
 * EditRushToAnswerRequest, CreateSelectPersonInfo, RenameResourceRequest, ResourceDetail,
 * PageData<GetDataListInfo>, PageDataResponse<GetDataListInfoResponse>).
 */
package sharehub.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ResourceApi {
    /** interactType of an interaction resource: 2 rush-to-answer, 3 select-person, 4 vote. */
    static final int TYPE_QUICKFIRE = 2;
    static final int TYPE_EXTRACT = 3;
    static final int TYPE_VOTE = 4;

    private ResourceApi() {
    }

    static void register(ApiServer server) {
        server.route("POST", "app/resource/addVote", ResourceApi::addVote);
        server.route("POST", "app/resource/updateVote", ResourceApi::updateVote);
        server.route("POST", "app/resource/addQuickfire", ResourceApi::addQuickfire);
        server.route("POST", "app/resource/updateQuickfire", ResourceApi::updateQuickfire);
        server.route("POST", "app/resource/addExtract", ResourceApi::addExtract);
        server.route("POST", "app/resource/updateName", ResourceApi::updateName);
        server.route("GET", "app/resource/info/{resourceId}", ResourceApi::info);
        server.route("POST", "app/resource/select", ResourceApi::select);
    }

    // ---- reading JSON bodies ----

    static String text(JsonObject json, String field, String fallback) {
        JsonElement element = json.get(field);
        return element == null || element.isJsonNull() ? fallback : element.getAsString();
    }

    static long number(JsonObject json, String field, long fallback) {
        JsonElement element = json.get(field);
        return element == null || element.isJsonNull() ? fallback : element.getAsLong();
    }

    static Long optionalNumber(JsonObject json, String field) {
        JsonElement element = json.get(field);
        return element == null || element.isJsonNull() ? null : element.getAsLong();
    }

    static JsonObject object(JsonObject json, String field) {
        JsonElement element = json.get(field);
        return element == null || !element.isJsonObject() ? null : element.getAsJsonObject();
    }

    private static String requiredName(JsonObject json) {
        String name = text(json, "name", null);
        if (name == null || name.trim().isEmpty()) throw ApiReply.failure(ApiReply.CODE_FAIL, "name is required");
        return name;
    }

    /** The resource with this id that the caller may change (their own), or a failure. */
    private static ResourceStore.Resource owned(ApiRequest request, long id) {
        ResourceStore.Resource resource = request.state().resources().get(id);
        if (resource == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "no such resource");
        if (resource.ownerId != request.user().id) throw ApiReply.failure(ApiReply.CODE_FAIL, "not your resource");
        return resource;
    }

    private static ResourceStore.Resource newInteraction(JsonObject json, int interactType) {
        ResourceStore.Resource resource = new ResourceStore.Resource();
        resource.activityType = ResourceStore.ACTIVITY_INTERACTION;
        resource.interactType = interactType;
        resource.name = requiredName(json);
        resource.parentId = number(json, "parentId", 0);
        resource.resourceType = (int) number(json, "resourceType", ResourceStore.LIBRARY_PERSONAL);
        return resource;
    }

    private static void readVote(JsonObject json, ResourceStore.Resource resource) {
        resource.attach = object(json, "attach");
        resource.content = text(json, "content", "");
        resource.optionCount = (int) number(json, "optionCount", 4);
        resource.optionType = (int) number(json, "optionType", 1);
        resource.voteType = (int) number(json, "voteType", 1);
    }

    // ---- endpoints ----

    /** POST app/resource/addVote, body CreateVote: a vote in folder parentId of library resourceType. */
    private static ApiReply addVote(ApiRequest request) {
        JsonObject json = request.json();
        ResourceStore.Resource resource = newInteraction(json, TYPE_VOTE);
        readVote(json, resource);
        request.state().resources().add(resource, request.user().id);
        return ApiReply.ok(null);
    }

    /** POST app/resource/updateVote, body EditVote: every field of the vote id. */
    private static ApiReply updateVote(ApiRequest request) {
        JsonObject json = request.json();
        ResourceStore.Resource resource = owned(request, number(json, "id", 0));
        String name = requiredName(json);
        synchronized (request.state().resources()) {
            resource.name = name;
            readVote(json, resource);
        }
        return ApiReply.ok(null);
    }

    /** POST app/resource/addQuickfire, body CreateRushToAnswerInfo: name and how many may answer. */
    private static ApiReply addQuickfire(ApiRequest request) {
        JsonObject json = request.json();
        ResourceStore.Resource resource = newInteraction(json, TYPE_QUICKFIRE);
        resource.personCount = (int) number(json, "personCount", 1);
        request.state().resources().add(resource, request.user().id);
        return ApiReply.ok(null);
    }

    /** POST app/resource/updateQuickfire, body EditRushToAnswerRequest{name, personCount, id}. */
    private static ApiReply updateQuickfire(ApiRequest request) {
        JsonObject json = request.json();
        ResourceStore.Resource resource = owned(request, number(json, "id", 0));
        String name = requiredName(json);
        synchronized (request.state().resources()) {
            resource.name = name;
            resource.personCount = (int) number(json, "personCount", resource.personCount);
        }
        return ApiReply.ok(null);
    }

    /** POST app/resource/addExtract, body CreateSelectPersonInfo{name, parentId, resourceType}. */
    private static ApiReply addExtract(ApiRequest request) {
        ResourceStore.Resource resource = newInteraction(request.json(), TYPE_EXTRACT);
        request.state().resources().add(resource, request.user().id);
        return ApiReply.ok(null);
    }

    /** POST app/resource/updateName, body RenameResourceRequest{id, name}. */
    private static ApiReply updateName(ApiRequest request) {
        JsonObject json = request.json();
        ResourceStore.Resource resource = owned(request, number(json, "id", 0));
        String name = requiredName(json);
        synchronized (request.state().resources()) {
            resource.name = name;
        }
        return ApiReply.ok(null);
    }

    /** GET app/resource/info/{resourceId}: the ResourceDetail. */
    private static ApiReply info(ApiRequest request) {
        ResourceStore.Resource resource = request.state().resources().get(request.pathLong("resourceId"));
        if (resource == null) return ApiReply.fail(ApiReply.CODE_FAIL, "no such resource");
        return ApiReply.ok(resource);
    }

    /**
     * POST app/resource/select, body PageData<GetDataListInfo{parentId, resourceType, activityType,
     * keyword}>: one page of a library folder.
     */
    private static ApiReply select(ApiRequest request) {
        JsonObject json = request.json();
        JsonObject params = object(json, "params");
        if (params == null) params = new JsonObject();
        Long activityType = optionalNumber(params, "activityType");
        List<ResourceStore.Resource> all = request.state().resources().list(
                request.user().id,
                number(params, "parentId", 0),
                (int) number(params, "resourceType", ResourceStore.LIBRARY_PERSONAL),
                activityType == null ? null : activityType.intValue(),
                text(params, "keyword", ""));
        return ApiReply.ok(page(json, all));
    }

    /**
     * The page that PageData.page{current, size} asks for, as PageDataResponse{pageData,
     * totalPages, pageNo}; pages count from 1.
     */
    static Map<String, Object> page(JsonObject pageData, List<?> all) {
        JsonObject page = object(pageData, "page");
        int current = page == null ? 1 : (int) Math.max(1, number(page, "current", 1));
        int size = page == null ? 15 : (int) Math.max(1, number(page, "size", 15));
        int from = Math.min(all.size(), (current - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pageData", all.subList(from, to));
        result.put("totalPages", (all.size() + size - 1) / size);
        result.put("pageNo", current);
        return result;
    }
}
