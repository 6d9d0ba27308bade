/*
 * Stand-in for the app's REST backend: the library and task endpoints of the data tab, the folder
 * screens and the task list (app/resource/addFolder, addFile, addTask, move, delete/{id},
 * deleteMulti/{ids}; app/interact/resourceRelease, getMyReleasedTaskPage, getMyReceivedTaskPage,
 * overTask/{id}), with the JSON shapes of data/http (CreateFolderInfo, AddLibraryFile,
 * AddTaskInfo, MoveResourceRequest, StartTaskRequest, PageData<GetStartTaskListRequest>,
 * PageDataResponse<RecordResponse>). Listing, renaming and reading resources are in ResourceApi.
 */
package sharehub.stub;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class LibraryApi {
    /** activityType of library entries as the app reads them: 1 a task, 3 a file (0 folder, 2 interaction). */
    static final int ACTIVITY_TASK = 1;
    static final int ACTIVITY_FILE = 3;
    /** resourceType of the task library (2 is the interaction library, 3 the data library). */
    static final int LIBRARY_TASK = 1;

    /** A task released to a group: RecordResponse, and the meeting its interactions belong to. */
    static final class Release {
        long id;
        String name = "";
        long taskId;
        long groupId;
        String groupName = "";
        int groupType;
        long creatorId;
        String createUsername = "";
        long startTime;
        int interactStatus = InteractionStore.STATUS_RUNNING;

        Map<String, Object> json() {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("deviceName", "");
            map.put("groupName", groupName);
            map.put("groupType", groupType);
            map.put("id", id);
            map.put("interactStatus", interactStatus);
            map.put("name", name);
            map.put("startTime", startTime);
            map.put("createUsername", createUsername);
            return map;
        }
    }

    private LibraryApi() {
    }

    static void register(ApiServer server) {
        server.route("POST", "app/resource/addFolder", LibraryApi::addFolder);
        server.route("POST", "app/resource/addFile", LibraryApi::addFile);
        server.route("POST", "app/resource/addTask", LibraryApi::addTask);
        server.route("POST", "app/resource/move", LibraryApi::move);
        server.route("GET", "app/resource/delete/{resourceId}", LibraryApi::delete);
        server.route("GET", "app/resource/deleteMulti/{ids}", LibraryApi::deleteMulti);
        server.route("POST", "app/interact/resourceRelease", LibraryApi::resourceRelease);
        server.route("POST", "app/interact/getMyReleasedTaskPage", request -> taskPage(request, false));
        server.route("POST", "app/interact/getMyReceivedTaskPage", request -> taskPage(request, true));
        server.route("GET", "app/interact/overTask/{interactId}", LibraryApi::overTask);
    }

    /** The released tasks, newest last. */
    private static List<Release> releases(ApiState state) {
        return state.releases();
    }

    private static String requiredName(JsonObject json, String what) {
        String name = ResourceApi.text(json, "name", null);
        if (name == null || name.trim().isEmpty()) throw ApiReply.failure(ApiReply.CODE_FAIL, what + " name is required");
        return name.trim();
    }

    /** The resource with this id that the caller made, or a failure. */
    private static ResourceStore.Resource owned(ApiRequest request, long id) {
        ResourceStore.Resource resource = request.state().resources().get(id);
        if (resource == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "no such resource");
        if (resource.ownerId != request.user().id) throw ApiReply.failure(ApiReply.CODE_FAIL, "not your resource");
        return resource;
    }

    private static ResourceStore.Resource newResource(int activityType, String name, long parentId, int resourceType) {
        ResourceStore.Resource resource = new ResourceStore.Resource();
        resource.activityType = activityType;
        resource.name = name;
        resource.parentId = parentId;
        resource.resourceType = resourceType;
        return resource;
    }

    /** A folder to put things in is 0 (the root) or a folder of the same library. */
    private static void checkFolder(ApiRequest request, long folderId, int resourceType) {
        if (folderId == 0) return;
        ResourceStore.Resource folder = request.state().resources().get(folderId);
        if (folder == null || folder.activityType != ResourceStore.ACTIVITY_FOLDER && folder.activityType != ACTIVITY_TASK
                || folder.resourceType != resourceType) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "no such folder");
        }
    }

    // ---- library ----

    /** POST app/resource/addFolder, body CreateFolderInfo{name, parentId, resourceType}. */
    private static ApiReply addFolder(ApiRequest request) {
        JsonObject json = request.json();
        String name = requiredName(json, "folder");
        long parentId = ResourceApi.number(json, "parentId", 0);
        int resourceType = (int) ResourceApi.number(json, "resourceType", ResourceStore.LIBRARY_SHARED);
        checkFolder(request, parentId, resourceType);
        request.state().resources().add(newResource(ResourceStore.ACTIVITY_FOLDER, name, parentId, resourceType),
                request.user().id);
        return ApiReply.ok(null);
    }

    /** POST app/resource/addFile, body AddLibraryFile{attach{name, savePath, space}, parentId, resourceType}. */
    private static ApiReply addFile(ApiRequest request) {
        JsonObject json = request.json();
        JsonObject attach = ResourceApi.object(json, "attach");
        if (attach == null || ResourceApi.text(attach, "savePath", "").isEmpty()) {
            throw ApiReply.failure(ApiReply.CODE_FAIL, "attach is required");
        }
        long parentId = ResourceApi.number(json, "parentId", 0);
        int resourceType = (int) ResourceApi.number(json, "resourceType", ResourceStore.LIBRARY_SHARED);
        checkFolder(request, parentId, resourceType);
        ResourceStore.Resource resource = newResource(ACTIVITY_FILE, ResourceApi.text(attach, "name", "file"),
                parentId, resourceType);
        resource.attach = attach;
        request.state().resources().add(resource, request.user().id);
        return ApiReply.ok(null);
    }

    /** POST app/resource/addTask, body AddTaskInfo{name, parentId}: a task in the task library. */
    private static ApiReply addTask(ApiRequest request) {
        JsonObject json = request.json();
        String name = requiredName(json, "task");
        long parentId = ResourceApi.number(json, "parentId", 0);
        checkFolder(request, parentId, LIBRARY_TASK);
        request.state().resources().add(newResource(ACTIVITY_TASK, name, parentId, LIBRARY_TASK), request.user().id);
        return ApiReply.ok(null);
    }

    /** POST app/resource/move, body MoveResourceRequest{folderId, ids "1,2,3"}. */
    private static ApiReply move(ApiRequest request) {
        JsonObject json = request.json();
        long folderId = ResourceApi.number(json, "folderId", 0);
        List<ResourceStore.Resource> moving = new ArrayList<>();
        for (long id : ids(ResourceApi.text(json, "ids", ""))) {
            moving.add(owned(request, id));
        }
        ResourceStore store = request.state().resources();
        synchronized (store) {
            for (ResourceStore.Resource resource : moving) {
                checkFolder(request, folderId, resource.resourceType);
                // A folder can't go into itself or into a folder inside it
                for (long at = folderId; at != 0; ) {
                    if (at == resource.id) throw ApiReply.failure(ApiReply.CODE_FAIL, "can't move a folder into itself");
                    ResourceStore.Resource parent = store.get(at);
                    at = parent == null ? 0 : parent.parentId;
                }
            }
            for (ResourceStore.Resource resource : moving) {
                resource.parentId = folderId;
            }
        }
        return ApiReply.ok(null);
    }

    /** GET app/resource/delete/{resourceId}: the resource and everything inside it. */
    private static ApiReply delete(ApiRequest request) {
        remove(request, owned(request, request.pathLong("resourceId")));
        return ApiReply.ok(null);
    }

    /** GET app/resource/deleteMulti/{ids}, ids "1,2,3". */
    private static ApiReply deleteMulti(ApiRequest request) {
        List<ResourceStore.Resource> removing = new ArrayList<>();
        for (long id : ids(request.path("ids"))) {
            removing.add(owned(request, id));
        }
        if (removing.isEmpty()) throw ApiReply.failure(ApiReply.CODE_FAIL, "no ids");
        for (ResourceStore.Resource resource : removing) {
            remove(request, resource);
        }
        return ApiReply.ok(null);
    }

    private static void remove(ApiRequest request, ResourceStore.Resource resource) {
        ResourceStore store = request.state().resources();
        synchronized (store) {
            for (ResourceStore.Resource child : store.list(resource.ownerId, resource.id, resource.resourceType, null, "")) {
                remove(request, child);
            }
            store.remove(resource.id);
        }
    }

    private static List<Long> ids(String text) {
        List<Long> ids = new ArrayList<>();
        for (String piece : text == null ? new String[0] : text.split(",")) {
            if (piece.trim().isEmpty()) continue;
            try {
                ids.add(Long.parseLong(piece.trim()));
            } catch (NumberFormatException e) {
                throw ApiReply.failure(ApiReply.CODE_FAIL, "bad id " + piece);
            }
        }
        return ids;
    }

    // ---- tasks ----

    /**
     * POST app/interact/resourceRelease, body StartTaskRequest{groupId, taskId}: the task goes to
     * the group; each interaction and file in it becomes an interaction of the release.
     */
    private static ApiReply resourceRelease(ApiRequest request) {
        JsonObject json = request.json();
        ApiState state = request.state();
        long groupId = ResourceApi.number(json, "groupId", 0);
        ResourceStore.Resource task = state.resources().get(ResourceApi.number(json, "taskId", 0));
        if (task == null || task.activityType != ACTIVITY_TASK) throw ApiReply.failure(ApiReply.CODE_FAIL, "no such task");
        GroupStore.Group group = state.groups().get(groupId);
        if (group == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "no such group");
        ApiState.User user = request.user();
        if (state.groups().role(group, user.id) == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "not in the group");

        Release release = new Release();
        release.id = state.nextId();
        release.name = task.name;
        release.taskId = task.id;
        release.groupId = group.id;
        release.groupName = group.name;
        release.groupType = group.groupType;
        release.creatorId = user.id;
        release.createUsername = user.nickName;
        release.startTime = System.currentTimeMillis();
        List<ResourceStore.Resource> contents = state.resources().list(task.ownerId, task.id, task.resourceType, null, "");
        for (ResourceStore.Resource content : contents) {
            InteractionStore.Interaction interaction = new InteractionStore.Interaction();
            interaction.meetingId = release.id;
            interaction.createUserId = user.id;
            interaction.createUsername = user.nickName;
            interaction.name = content.name;
            interaction.attach = content.attach;
            interaction.content = content.content;
            interaction.optionCount = content.optionCount;
            interaction.optionType = content.optionType;
            interaction.voteType = content.voteType;
            interaction.personCount = content.personCount;
            if (content.activityType == ResourceStore.ACTIVITY_INTERACTION) {
                interaction.activityType = InteractionStore.ACTIVITY_INTERACTION;
                interaction.interactType = content.interactType;
            } else {
                interaction.activityType = InteractionStore.ACTIVITY_FILE;
            }
            state.interactions().add(interaction);
        }
        List<Release> releases = releases(state);
        synchronized (releases) {
            releases.add(release);
        }
        return ApiReply.ok(null);
    }

    /**
     * POST app/interact/getMyReleasedTaskPage / getMyReceivedTaskPage, body
     * PageData<GetStartTaskListRequest{interactStatus, startTime, endTime, keyword, groupId}>:
     * the tasks the caller released, or those released to the groups the caller is in, newest
     * first. startTime and endTime are days (yyyy-MM-dd), both ends included; empty means open.
     */
    private static ApiReply taskPage(ApiRequest request, boolean received) {
        JsonObject json = request.json();
        JsonObject params = ResourceApi.object(json, "params");
        if (params == null) params = new JsonObject();
        Long status = ResourceApi.optionalNumber(params, "interactStatus");
        Long groupId = ResourceApi.optionalNumber(params, "groupId");
        String keyword = ResourceApi.text(params, "keyword", "");
        String startDay = ResourceApi.text(params, "startTime", "");
        String endDay = ResourceApi.text(params, "endTime", "");
        ApiState state = request.state();
        long userId = request.user().id;
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        List<Map<String, Object>> items = new ArrayList<>();
        List<Release> releases = releases(state);
        synchronized (releases) {
            for (int i = releases.size() - 1; i >= 0; i--) {
                Release release = releases.get(i);
                if (received) {
                    GroupStore.Group group = state.groups().get(release.groupId);
                    if (group == null || release.creatorId == userId || state.groups().role(group, userId) == null) continue;
                } else if (release.creatorId != userId) {
                    continue;
                }
                if (groupId != null && release.groupId != groupId) continue;
                if (status != null && release.interactStatus != status) continue;
                if (!keyword.isEmpty() && !release.name.contains(keyword)) continue;
                String day = dayFormat.format(new Date(release.startTime));
                if (!startDay.isEmpty() && day.compareTo(startDay) < 0) continue;
                if (!endDay.isEmpty() && day.compareTo(endDay) > 0) continue;
                items.add(release.json());
            }
        }
        return ApiReply.ok(ResourceApi.page(json, items));
    }

    /** GET app/interact/overTask/{interactId}: the releaser stops the task and its interactions. */
    private static ApiReply overTask(ApiRequest request) {
        long id = request.pathLong("interactId");
        ApiState state = request.state();
        Release found = null;
        List<Release> releases = releases(state);
        synchronized (releases) {
            for (Release release : releases) {
                if (release.id == id) found = release;
            }
        }
        if (found == null) throw ApiReply.failure(ApiReply.CODE_FAIL, "no such task");
        if (found.creatorId != request.user().id) throw ApiReply.failure(ApiReply.CODE_FAIL, "not your task");
        if (found.interactStatus == InteractionStore.STATUS_OVER) throw ApiReply.failure(ApiReply.CODE_FAIL, "the task is over");
        found.interactStatus = InteractionStore.STATUS_OVER;
        for (InteractionStore.Interaction interaction : state.interactions().ofMeeting(found.id, InteractionStore.STATUS_RUNNING)) {
            state.interactions().over(interaction);
        }
        return ApiReply.ok(null);
    }
}
