/*
 * Stand-in for the app's REST backend: the resource library in memory (folders, files and the
 * interaction resources a teacher prepares: votes, rush-to-answer, select-person). A resource is
 * served as data/http/ResourceDetail by app/resource/info and as GetDataListInfoResponse by
 * app/resource/select.
 */
package sharehub.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ResourceStore {
    /** activityType of a resource: 0 folder, 1 task, 2 interaction (then interactType says which), 3 file. */
    public static final int ACTIVITY_FOLDER = 0;
    public static final int ACTIVITY_FILE = 3;
    public static final int ACTIVITY_INTERACTION = 2;
    /** resourceType of a resource: the personal library of its owner, or the shared one. */
    public static final int LIBRARY_PERSONAL = 2;
    public static final int LIBRARY_SHARED = 3;

    /** One library entry; the public fields are the JSON of ResourceDetail / GetDataListInfoResponse. */
    public static final class Resource {
        public long id;
        public String name = "";
        public int activityType;
        public int interactType;
        public long createTime;
        public JsonObject attach;
        public String content = "";
        public int optionCount;
        public int optionType;
        public int voteType;
        public int personCount;
        public long interactId;
        /** Folder it is in (0 = the library's root), its library and the user who made it. */
        public transient long parentId;
        public transient int resourceType;
        public transient long ownerId;
    }

    private final ApiState state;
    private final Map<Long, Resource> resources = new LinkedHashMap<>();

    ResourceStore(ApiState state) {
        this.state = state;
    }

    /** Stores a new resource made by owner, with a fresh id and the current time. */
    public synchronized Resource add(Resource resource, long ownerId) {
        resource.id = state.nextId();
        resource.ownerId = ownerId;
        resource.createTime = System.currentTimeMillis();
        resources.put(resource.id, resource);
        return resource;
    }

    public synchronized Resource get(long id) {
        return resources.get(id);
    }

    /** Drops the resource; what a folder holds is the caller's to drop first. */
    public synchronized Resource remove(long id) {
        return resources.remove(id);
    }

    /**
     * The entries of one folder of a library as the user sees it (their own in the personal
     * library, everyone's in the shared one), newest first, optionally of one activityType and
     * with a name containing keyWord.
     */
    public synchronized List<Resource> list(long userId, long parentId, int resourceType,
                                            Integer activityType, String keyWord) {
        List<Resource> result = new ArrayList<>();
        for (Resource resource : resources.values()) {
            if (resource.parentId != parentId || resource.resourceType != resourceType) continue;
            if (resourceType == LIBRARY_PERSONAL && resource.ownerId != userId) continue;
            if (activityType != null && resource.activityType != activityType) continue;
            if (keyWord != null && !keyWord.isEmpty() && !resource.name.contains(keyWord)) continue;
            result.add(resource);
        }
        result.sort(Comparator.comparingLong((Resource r) -> r.createTime).reversed()
                .thenComparing(Comparator.comparingLong((Resource r) -> r.id).reversed()));
        return result;
    }
}
