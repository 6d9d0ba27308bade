/*
 * Stand-in for the app's REST backend: the in-memory state the stand-in server's handlers share
 * (users, login tokens, SMS codes, uploaded files). Other areas add their collections here.
 */
package sharehub.stub;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class ApiState {
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(1000);

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Long, StoredFile> files = new HashMap<>();
    private SmsListener smsListener;

    /** A fresh id, shared by every kind of record so ids never collide. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    // ---- SMS codes ----

    /** Gets each code the server sends, as the phone would receive it. */
    public interface SmsListener {
        void onSms(String phone, String code);
    }

    public synchronized void setSmsListener(SmsListener listener) {
        this.smsListener = listener;
    }

    /** Issues a new random 6-digit code for the phone; it replaces the earlier one. */
    public String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        SmsListener listener;
        synchronized (this) {
            smsCodes.put(phone, code);
            listener = smsListener;
        }
        if (listener != null) listener.onSms(phone, code);
        return code;
    }

    /** The last code sent to this phone that is still unused, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the one sent to the phone; a matching code is used up. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    // ---- users and tokens ----

    /** A user as app/user/getUserInfo returns it (the fields of data/http/UserInfo). */
    public static final class User {
        public String avatarUrl = "";
        public String departmentName = "";
        public long id;
        public String job = "";
        public String mobile = "";
        public String nickName = "";
        public String orgName = "";
        public int sex;
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) return user;
        }
        return null;
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Finds the user with this mobile or signs up a new one. */
    public synchronized User userForMobile(String mobile) {
        User user = userByMobile(mobile);
        if (user == null) {
            user = new User();
            user.id = nextId();
            user.mobile = mobile;
            user.nickName = "User" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile);
            users.put(user.id, user);
        }
        return user;
    }

    /** Removes the user and every token of theirs. */
    public synchronized void removeUser(User user) {
        users.remove(user.id);
        tokens.values().removeIf(id -> id == user.id);
    }

    /** A new login token for the user. */
    public synchronized String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    /** The user of a known token, or null. */
    public synchronized User userForToken(String token) {
        if (token == null) return null;
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized void dropToken(String token) {
        if (token != null) tokens.remove(token);
    }

    // ---- uploaded files ----

    /** An uploaded file, served back at files/{id}/{name}. */
    public static final class StoredFile {
        public final long id;
        public final String name;
        public final String contentType;
        public final byte[] data;

        StoredFile(long id, String name, String contentType, byte[] data) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public synchronized StoredFile storeFile(String name, String contentType, byte[] data) {
        StoredFile file = new StoredFile(nextId(), name, contentType, data);
        files.put(file.id, file);
        return file;
    }

    public synchronized StoredFile file(long id) {
        return files.get(id);
    }

    // ---- resource library and meeting interactions (ResourceStore, InteractionStore) ----

    private final ResourceStore resources = new ResourceStore(this);
    private final InteractionStore interactions = new InteractionStore(this);

    public ResourceStore resources() {
        return resources;
    }

    public InteractionStore interactions() {
        return interactions;
    }

    // ---- devices and reservations, classrooms and meetings, meeting records ----

    private final DeviceStore devices = new DeviceStore(this);
    private final GroupStore groups = new GroupStore(this);
    private final RecordStore records = new RecordStore(this);

    public DeviceStore devices() {
        return devices;
    }

    public GroupStore groups() {
        return groups;
    }

    public RecordStore records() {
        return records;
    }

    // ---- tasks released to groups (LibraryApi) ----

    private final List<LibraryApi.Release> releases = new ArrayList<>();

    /** Guarded by the list itself. */
    public List<LibraryApi.Release> releases() {
        return releases;
    }
}
