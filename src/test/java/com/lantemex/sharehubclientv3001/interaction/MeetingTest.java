package com.lantemex.sharehubclientv3001.interaction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.nsd.NsdServiceInfo;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.Views;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lantemex.sharehubclientv3001.base.AppState;
import com.lantemex.sharehubclientv3001.websocket.ServerSocketManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.List;
import java.util.stream.Collectors;

import sharehub.stub.ApiServer;
import sharehub.stub.ApiState;
import sharehub.stub.InteractionStore;

/**
 * Base of the interaction tests: this phone is in meeting MEETING of board SERIAL (as joining a
 * meeting leaves AppState), as the chair when chair is set.
 */
abstract class MeetingTest extends AppTest {
    static final long MEETING = 77;
    static final String SERIAL = "SN-E";
    static final String TEACHER = "13900000101";
    static final String STUDENT = "13900000102";

    @Before
    public void inMeeting() throws Exception {
        AppState app = AppState.getInstance();
        // The meeting id is what AppState holds as its timestamp.
        app.setTimestamp(MEETING);
        app.setSerialNumber(SERIAL);
        // This phone starts out not as chair; chair() sets ready.
        app.setReady(false);
        // The board the meeting runs on, as the start screen leaves it after connecting.
        NsdServiceInfo board = new NsdServiceInfo();
        // Requests to the board go to loopback.
        board.setHost(InetAddress.getLoopbackAddress());
        app.setServiceInfo(board);
        app.setHttpPort("1");
    }

    @After
    public void leaveMeeting() {
        // AppState is a singleton and the pusher is static, so both are reset here. Otherwise the
        // next test would start as chair, or push into this test's closed socket.
        AppState.getInstance().setReady(false);
        InteractionStore.setMeetingPusher(null);
        // shutdownNow drops any handleMessage calls still queued, so none runs after the test
        // ends.
        socket.shutdownNow();
    }

    /** What the cloud socket sent to the meeting's phones, in order. */
    final List<Map<String, Object>> pushed = new CopyOnWriteArrayList<>();
    /** The thread the meeting socket reads its messages on. */
    private final ExecutorService socket = Executors.newSingleThreadExecutor();

    /**
     * The cloud socket's part: the stand-in's pushes are kept in pushed, and those meant for this
     * phone (of user phoneUser) reach it as the socket's JSON, which the app's own dispatch reads.
     */
    void pushesReach(ApiState.User phoneUser) {
        Gson gson = new Gson();
        InteractionStore.setMeetingPusher((meetingId, skipUserId, message) -> {
            // Every push is recorded, including those this phone skips, so assertions can check
            // the last action sent.
            pushed.add(message);
            // A push that skips this phone's user is meant for the other phones only.
            if (skipUserId == phoneUser.id) return;
            // The message is serialized on the caller's thread and handled on the single socket
            // thread. This keeps pushes in order and off the main thread.
            String json = gson.toJson(message);
            socket.execute(() -> ServerSocketManager.INSTANCE.handleMessage(json));
        });
    }

    /** Another phone's request to the stand-in, made as user; the reply's JSON. */
    String fromPhoneOf(ApiState.User user, String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // A fresh token per request makes the board attribute the call to the given user.
        c.setRequestProperty("token", state.newToken(user));
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an error status, which fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Row position of a list, laid out, its rows bound, and laid out again. */
    static View row(RecyclerView list, int position) {
        // Two passes: the first runs posted adapter updates and binds the rows, and the second
        // lays out what was bound.
        for (int pass = 0; pass < 2; pass++) {
            ShadowLooper.idleMainLooper();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        // The holder is null for a position outside the 1920 px laid out, which throws here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(RecyclerView list) {
        // Returns -1 while there is no adapter, so an await for 0 rows cannot pass before the list
        // has loaded.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The teacher chairs the meeting on this phone; the student is in it too. */
    ApiState.User chair() {
        ApiState.User teacher = loginAs(TEACHER);
        // Ready is set after login so this phone acts as chair; the student's join then makes a
        // second member.
        AppState.getInstance().setReady(true);
        state.interactions().joinMeeting(MEETING, state.userForMobile(STUDENT).id);
        return teacher;
    }

    InteractionStore store() {
        return state.interactions();
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static List<EditText> fields(Activity activity) {
        return Views.find(root(activity), EditText.class);
    }

    /** The visible plain buttons (not radio buttons or check boxes), in layout order. */
    static List<Button> buttons(View root) {
        // Radio buttons and check boxes extend Button, so they have to be filtered out.
        return Views.find(root, Button.class).stream().filter(b -> !(b instanceof CompoundButton))
                .collect(Collectors.toList());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The content of the popup window shown last, its bindings done. */
    static View popup() {
        // Idles the main looper first, so a popup shown by a posted task exists and its views are
        // bound.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
